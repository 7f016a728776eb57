/*
 * Builds products of distinct factor-base primes whose value lies near a target derived from the
 * number, one new product per nextPolynomial call. initialize must run first: it stores the factor
 * base, sets the target and how many primes go into each product, centres a window of indices on
 * the prime whose power of that count approaches the target, and seeds the generator.
 * nextPolynomial draws all but one prime at random from that window, picks the last one to close
 * the gap to the target, and retries until the product is new. seen maps each returned product to
 * its primes.
 */
package factor.qsieve;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import app.bundle.SortedSearch;

import app.math.BigIntegerConstants;

public final class SievePolynomial {

	public final Random random = new Random();

	public final SortedSearch helper = new SortedSearch();

	public int multiplier;

	public int factorBaseSize;

	public int[] primes;

	public int[] roots;

	public double target;

	public int polyDegree;

	public int searchRange;

	public int center;

	public int[] polyRoots;

	public int[] primeFactors;

	public HashMap<BigInteger, int[]> seen;

	public BigInteger polyProduct;

	/**
	 * Indices are kept in a TreeSet, so primeFactors and polyRoots come out in ascending index
	 * order.
	 */
	public final BigInteger nextPolynomial() {
		TreeSet chosenPrimes;
		int factorBaseIndex;
		int primeIndex;
		Set knownValues = seen.keySet();
		do {
			chosenPrimes = new TreeSet();
			polyProduct = BigIntegerConstants.ONE;
			for (int iterator = 0; iterator < polyDegree - 1; iterator++) {
				// nextInt(2r) - r gives an offset from -r to r-1; for example, searchRange 30
				// gives -30..29 around center.
				factorBaseIndex = random.nextInt(searchRange << 1) - searchRange;
				primeIndex = findFactorBaseIndex(chosenPrimes, center + factorBaseIndex);
				chosenPrimes.add(primeIndex);
				BigInteger currentPrime = BigInteger.valueOf(primes[primeIndex]);
				polyProduct = polyProduct.multiply(currentPrime);
			}
			// the last prime brings the product close to the target
			factorBaseIndex = nearestPrimeIndex(target / polyProduct.doubleValue());
			// The value asked for above is target divided by the product so far; for example,
			// target 1e9 and product 1e6 ask for a prime near 1000.
			primeIndex = findFactorBaseIndex(chosenPrimes, factorBaseIndex);
			chosenPrimes.add(primeIndex);
			BigInteger currentPrime = BigInteger.valueOf(primes[primeIndex]);
			polyProduct = polyProduct.multiply(currentPrime);
			primeFactors = new int[polyDegree];
			polyRoots = new int[polyDegree];
			Iterator chosenIterator = chosenPrimes.iterator();
			for (int iterator = 0; iterator < polyDegree; ++iterator) {
				factorBaseIndex = (Integer) chosenIterator.next();
				primeFactors[iterator] = primes[factorBaseIndex];
				polyRoots[iterator] = roots[factorBaseIndex];
			}

		} while (knownValues.contains(polyProduct));
		// Reached only with a product not seen before; recording it makes later calls draw again
		// if they hit it.
		seen.put(polyProduct, primeFactors);
		return polyProduct;
	}

	/**
	 * Requires factorBaseIndex to be a valid index into primes. Tries offsets +1, -1, +2, -2 and
	 * so on from it. The upper side must stay below factorBaseSize and the lower side above 0, so
	 * the search itself never returns index 0.
	 */
	public final int findFactorBaseIndex(TreeSet chosenPrimes, int factorBaseIndex) {
		if (!chosenPrimes.contains(factorBaseIndex) && multiplier % primes[factorBaseIndex] != 0) {
			return factorBaseIndex;
		}
		int x = 1;
		// search outwards on both sides for an unused index whose prime does not divide the multiplier
		while (true) {
			int currentPrime = factorBaseIndex + x;
			if (currentPrime < factorBaseSize && !chosenPrimes.contains(currentPrime) && multiplier % primes[currentPrime] != 0) {
				return currentPrime;
			}
			int currentRoot = factorBaseIndex - x;
			if (currentRoot > 0 && !chosenPrimes.contains(currentRoot) && multiplier % primes[currentRoot] != 0) {
				return currentRoot;
			}
			++x;
		}
	}

	/**
	 * Takes the insertion point of the truncated value among the first factorBaseSize primes. Past
	 * the end gives the last index and points below 2 give 1. Otherwise the closer of the two
	 * neighbouring primes wins, and a tie returns the lower index; for example, 29 and 31 around
	 * 30 give the index of 29.
	 */
	public final int nearestPrimeIndex(double factorBaseIndex) {
		int primeIndex = helper.insertionPoint(primes, factorBaseSize, (int) factorBaseIndex);
		if (primeIndex == factorBaseSize) {
			return factorBaseSize - 1;
		}
		if (primeIndex < 2) {
			return 1;
		}
		double primeDelta = Math.abs(factorBaseIndex - (double) primes[primeIndex]);
		double previousPrimeDelta = Math.abs(factorBaseIndex - (double) primes[primeIndex - 1]);
		if (primeDelta < previousPrimeDelta) {
			return primeIndex;
		}
		return primeIndex - 1;
	}

	public SievePolynomial() {
	}

	public final void initialize(int multiplier, BigInteger number, int blockSize, int factorBaseSize, int[] primes, int[] squareRoots, int searchRange) {
		this.multiplier = multiplier;
		this.factorBaseSize = factorBaseSize;
		this.primes = primes;
		this.roots = squareRoots;
		// Uses the searchRange argument before the field is replaced below. For example, N near
		// 1e40, blockSize 65536 and searchRange 8 give sqrt(2e40)/524288, about 2.7e14.
		target = Math.sqrt(2.0d * number.doubleValue()) / ((double) blockSize * (double) searchRange);
		int numberBits = number.bitLength();
		// For example, a 130-bit number uses 6 primes per product and a 400-bit one uses 12.
		this.polyDegree = numberBits < 100 ? 4 : (numberBits < 120 ? 5 : (numberBits < 140 ? 6 : (numberBits < 160 ? 7 : (numberBits < 200 ? 8 : (numberBits < 240 ? 9 : (numberBits < 290 ? 10 : (numberBits < 350 ? 11 : 12)))))));
		// Centres the window on the prime nearest the polyDegree-th root of target, so a product
		// of that many primes from there lands near the target.
		int primeIndex = nearestPrimeIndex(Math.pow(target, 1.0d / polyDegree));
		// For example, a 1600-prime base gives a window of 30 indices on each side.
		this.searchRange = (int) (0.75d * Math.sqrt(factorBaseSize));
		this.center = primeIndex;
		// keep the random search window inside the factor base
		int currentIndex = center - this.searchRange;
		// For example, center 10 and range 30 give currentIndex -20, so center becomes 31 and the
		// window starts at 1. The upper clamp then makes center+range equal factorBaseSize-1.
		if (currentIndex < 1) {
			center = 1 - currentIndex + center;
		}
		if ((currentIndex = center + this.searchRange) >= factorBaseSize) {
			center -= currentIndex - (factorBaseSize - 1);
		}
		seen = new HashMap();
		// A fixed seed makes the sequence of products repeat from run to run for the same inputs.
		random.setSeed(1311768467294899695L);
	}
}

/*
 * Drives sieving for one worker: each step() either sets up a new product or moves to the next
 * polynomial in a Gray-code sequence sharing that product. setup must run first; it prepares the
 * solver's buffers, resets the collector, sizes a SieveStateB, and leaves step equal to grayLimit
 * so the first step() starts a new product. A new product comes from the shared SievePolynomial
 * under its lock. Then per-prime terms are derived, the base arrays are compacted into sieveState,
 * each remaining prime's starting offsets are computed, and everything goes to collector. Later
 * steps change rootSum by one doubled term and shift those offsets in place.
 */
package factor.qsieve;

import java.math.BigInteger;
import java.util.HashSet;

import app.bundle.SortedSearch;

import app.locale.AppUtils;

import app.math.BigIntegerConstants;

import app.math.BigModulus;

import views.ViewFinder;

import factor.arrays.SieveStateA;

import factor.arrays.SieveStateB;

import factor.collect.Collector;

import factor.sieve.Solver;

import factor.sieve.SolverConfig;

import factor.timing.Stopwatch;

public final class SieveRunner {

	public final AppUtils helper;

	public int multiplier;

	/**
	 * Product of the current polynomial's primes; scaledProduct is this times multiplier.
	 */
	public BigInteger sieveProduct;

	public BigInteger scaledProduct;

	public BigModulus modScale;

	/**
	 * Sum of the current signed terms; it changes on every Gray step and is passed to collector.
	 */
	public BigInteger rootSum;

	public int[] primeBase;

	public int[] baseRoots;

	/**
	 * Position in the Gray sequence; it equals grayLimit when a new product is due.
	 */
	public int step;

	public int stepCount;

	public int updateCount;

	public int baseSize;

	public int activeCount;

	public SievePolynomial polyGen;

	public int polyTerms;

	/**
	 * Twice each term; exactly one of them is added to or subtracted from rootSum per Gray step.
	 */
	public BigInteger[] doubledTerms;

	public BigModulus[] modTerms;

	public int grayLimit;

	public SieveStateA sieveStateA;

	public SieveStateB sieveState;

	public Solver solver;

	public Collector collector;

	public SieveRunner() {
		new Stopwatch();
		helper = new AppUtils(5);
	}

	/**
	 * polyGen must already be initialized, since polyTerms comes from its polyDegree.
	 */
	public final void setup(int factorBaseSize, BigInteger number, BigInteger modulus, int multiplier, SolverConfig solverConfig, SieveStateA sieveStateA, SievePolynomial polyGen, Solver solver, Collector collector) {
		this.multiplier = multiplier;
		this.sieveStateA = sieveStateA;
		this.baseSize = sieveStateA.primes.length;
		this.polyGen = polyGen;
		solver.startIndex = solverConfig.startIndex;
		byte[] fillBlock = new byte[256];
		for (int i = 255; i >= 0; i--) {
			fillBlock[i] = solverConfig.fillValue;
		}
		solver.fillBlock = fillBlock;
		int sieveSize = solver.sieveSize = solverConfig.sieveSize;
		// Large enough for two sieve blocks and for maxIndex.
		solver.sieveArray = new byte[Math.max(solverConfig.maxIndex + 1, sieveSize * 2)];
		this.solver = solver;
		number.doubleValue();
		collector.reset(modulus, solverConfig.extra);
		this.collector = collector;
		polyTerms = polyGen.polyDegree;
		doubledTerms = new BigInteger[polyTerms];
		modTerms = new BigModulus[polyTerms];
		int nextIndex = 0;
		// step and grayLimit are both 0, so the first step() draws a new product.
		step = nextIndex;
		grayLimit = nextIndex;
		// Sized baseSize - polyTerms, the primes left once a product's polyTerms primes are
		// removed. The table has one row per switchable term, polyTerms - 1.
		SieveStateB sieveB = new SieveStateB(baseSize - polyTerms);

		sieveB.xs = new int[baseSize - polyTerms];
		sieveB.ys = new int[baseSize - polyTerms];
		sieveB.table = new int[polyTerms - 1][baseSize - polyTerms];
		this.sieveState = sieveB;
		updateCount = nextIndex;
		stepCount = nextIndex;
	}

	public final void step() {
		if (step == grayLimit) {
			// nextPolynomial rewrites polyGen fields that are read right after, so fetch and reads
			// share the lock.
			synchronized (polyGen) {
				sieveProduct = polyGen.nextPolynomial();
				primeBase = polyGen.primeFactors;
				baseRoots = polyGen.polyRoots;
			}
			scaledProduct = BigInteger.valueOf(multiplier);
			scaledProduct = scaledProduct.multiply(sieveProduct);
			modScale = new BigModulus(scaledProduct);
			++updateCount;
			// Precedence makes this 1 << (polyTerms - 1); for example, 4 terms give 8, so steps
			// 1..7 reuse this product.
			grayLimit = 1 << polyTerms - 1;
			rootSum = BigIntegerConstants.ZERO;
			for (int idx = 0; idx < polyTerms; ++idx) {
				BigInteger modPrime;
				long modulusInverse;
				int termCoeff;
				int prime = primeBase[idx];
				int root = baseRoots[idx];
				BigInteger modulusTerm = sieveProduct.divide(modPrime = BigInteger.valueOf(prime));
				modulusInverse = ViewFinder.modInverse(modulusTerm.mod(modPrime).intValue(), prime);
				// Root times the modInverse result, reduced mod prime and folded to at most
				// prime/2; for example, prime 7 with residue 5 gives 2.
				if ((termCoeff = (int) (((long) root * modulusInverse) % (long) prime)) > prime >> 1) {
					termCoeff = prime - termCoeff;
				}
				BigInteger term = modulusTerm.multiply(BigInteger.valueOf(termCoeff));
				doubledTerms[idx] = term.shiftLeft(1);
				modTerms[idx] = new BigModulus(doubledTerms[idx]);
				rootSum = rootSum.add(term);
			}
			// With multiplier 2, an even rootSum is made odd by adding the product, provided that
			// product is odd.
			if (multiplier == 2 && (rootSum.intValue() & 1) == 0) {
				rootSum = rootSum.add(sieveProduct);
			}
			++stepCount;
			step = 1;
			// copy the base arrays, leaving out the primes that make up the polynomial's product
			int[] sourcePrimes = sieveStateA.primes;
			int[] targetPrimes = sieveState.primes;
			HashSet<Integer> excluded = new HashSet<>();
			for (int prime : primeBase) {
				excluded.add(prime);
			}
			int lastExcluded = -1;
			int removed = 0;
			// For example, baseSize 6 with indices 2 and 4 excluded copies entries 0-1 to 0 and
			// entry 3 to 2. The tail step below copies entry 5 to 3, leaving activeCount 4.
			for (int idx = 0; idx < baseSize; ++idx) {
				if (excluded.contains(sourcePrimes[idx])) {
					int from = lastExcluded + 1;
					int to = from - removed;
					int length = idx - lastExcluded - 1;
					System.arraycopy(sourcePrimes, from, targetPrimes, to, length);
					System.arraycopy(sieveStateA.exponents, from, sieveState.exponents, to, length);
					System.arraycopy(sieveStateA.moduli, from, sieveState.moduli, to, length);
					System.arraycopy(sieveStateA.offsets, from, sieveState.offsets, to, length);
					System.arraycopy(sieveStateA.logs, from, sieveState.logs, to, length);
					++removed;
					lastExcluded = idx;
				}
			}
			// Copies the run after the last excluded index, or the whole base if none was
			// excluded.
			if (lastExcluded < baseSize - 1) {
				int from = lastExcluded + 1;
				int to = from - removed;
				int length = baseSize - lastExcluded - 1;
				System.arraycopy(sourcePrimes, from, targetPrimes, to, length);
				System.arraycopy(sieveStateA.exponents, from, sieveState.exponents, to, length);
				System.arraycopy(sieveStateA.moduli, from, sieveState.moduli, to, length);
				System.arraycopy(sieveStateA.offsets, from, sieveState.offsets, to, length);
				System.arraycopy(sieveStateA.logs, from, sieveState.logs, to, length);
			}
			activeCount = baseSize - removed;
			BigModulus termMod = new BigModulus(rootSum);
			int[] outlierOffsets = sieveState.moduli;
			int[] deltas = sieveState.offsets;
			int[][] gray = sieveState.table;
			int[] xs = sieveState.xs;
			int[] ys = sieveState.ys;
			// Runs down to index 1; entry 0 is left unset.
			for (int idx = activeCount - 1; idx > 0; --idx) {
				int prime = outlierOffsets[idx];
				// deltaMod is the modInverse result for scaledProduct mod prime, and it multiplies
				// every per-prime value below.
				long deltaMod = ViewFinder.modInverse(modScale.mod(prime), prime);
				for (int k = polyTerms - 2; k >= 0; --k) {
					// Row k holds doubledTerms[k] mod prime times deltaMod, the amount a Gray step
					// on term k moves both offsets.
					gray[k][idx] = (int) ((long) modTerms[k].mod(prime) * deltaMod % (long) prime);
				}
				int delta = deltas[idx];
				int rootMod = termMod.mod(prime);
				int value = delta - rootMod;
				if (value < 0) {
					value += prime;
				}
				// (delta - rootSum) times deltaMod, reduced into 0..prime-1; the long product
				// keeps the multiplication from overflowing.
				xs[idx] = (int) (value * deltaMod % (long) prime);
				// A nonzero delta gives a second offset from prime - delta; delta 0 gives a single
				// offset, which is copied into ys.
				if (delta > 0) {
					int opponentValue = prime - delta - rootMod;
					if (opponentValue < 0) {
						opponentValue += prime;
					}
					ys[idx] = (int) (deltaMod * opponentValue % (long) prime);
					continue;
				}
				ys[idx] = xs[idx];
			}
			// bounds of the prime ranges relative to the sieve size
			solver.base = sieveState;
			int[] moduli = sieveState.moduli;
			solver.baseCount = activeCount;
			// Splits the moduli at sieveSize, at half of it and at a third of it, each rounded up;
			// for example, sieveSize 1000 gives 1000, 500 and 334.
			solver.sizeLimitIndex = SortedSearch.insertionPoint(moduli, activeCount, solver.sieveSize);
			solver.halfSizeIndex = SortedSearch.insertionPoint(moduli, solver.sizeLimitIndex, (solver.sieveSize + 1) / 2);
			int thirdSizeIndex = SortedSearch.insertionPoint(moduli, solver.halfSizeIndex, (solver.sieveSize + 2) / 3);
			solver.thirdSizeIndex = thirdSizeIndex;
			solver.limits = new int[thirdSizeIndex];
			for (int idx = thirdSizeIndex - 1; idx >= solver.startIndex; --idx) {
				// For example, sieveSize 1000 and modulus 101 give 1000/101 = 9, minus 3 = 6.
				// Entries below startIndex stay 0.
				solver.limits[idx] = solver.sieveSize / moduli[idx] - 3;
			}
			collector.collect(scaledProduct, rootSum, sieveState, activeCount, primeBase);
			return;
		}
		// Gray code step: add or subtract one doubled term and shift the roots accordingly
		int idx = Integer.numberOfTrailingZeros(step << 1);
		boolean positive = (step >> idx & 1) == 1;
		BigInteger v = rootSum;
		BigInteger modValue = doubledTerms[idx - 1];
		rootSum = positive ? v.add(modValue) : v.subtract(modValue);
		// collector receives the new rootSum before the offsets are shifted.
		collector.update(rootSum);
		++stepCount;
		++step;
		int[] primes = sieveState.moduli;
		int[] eval = sieveState.table[idx - 1];
		int[] targetXs = sieveState.xs;
		int[] targetYs = sieveState.ys;
		// Adding to rootSum lowers both offsets by the row value mod prime, and subtracting raises
		// them. Each change is below one prime, so one correction keeps values in 0..prime-1.
		if (positive) {
			for (int i = activeCount - 1; i > 0; --i) {
				int prime = primes[i];
				int delta = eval[i];
				int value = targetXs[i] - delta;
				if (value < 0) {
					value += prime;
				}
				targetXs[i] = value;
				value = targetYs[i] - delta;
				if (value < 0) {
					value += prime;
				}
				targetYs[i] = value;
			}
		}
		else {
			for (int iterator = activeCount - 1; iterator > 0; --iterator) {
				int outlier = primes[iterator];
				int value = eval[iterator];
				int n = targetXs[iterator] + value;
				if (n >= outlier) {
					n -= outlier;
				}
				targetXs[iterator] = n;
				n = targetYs[iterator] + value;
				if (n >= outlier) {
					n -= outlier;
				}
				targetYs[iterator] = n;
			}
		}
	}
}

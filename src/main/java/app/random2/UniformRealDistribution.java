/*
 * Draws doubles uniformly between two finite bounds using a MersenneTwister owned by each
 * instance. Before that, a class initializer builds a table of cumulative series sums and fills
 * two registries keyed by class. sample checks bound order, then infinity, then NaN, and
 * interpolates between the bounds using one nextDouble value, a 52-bit fraction in [0, 1).
 */
package app.random2;

import special.MathFunctions;
import org.hipparchus.util.CombinatoricsUtils;
import org.hipparchus.exception.LocalizedCoreFormats;
import app.error.LocalizedArgumentException;
import sampling.SamplerA;
import sampling.SamplerB;
import sampling.SamplerC;
import sampling.SamplerD;
import sampling.SamplerE;
import sampling.SamplerF;
import sampling.SamplerG;
import keys.KeyA;
import keys.KeyB;
import keys.KeyC;
import keys.KeyD;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public final class UniformRealDistribution extends DistributionBase implements Serializable{

    /**
     * Seven sampler classes map to distinct empty anonymous objects, and ConcurrentHashMap lets
     * threads read the map without extra locking.
     */
    public static final ConcurrentHashMap<Class<?>, Object> primaryRegistry;

    public static final ConcurrentHashMap<Class<?>, Object> secondaryRegistry;


    static {
        final double krand = MathFunctions.log(2.0, null);
        // cumulative sums of krand^k / k! until they reach 1
        double[] tmpProbs = new double[20];
        double tmpCum = 0.0;
        int tmpCurr = 1;
        int p = 0;
        // Each pass adds krand^k / k! for k = tmpCurr, starting at 1, so tmpProbs[p] holds the sum
        // of terms 1 through p + 1.
        while (tmpCum < 1.0) {
            tmpCum += MathFunctions.pow(krand, tmpCurr) / CombinatoricsUtils.factorial(tmpCurr);
            // When p reaches the array length the buffer doubles and keeps the earlier sums; for
            // example, 20 slots become ceil(40.0) = 40.
            if (tmpProbs.length <= p) {
                double[] tmp = new double[(int) MathFunctions.ceil(tmpProbs.length * 2.0)];
                System.arraycopy(tmpProbs, 0, tmp, 0, tmpProbs.length);
                tmpProbs = tmp;
            }
            tmpProbs[p] = tmpCum;
            tmpCurr++;
            p++;
        }
        // the filled part is copied out but not kept
        System.arraycopy(tmpProbs, 0, new double[p], 0, p);

        primaryRegistry = new ConcurrentHashMap<Class<?>, Object>();
        primaryRegistry.put(SamplerA.class, new Object() {
        });
        primaryRegistry.put(SamplerC.class, new Object() {
        });
        primaryRegistry.put(SamplerD.class, new Object() {
        });
        primaryRegistry.put(SamplerF.class, new Object() {
        });
        primaryRegistry.put(SamplerE.class, new Object() {
        });
        primaryRegistry.put(SamplerG.class, new Object() {
        });
        primaryRegistry.put(SamplerB.class, new Object() {
        });
        secondaryRegistry = new ConcurrentHashMap<Class<?>, Object>();
        secondaryRegistry.put(KeyB.class, new Object() {
        });
        secondaryRegistry.put(KeyC.class, new Object() {
        });
        secondaryRegistry.put(KeyD.class, new Object() {
        });
        secondaryRegistry.put(KeyA.class, new Object() {
        });
    }

    /**
     * The random generator.
     */
    public final MersenneTwister generator;

    /**
     * Creates a distribution backed by a new {@link MersenneTwister}.
     */
    public UniformRealDistribution() {
        super();
        // Each instance seeds its own generator from the clock plus its identity hash, through the
        // base constructor's reseed(null).
        generator = new MersenneTwister();
    }

    public final double sample(double lower, double upper) {
        // NaN bounds fail every comparison, so they pass this check and are caught by the NaN test
        // below.
        if (upper <= lower) {
            throw new LocalizedArgumentException(
                    LocalizedCoreFormats.LOWER_BOUND_NOT_BELOW_UPPER_BOUND,
                    new Object[]{Double.valueOf(lower), Double.valueOf(upper)});
        }

        if (Double.isInfinite(lower) ||  Double.isInfinite(upper)) {
            // Can not use uniform distribution with infinite bounds.
            throw new LocalizedArgumentException(LocalizedCoreFormats.INFINITE_BOUND, new Object[0]);
        }

        if (Double.isNaN(lower) || Double.isNaN(upper)) {
            // Can not use uniform distribution with NaN bounds.
            throw new LocalizedArgumentException(LocalizedCoreFormats.NAN_NOT_ALLOWED, new Object[0]);
        }

        final double u = generator.nextDouble();
        // The weighted form never computes upper - lower, which would overflow for bounds such as
        // -1e308 and 1e308. For example, lower 2, upper 6 and u 0.25 give 1.5 + 1.5 = 3.0.
        return u * upper + (1.0 - u) * lower;
    }

}

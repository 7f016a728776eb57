/*
 * Bundles unrelated callbacks and statistics routines behind one object whose single target field
 * each instance method casts to the type it needs, so an instance only works for the methods that
 * match the object it was built with; a mismatch fails with ClassCastException. The static methods
 * compute one-sample and two-sample Kolmogorov–Smirnov statistics, and ksPValue and
 * twoSamplePValue build p-values on top of them through checkSampleSize, hasTies and pathStep.
 * When target is a Trigger array, the trigger methods combine its elements: earliest pending time,
 * earliest deadline, any-triggered, and repeated advancing. The other methods forward events to
 * logging, token-refresh backoff, remote-config state, consent state and settings parsing.
 */
package app.stats;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import services.EventListener;
import services.ContextHolder;
import services.EventRunnable;

import ad.view.AdLoadInfo;

import app.bundle.Formatter;
import app.delegates.SquareRootHelper;
import app.error.LocalizedArgumentException;
import app.error.LocalizedException;
import app.error.LocalizedStateException;
import app.random2.SeededRandomBase;
import app.random2.UniformRealDistribution;
import app.support.SendValueCoroutine;
import app.support.SharedChannel;

import common.Refreshable;
import consent.ConsentForm;
import consent.ConsentListener;
import org.hipparchus.distribution.RealDistribution;
import views.ViewFinder;
import auth.TokenException;
import org.hipparchus.exception.LocalizedCoreFormats;
import org.hipparchus.linear.MatrixUtils;
import org.hipparchus.linear.RealMatrix;
import util.function.Mapper;
import token.TokenRefresher;
import calc.expression.ExpressionHelper;
import collections.Element;
import collections.Merger;
import pipeline.CompositeStep;
import expr.ExprConstants;
import org.hipparchus.util.CombinatoricsUtils;
import special.MathFunctions;
import privacy.ConsentState;
import nodes.Listener;
import nodes.Node;
import remoteconfig.RemoteConfig;
import settings.DefaultTransform;
import settings.Settings;
import settings.SettingsTransform;
import settings.V3Transform;
import expr.Expression;
import ast.Handler2;
import playback.Window2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.zzfpj;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.measurement.internal.zzfw;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzhj;
import com.google.android.gms.measurement.internal.zznc;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProxyHandler implements Trigger, zzv, EventListener, OnFailureListener, Listener, ConsentListener, OnSuccessListener, Mapper, zzfpj, Refreshable {
    /**
     * The one object every instance method works on; setOnce may fill it in later, and all other
     * methods read it with a cast.
     */
    public Object target;

    public ProxyHandler(Object obj) {
        this.target = obj;
    }

    /**
     * Returns 1 when |i*i4 − i2*i3| is strictly below j, else 0; the operands are widened to long
     * before multiplying so large sample sizes cannot overflow int. Example: i=2, i4=3, i2=1,
     * i3=4, j=3 gives |6−4|=2 < 3, so 1.
     */
    public static int pathStep(int i, int i2, int i3, long j, int i4) {
        return MathFunctions.abs(((long) i) * ((long) i4) - ((long) i2) * ((long) i3)) < j ? 1 : 0;
    }

    /**
     * Any array shorter than two values, including an empty one, is rejected with its actual
     * length and the minimum 2.
     */
    public static void checkSampleSize(double[] dArr) {
        ViewFinder.validate(dArr);
        if (dArr.length >= 2) {
            return;
        }
        throw new LocalizedArgumentException(LocalizedCoreFormats.INSUFFICIENT_OBSERVED_POINTS_IN_SAMPLE, Integer.valueOf(dArr.length), 2);
    }

    /**
     * One set spans both arrays, so a repeat inside either sample or a value shared between them
     * counts as a tie. Boxed Double equality treats NaN as equal to NaN but 0.0 and -0.0 as
     * different. Example: {1,2} and {3,1} returns true when the second array's 1 is added.
     */
    public static boolean hasTies(double[] dArr, double[] dArr2) {
        HashSet hashSet = new HashSet();
        for (int i = 0; i < dArr.length; i++) {
            if (!hashSet.add(dArr[i])) {
                return true;
            }
        }
        for (int i2 = 0; i2 < dArr2.length; i2++) {
            if (!hashSet.add(dArr2[i2])) {
                return true;
            }
        }
        return false;
    }

    /**
     * For the i-th smallest value (1-based) with CDF F, the gap is the larger of F − (i−1)/n and
     * i/n − F, and the result is the largest gap, never below 0. Example: n=2, uniform F(x)=x,
     * values 0.9 and 0.2: i=1 gives max(0.2, 0.3)=0.3, i=2 gives max(0.4, 0.1)=0.4, so 0.4.
     */
    public static double ksStatistic(RealDistribution distribution, double[] dArr) {
        checkSampleSize(dArr);
        int length = dArr.length;
        double d = length;
        double[] dArr2 = new double[length];
        // Sorting a copy leaves the caller's array in its original order.
        System.arraycopy(dArr, 0, dArr2, 0, length);
        Arrays.sort(dArr2);
        double d2 = 0.0d;
        int i = 1;
        while (i <= length) {
            int i2 = i - 1;
            double cumulativeProbability = distribution.cumulativeProbability(dArr2[i2]);
            double max = MathFunctions.max(cumulativeProbability - (i2 / d), (i / d) - cumulativeProbability);
            if (max > d2) {
                d2 = max;
            }
            i++;
        }
        return d2;
    }

    /**
     * Walks both sorted copies together, one distinct value at a time, keeping j = n1*n2*(F1−F2)
     * as an exact long: each first-sample value adds n2 and each second-sample value subtracts n1.
     * Equal values from both samples are consumed before the maximum is checked. Example: {1,3}
     * and {2,4}: j goes 2, 0, 2, so the maximum is 2 and the result is 2/4 = 0.5.
     */
    public static double twoSampleStatistic(double[] dArr, double[] dArr2) {
        checkSampleSize(dArr);
        checkSampleSize(dArr2);
        double[] dArr3 = (double[]) dArr.clone();
        double[] dArr4 = (double[]) dArr2.clone();
        Arrays.sort(dArr3);
        Arrays.sort(dArr4);
        long j = 0;
        long j2 = 0;
        int i = 0;
        int i2 = 0;
        while (true) {
            int length = dArr3.length;
            int length2 = dArr4.length;
            // Both indices are still in range here, because the loop stops as soon as either array
            // runs out.
            double d = Double.compare(dArr3[i], dArr4[i2]) <= 0 ? dArr3[i] : dArr4[i2];
            while (i < length && Double.compare(dArr3[i], d) == 0) {
                i++;
                j += length2;
            }
            while (i2 < length2 && Double.compare(dArr4[i2], d) == 0) {
                i2++;
                j -= length;
            }
            if (j > j2) {
                j2 = j;
            } else {
                long j3 = -j;
                if (j3 > j2) {
                    j2 = j3;
                }
            }
            // Once one sample is used up, its CDF is 1 and the other's only rises toward it, so
            // |j| can only shrink and the rest can be skipped.
            if (i >= length || i2 >= length2) {
                break;
            }
        }
        // Multiplying in long keeps n1*n2 from overflowing int before the division.
        return (double) j2 / ((long) dArr.length * dArr2.length);
    }

    /**
     * Returns 1 minus P(D < d) for the one-sample statistic d with sample size n. If d ≤ 1/(2n),
     * the probability is 0. If d ≤ 1/n, it is n!(2d−1/n)^n. If d ≥ 1−1/n, it is 1−2(1−d)^n. If d ≥
     * 1, it is 1. Otherwise a series is used when n > 140, and a matrix power otherwise. Example:
     * n=2, d=0.4 gives 1!·0.3·2·0.3 = 0.18, so p = 0.82.
     */
    public static double ksPValue(RealDistribution distribution, double[] dArr) {
        double ksStatistic = ksStatistic(distribution, dArr);
        int length = dArr.length;
        double d = length;
        double d2 = 1.0d;
        double d3 = 1.0d / d;
        double d4 = d3 * 0.5d;
        double d5 = 0.0d;
        if (!(ksStatistic <= d4)) {
            if (d4 < ksStatistic && ksStatistic <= d3) {
                double d6 = ksStatistic * 2.0d - d3;
                d5 = 1.0d;
                for (int i = 1; i <= length; i++) {
                    d5 *= i * d6;
                }
            } else if (1.0d - d3 <= ksStatistic && ksStatistic < 1.0d) {
                d5 = 1.0d - (Math.pow(1.0d - ksStatistic, d) * 2.0d);
            } else if (1.0d <= ksStatistic) {
                d5 = 1.0d;
            } else {
                LocalizedCoreFormats errorCode2 = LocalizedCoreFormats.NUMBER_TOO_LARGE_BOUND_EXCLUDED;
                LocalizedCoreFormats errorCode22 = LocalizedCoreFormats.NON_SQUARE_MATRIX;
                // Large-n branch: d7 = n·d² and its square, cube and fourth power feed an
                // expansion whose later terms are scaled by rising powers of 1/√n. Each series
                // below adds decaying exponential terms until one falls under 1e-10 of the running
                // sum.
                if (length > 140) {
                    double[][] dArr2 = MathFunctions.table;
                    double sqrt = Math.sqrt(d);
                    double d6 = ksStatistic * sqrt;
                    double d7 = ksStatistic * ksStatistic * d;
                    double d8 = d7 * d7;
                    double d9 = d8 * d7;
                    double d10 = d8 * d8;
                    double d11 = 9.869604401089358d / (8.0d * d7);
                    double d12 = 0.0d;
                    int i;
                    for (i = 1; i < 100000; i++) {
                        double d13 = (i * 2) - 1;
                        double exp = MathFunctions.exp(-d11 * d13 * d13);
                        d12 += exp;
                        if (exp <= d12 * 1.0E-10d) {
                            break;
                        }
                    }
                    LocalizedCoreFormats errorCode23 = LocalizedCoreFormats.MAX_COUNT_EXCEEDED;
                    // A break always leaves the counter below 100000, so reaching exactly 100000
                    // means the series never converged, and LocalizedStateException is thrown; the
                    // later series use the same check.
                    if (i == 100000) {
                        throw new LocalizedStateException(errorCode23, 100000);
                    }
                    // Leading term: the first series' sum scaled by a constant root and divided by
                    // d√n.
                    double d13 = (Math.sqrt(6.283185307179586d) * d12) / d6;
                    double d14 = d7 * 2.0d;
                    double d15 = 0.0d;
                    int i2;
                    for (i2 = 0; i2 < 100000; i2++) {
                        double d16 = i2 + 0.5d;
                        double d17 = d16 * d16;
                        double exp2 = MathFunctions.exp(d17 * -9.869604401089358d / d14) * (d17 * 9.869604401089358d - d7);
                        d15 += exp2;
                        if (MathFunctions.abs(exp2) < MathFunctions.abs(d15) * 1.0E-10d) {
                            break;
                        }
                    }
                    if (i2 == 100000) {
                        throw new LocalizedStateException(errorCode23, 100000);
                    }
                    double sqrt2 = Math.sqrt(1.5707963267948966d);
                    // The first correction is divided by √n (through 3·d8·sqrt) and added to the
                    // leading term.
                    double d16 = d15 * sqrt2 / (3.0d * d8 * sqrt) + d13;
                    double d17 = 2.0d * d8;
                    double d18 = 6.0d * d9;
                    double d19 = d7 * 5.0d;
                    double d20 = 0.0d;
                    int i3;
                    for (i3 = 0; i3 < 100000; i3++) {
                        double d21 = i3 + 0.5d;
                        double d22 = d21 * d21;
                        double exp3 = MathFunctions.exp(d22 * -9.869604401089358d / d14) * ((1.0d - d14) * 97.40909103400243d * d22
                                * d22 + ((d17 - d19) * 9.869604401089358d * d22 + (d18 + d17)));
                        d20 += exp3;
                        if (MathFunctions.abs(exp3) < MathFunctions.abs(d20) * 1.0E-10d) {
                            break;
                        }
                    }
                    if (i3 == 100000) {
                        throw new LocalizedStateException(errorCode23, 100000);
                    }
                    double d21 = 0.0d;
                    int i4;
                    for (i4 = 1; i4 < 100000; i4++) {
                        double d22 = i4 * i4;
                        double exp4 = MathFunctions.exp(d22 * -9.869604401089358d / d14) * (d22 * 9.869604401089358d);
                        d21 += exp4;
                        if (MathFunctions.abs(exp4) < MathFunctions.abs(d21) * 1.0E-10d) {
                            break;
                        }
                    }
                    if (i4 == 100000) {
                        throw new LocalizedStateException(errorCode23, 100000);
                    }
                    // The second correction is scaled by sqrt2/n.
                    double d22 = (d20 / (36.0d * d7 * d7 * d7 * d6) - d21 / (18.0d * d7 * d6)) * (sqrt2 / d) + d16;
                    double d23 = 0.0d;
                    int i5;
                    for (i5 = 0; i5 < 100000; i5++) {
                        double d24 = i5 + 0.5d;
                        double d25 = d24 * d24;
                        double d26 = d25 * d25;
                        double exp5 = MathFunctions.exp(d25 * -9.869604401089358d / d14) * ((135.0d * d8 - 96.0d * d9)
                                * (d25 * 9.869604401089358d) + ((212.0d * d8 + -60.0d * d7) * (d26 * 97.40909103400243d)
                                + (5.0d - d7 * 30.0d) * (d26 * d25 * 961.3891935753043d)) - d9 * 30.0d - 90.0d * d10);
                        d23 += exp5;
                        if (MathFunctions.abs(exp5) < MathFunctions.abs(d23) * 1.0E-10d) {
                            break;
                        }
                    }
                    if (i5 == 100000) {
                        throw new LocalizedStateException(errorCode23, 100000);
                    }
                    int i6;
                    for (i6 = 1; i6 < 100000; i6++) {
                        double d24 = i6 * i6;
                        double exp6 = MathFunctions.exp(d24 * -9.869604401089358d / d14)
                                * (29.608813203268074d * d24 * d7 + d24 * d24 * -97.40909103400243d);
                        // d5 is still 0 here, so it can serve as the last series' accumulator
                        // before being overwritten with the final total.
                        d5 += exp6;
                        if (MathFunctions.abs(exp6) < MathFunctions.abs(d5) * 1.0E-10d) {
                            break;
                        }
                    }
                    if (i6 == 100000) {
                        throw new LocalizedStateException(errorCode23, 100000);
                    }
                    // The third correction is scaled by sqrt2/(n√n), which completes the CDF
                    // estimate.
                    d5 = (d5 / (d9 * 108.0d) + d23 / (d9 * 3240.0d * d8)) * (sqrt2 / (sqrt * d)) + d22;
                } else {
                    // Exact branch: k = ceil(n·d) and h = k − n·d in [0,1), with a matrix of size
                    // m = 2k−1. Example: n=10, d=0.25 gives n·d=2.5, k=3, h=0.5, m=5. h is 0 when
                    // n·d is a whole number.
                    double d41 = ksStatistic * d;
                    int k = (int) Math.ceil(d41);
                    int ceil = (int) Math.ceil(d41);
                    int i8 = (ceil * 2) - 1;
                    double d42 = ceil - d41;
                    // Enforces h < 1, reporting h against the excluded bound 1.
                    if (d42 >= 1.0d) {
                        throw new LocalizedArgumentException(errorCode2, Double.valueOf(d42), Double.valueOf(1.0d));
                    }
                    // Starts as 1 wherever the column is at most row+1 (the lower triangle plus
                    // the first superdiagonal) and 0 above that.
                    double[][] dArr3 = (double[][]) Array.newInstance(Double.TYPE, i8, i8);
                    for (int i10 = 0; i10 < i8; i10++) {
                        for (int i11 = 0; i11 < i8; i11++) {
                            if ((i10 - i11) + 1 < 0) {
                                dArr3[i10][i11] = 0.0d;
                            } else {
                                dArr3[i10][i11] = 1.0d;
                            }
                        }
                    }
                    // Holds h, h², …, h^m at indexes 0 to m−1.
                    double[] dArr4 = new double[i8];
                    dArr4[0] = d42;
                    int i12 = 1;
                    while (i12 < i8) {
                        int i13 = i12 - 1;
                        dArr4[i12] = dArr4[i13] * d42;
                        i12++;
                    }
                    // Row i of the first column loses h^(i+1), and column i of the last row loses
                    // h^(m−i). The bottom-left corner is hit twice, losing 2·h^m.
                    int i14 = 0;
                    while (i14 < i8) {
                        dArr3[i14][0] = dArr3[i14][0] - dArr4[i14];
                        int i15 = i8 - 1;
                        int i16 = i15 - i14;
                        dArr3[i15][i14] = dArr3[i15][i14] - dArr4[i16];
                        i14++;
                    }
                    if (Double.compare(d42, 0.5d) > 0) {
                        // Only when h exceeds one half, the corner gets back
                        // MathFunctions.powerSeries(2h−1, m).
                        dArr3[i8 - 1][0] = dArr3[i8 - 1][0] + MathFunctions.powerSeries(2.0d * d42 - 1.0d, i8);
                    }
                    // Each entry at or below the diagonal is divided by 2, 3, …, up to row−col+1,
                    // i.e. by (row−col+1)!. Example: entry [3][1] is divided by 2 and then 3, so
                    // by 6.
                    int i17 = 0;
                    while (i17 < i8) {
                        int i18 = 0;
                        while (i18 < i17 + 1) {
                            int i19 = (i17 - i18) + 1;
                            if (i19 > 0) {
                                for (int i20 = 2; i20 <= i19; i20++) {
                                    dArr3[i17][i18] = dArr3[i17][i18] / i20;
                                }
                            }
                            i18++;
                        }
                        i17++;
                    }
                    RealMatrix decomposition = MatrixUtils.createRealMatrix(dArr3);
                    if (length < 0) {
                        throw new LocalizedArgumentException(LocalizedCoreFormats.NOT_POSITIVE_EXPONENT, Integer.valueOf(length));
                    }
                    if (!decomposition.isSquare()) {
                        throw new LocalizedArgumentException(errorCode22, Integer.valueOf(decomposition.getRowDimension()), Integer.valueOf(decomposition.getColumnDimension()));
                    }
                    RealMatrix realMatrix;
                    if (length == 0) {
                        int rowCount = decomposition.getRowDimension();
                        realMatrix = MatrixUtils.createRealMatrix(rowCount, rowCount);
                        for (int i9 = 0; i9 < rowCount; i9++) {
                            realMatrix.setEntry(i9, i9, 1.0d);
                        }
                    } else if (length == 1) {
                        realMatrix = decomposition.copy();
                    } else {
                        // Raise the matrix to the power length by repeated squaring
                        char[] charArray = Integer.toBinaryString(length - 1).toCharArray();
                        ArrayList arrayList = new ArrayList();
                        int i21 = -1;
                        // Records the set-bit positions of n−1, highest first; the result starts
                        // from one copy of the matrix, so multiplying by these powers gives the
                        // n-th power. Example: n=6, n−1=101 in binary gives positions 2 and 0, and
                        // H·H⁴·H = H⁶.
                        for (int i22 = 0; i22 < charArray.length; i22++) {
                            if (charArray[i22] == '1') {
                                int length2 = (charArray.length - i22) - 1;
                                arrayList.add(Integer.valueOf(length2));
                                if (i21 == -1) {
                                    i21 = length2;
                                }
                            }
                        }
                        // Slot p holds H^(2^p), each made by squaring the previous slot, up to the
                        // highest set bit.
                        RealMatrix[] realMatrixArr = new RealMatrix[i21 + 1];
                        realMatrixArr[0] = decomposition.copy();
                        int i23 = 1;
                        while (i23 <= i21) {
                            int i24 = i23 - 1;
                            realMatrixArr[i23] = realMatrixArr[i24].multiply(realMatrixArr[i24]);
                            i23++;
                        }
                        realMatrix = decomposition.copy();
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            realMatrix = realMatrix.multiply(realMatrixArr[((Integer) it2.next()).intValue()]);
                        }
                    }
                    // Takes the centre entry (k−1,k−1) and multiplies by i/n for each i from 1 to
                    // n, i.e. by n!/n^n, interleaving the two so neither n! nor n^n overflows.
                    // Example: n=2 multiplies by (1/2)(2/2) = 0.5.
                    int i25 = k - 1;
                    double entry = realMatrix.getEntry(i25, i25);
                    for (int i26 = 1; i26 <= length; i26++) {
                        entry *= i26 / d;
                    }
                    d5 = entry;
                }
            }
        }
        // d2 stays 1, so this returns the upper-tail p-value 1 − P(D < d).
        return d2 - d5;
    }

    /**
     * When str is empty, it writes a warning with str2 through the target's nested fields, if
     * present, and drops the event. Otherwise it wraps all three arguments in an EventRunnable and
     * passes it to the object from the target's zzl().
     */
    @Override // services.EventListener
    public final void logEvent(String str, String str2, Bundle bundle) {
        // TextUtils.isEmpty is true for both null and "".
        boolean empty = TextUtils.isEmpty(str);
        zznc zzncVar = (zznc) this.target;
        if (empty) {
            zzhj zzhjVar = zzncVar.l;
            if (zzhjVar != null) {
                zzfw zzfwVar = zzhjVar.i;
                zzhj.d(zzfwVar);
                zzfwVar.f.c("AppId not known when logging event", str2);
                return;
            }
            return;
        }
        zzncVar.zzl().w(new EventRunnable(this, str, str2, bundle));
    }

    /**
     * Casts the argument to Expression and pairs it with the CompositeStep target in a new
     * CompositeStep; any other argument type throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        Expression expression = (Expression) obj;
        Handler2[] handler2Arr = ExprConstants.handlers;
        return new CompositeStep((CompositeStep) this.target, expression);
    }

    /**
     * Stops at the first trigger that reports true; an empty array gives false.
     */
    @Override // app.stats.Trigger
    public final boolean isTriggered() {
        for (Trigger trigger : (Trigger[]) this.target) {
            if (trigger.isTriggered()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first non-null value is kept while target is null; later calls leave it unchanged,
     * and passing null keeps it null.
     */
    public final void setOnce(AdLoadInfo adLoadInfo) {
        if (((AdLoadInfo) this.target) != null) {
            return;
        }
        this.target = adLoadInfo;
    }

    /**
     * Long.MIN_VALUE means no pending time. Those entries are skipped and the earliest of the rest
     * is returned. If all are skipped or the array is empty, the sentinel is returned. Example:
     * {MIN_VALUE, 50, 20} gives 20.
     */
    @Override // app.stats.Trigger
    public final long getNextTime() {
        long j = Long.MAX_VALUE;
        for (Trigger trigger : (Trigger[]) this.target) {
            long nextTime = trigger.getNextTime();
            if (nextTime != Long.MIN_VALUE) {
                j = Math.min(j, nextTime);
            }
        }
        if (j == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return j;
    }

    /**
     * A null node gives the target's createEmpty(); otherwise the node, cast to Element, is merged
     * with the target by Merger.merge.
     */
    @Override // nodes.Listener
    public final Node resolve(Node node) {
        Element element = (Element) node;
        collections.Node node2 = (collections.Node) this.target;
        if (element == null) {
            return node2.createEmpty();
        }
        return Merger.merge(node2, element);
    }

    /**
     * Repeats passes while any trigger reports progress, and returns whether any pass did. Each
     * pass recomputes the earliest pending time, because advancing changes the triggers' times.
     */
    @Override // app.stats.Trigger
    public final boolean advance(Window2 window2) {
        boolean z = false;
        boolean z2;
        do {
            long nextTime = getNextTime();
            if (nextTime == Long.MIN_VALUE) {
                return z;
            }
            z2 = false;
            for (Trigger trigger : (Trigger[]) this.target) {
                long nextTime2 = trigger.getNextTime();
                // A trigger is advanced if it holds the earliest pending time, even if that time
                // is beyond window2.time, or if its time has come. Example: window time 100 and
                // times 150, 80, 200 advance only the trigger at 80.
                boolean due = nextTime2 != Long.MIN_VALUE && nextTime2 <= window2.time;
                if (nextTime2 == nextTime || due) {
                    z2 |= trigger.advance(window2);
                }
            }
            z |= z2;
        } while (z2);
        return z;
    }

    /**
     * Uses the same sentinel handling as getNextTime, applied to deadlines: the earliest real
     * deadline wins, or Long.MIN_VALUE if none exists.
     */
    @Override // app.stats.Trigger
    public final long getDeadline() {
        long j = Long.MAX_VALUE;
        for (Trigger trigger : (Trigger[]) this.target) {
            long deadline = trigger.getDeadline();
            if (deadline != Long.MIN_VALUE) {
                j = Math.min(j, deadline);
            }
        }
        if (j == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return j;
    }

    /**
     * Stores the loaded form on the ConsentState target, then launches SendValueCoroutine(true,
     * null) on the IO dispatcher in GlobalScope and returns without waiting for it.
     */
    @Override // consent.ConsentListener
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ((ConsentState) this.target).form = consentForm;
        SharedChannel sharedChannel = SharedChannel.INSTANCE;
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SendValueCoroutine(true, null));
    }

    /**
     * Only TokenException schedules a retry; other failures are ignored. A backoff of 30, 60, 120,
     * 240 or 480 seconds doubles, 960 stays, and any other value resets to 30, giving 30, 60, …,
     * 960, 960…
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        if (exc instanceof TokenException) {
            Logger logger = TokenRefresher.logger;
            logger.e("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher tokenRefresher = (TokenRefresher) ((ContextHolder) this.target).refresher;
            int i = (int) tokenRefresher.backoffSeconds;
            if (i == 30 || i == 60 || i == 120 || i == 240 || i == 480) {
                tokenRefresher.backoffSeconds *= 2;
            } else if (i != 960) {
                tokenRefresher.backoffSeconds = 30L;
            }
            DefaultClock.getInstance().getClass();
            // The retry time is now plus the backoff in milliseconds, and the refresh task is
            // posted after the same delay.
            tokenRefresher.nextRefreshTime = System.currentTimeMillis() + (tokenRefresher.backoffSeconds * 1000);
            logger.e(Formatter.format(tokenRefresher.nextRefreshTime, "Scheduling refresh for "));
            tokenRefresher.handler.postDelayed(tokenRefresher.refreshTask, tokenRefresher.backoffSeconds * 1000);
        }
    }

    /**
     * The Boolean cast rejects any other result type. lastFetchTime is static, so it is shared by
     * all RemoteConfig instances, while the loading flag belongs to the target.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        Boolean bool = (Boolean) obj;
        RemoteConfig.lastFetchTime = System.currentTimeMillis();
        ((RemoteConfig) this.target).loading = false;
    }

    /**
     * Forwards the time to every trigger in array order, with no sentinel filtering.
     */
    @Override // app.stats.Trigger
    public final void advanceTo(long j) {
        for (Trigger trigger : (Trigger[]) this.target) {
            trigger.advanceTo(j);
        }
    }

    /**
     * Returns the two-sample p-value. When n1·n2 < 10000 and ties exist, it jitters copies of both
     * samples using the UniformRealDistribution target, so only that case needs the target. The
     * inputs are never modified.
     */
    public final double twoSamplePValue(double[] dArr, double[] dArr2) {
        double[] dArr3 = dArr;
        double[] dArr4 = dArr2;
        // The product is computed in long so it cannot overflow int before the 10000 threshold
        // check.
        long length = (long) dArr.length * dArr2.length;
        if (length < 10000 && hasTies(dArr, dArr2)) {
            dArr3 = (double[]) dArr.clone();
            dArr4 = (double[]) dArr2.clone();
            double[][] dArr5 = {dArr3, dArr4};
            int i = 0;
            for (int i2 = 0; i2 < 2; i2++) {
                i += dArr5[i2].length;
            }
            double[] dArr6 = new double[i];
            int i3 = 0;
            for (int i4 = 0; i4 < 2; i4++) {
                double[] dArr7 = dArr5[i4];
                int length2 = dArr7.length;
                System.arraycopy(dArr7, 0, dArr6, i3, length2);
                i3 += length2;
            }
            TreeSet treeSet = new TreeSet();
            for (int i5 = 0; i5 < i; i5++) {
                treeSet.add(dArr6[i5]);
            }
            int size = treeSet.size();
            double[] dArr8 = new double[size];
            Iterator it2 = treeSet.descendingIterator();
            int i6 = 0;
            while (it2.hasNext()) {
                dArr8[i6] = ((Double) it2.next()).doubleValue();
                i6++;
            }
            // Finds the smallest gap between neighbouring distinct values, capped at 1 by its
            // starting value, and jitters by up to half that gap. Example: distinct values 3, 2.5,
            // 1 give gaps 0.5 and 1.5, so jitter of ±0.25.
            if (size != dArr3.length + dArr4.length) {
                double d = dArr8[0];
                double d2 = 1.0d;
                for (int i7 = 1; i7 < size; i7++) {
                    double d3 = dArr8[i7];
                    double d4 = d - d3;
                    if (d4 < d2) {
                        d2 = d4;
                    }
                    d = d3;
                }
                double d5 = d2 / 2.0d;
                UniformRealDistribution uniformRealDistribution = (UniformRealDistribution) this.target;
                SeededRandomBase seededRandomBase = uniformRealDistribution.generator;
                seededRandomBase.getClass();
                // A fixed seed makes the jitter, and so the p-value, the same on every call with
                // the same data.
                seededRandomBase.reseed(new int[]{100});
                int i8 = 0;
                boolean z = true;
                while (true) {
                    // Each round adds fresh noise on top of the previous round's values. The loop
                    // stops once no ties remain; if ties still remain after 1000 rounds, an
                    // internal error is thrown.
                    if (i8 >= 1000 || !z) {
                        break;
                    }
                    for (int i9 = 0; i9 < dArr3.length; i9++) {
                        dArr3[i9] = dArr3[i9] + uniformRealDistribution.sample(-d5, d5);
                    }
                    for (int i10 = 0; i10 < dArr4.length; i10++) {
                        dArr4[i10] = dArr4[i10] + uniformRealDistribution.sample(-d5, d5);
                    }
                    z = hasTies(dArr3, dArr4);
                    i8++;
                }
                if (z) {
                    throw LocalizedException.internalError();
                }
            }
        }
        double d6 = 0.0d;
        if (length < 10000) {
            double twoSampleStatistic = twoSampleStatistic(dArr3, dArr4);
            int length3 = dArr.length;
            int length4 = dArr2.length;
            double d7 = (long) length4 * length3;
            // Subtracting 1e-12 before ceil absorbs rounding in D·n1·n2. Example: D=0.5, n1·n2=4
            // gives ceil(1.999999999996) = 2, not 3.
            long floor = (long) MathFunctions.ceil((twoSampleStatistic - 1.0E-12d) * d7);
            MathFunctions.ceil((twoSampleStatistic + 1.0E-12d) * d7);
            // Counts monotone lattice paths whose point (i from sample 2, j from sample 1) keeps
            // |i·n1 − j·n2| under the bound. The array holds the previous row's counts, starting
            // with row i=0.
            double[] dArr9 = new double[length3];
            for (int i11 = 0; i11 < length3; i11++) {
                dArr9[i11] = pathStep(0, i11 + 1, length4, floor, length3);
            }
            for (int i12 = 1; i12 <= length4; i12++) {
                d6 = pathStep(i12, 0, length4, floor, length3);
                for (int i14 = 1; i14 <= length3; i14++) {
                    int i15 = i14 - 1;
                    double step = pathStep(i12, i14, length4, floor, length3);
                    // Paths to (i,j) are paths from the left plus paths from below, zeroed when
                    // the point is outside the bound; after the loops, d6 holds the count for (n2,
                    // n1).
                    d6 = (d6 + dArr9[i15]) * step;
                    dArr9[i15] = d6;
                }
            }
            // The p-value is one minus the share of all C(n1+n2, n2) paths that stay inside the
            // bound.
            return 1.0d - (d6 / CombinatoricsUtils.binomialCoefficientDouble(length3 + length4, length4));
        }
        // Large samples skip tie jittering and use the original arrays with an asymptotic series.
        double twoSampleStatistic2 = twoSampleStatistic(dArr, dArr2);
        int length6 = dArr.length;
        double d8 = dArr2.length;
        double d9 = length6;
        double[][] dArr10 = MathFunctions.table;
        // λ = √(n1·n2/(n1+n2))·D. When λ is 0, d6 stays 0 and the result is 1.
        double sqrt = Math.sqrt(d8 * d9 / (d8 + d9)) * twoSampleStatistic2;
        if (sqrt != 0.0d) {
            double d10 = (-2.0d) * sqrt * sqrt;
            long j = 1L;
            int i16 = -1;
            double d11 = 0.5d;
            double d12 = 1.0d;
            // Sums 0.5 − e^(−2λ²) + e^(−8λ²) − … until a term drops to 1e-20, then doubles the
            // sum. Example: λ=1 gives about 0.5 − 0.1353 + 0.0003 = 0.365, so 0.730 and p ≈ 0.270.
            for (; d12 > 1.0E-20d && j < 100000; j++) {
                double d13 = j;
                d12 = MathFunctions.exp(d10 * d13 * d13);
                d11 += i16 * d12;
                i16 *= -1;
            }
            if (j == 100000) {
                throw new LocalizedStateException(LocalizedCoreFormats.MAX_COUNT_EXCEEDED, 100000);
            }
            d6 = 2.0d * d11;
        }
        return 1.0d - d6;
    }

    /**
     * Version 3 uses V3Transform; any other version logs an error and uses DefaultTransform. A
     * missing or non-integer settings_version raises a JSONException, which is rethrown unchecked
     * and unchanged.
     */
    public final Settings parseSettings(JSONObject jSONObject) {
        try {
            SettingsTransform settingsTransform;
            int i = jSONObject.getInt("settings_version");
            if (i == 3) {
                settingsTransform = new V3Transform();
            } else {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
                settingsTransform = new DefaultTransform();
            }
            return settingsTransform.transform((ExpressionHelper) this.target, jSONObject);
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns the SquareRootHelper target's delegate, cast to Context, so a non-Context delegate
     * throws ClassCastException.
     */
    @Override // com.google.android.gms.internal.ads.zzfpj
    public final Object zza_5() {
        return (Context) ((SquareRootHelper) this.target).delegate;
    }

    /**
     * Passes i and the milliseconds from j until now, which is elapsed time if j came from
     * currentTimeMillis, to zzd on the target's h.
     */
    @Override // com.google.android.gms.internal.measurement.zzv
    public final void zza(int i, long j) {
        ((zzk) this.target).h.zzd(i, System.currentTimeMillis() - j);
    }

    /**
     * Works like the two-argument zza, also passing str to zze.
     */
    @Override // com.google.android.gms.internal.measurement.zzv
    public final void zzb(int i, long j, String str) {
        ((zzk) this.target).h.zze(i, System.currentTimeMillis() - j, str);
    }

    /**
     * Picks one of the zzj() fields from the ordinal and flags. Ordinal 0 uses m. Ordinal 1 uses g
     * if z, else f if z2, else h. Ordinal 3 uses n. Ordinal 4 uses j if z, else i if z2, else k.
     * Any other ordinal uses l. The list size then decides the call: 1, 2 and 3 elements go to c,
     * a and d, while an empty or longer list sends only str to b.
     */
    @Override // com.google.android.gms.internal.measurement.zzv
    public final void zza(zzs zzsVar, String str, List list, boolean z, boolean z2) {
        zzfy zzj;
        int ordinal = zzsVar.ordinal();
        if (ordinal == 0) {
            zzj = ((zzgt) this.target).zzj().m;
        } else if (ordinal != 1) {
            zzj = ordinal != 3 ? ordinal != 4 ? ((zzgt) this.target).zzj().l : (z ? ((zzgt) this.target).zzj().j : !z2 ? ((zzgt) this.target).zzj().k : ((zzgt) this.target).zzj().i) : ((zzgt) this.target).zzj().n;
        } else if (z) {
            zzj = ((zzgt) this.target).zzj().g;
        } else {
            zzj = !z2 ? ((zzgt) this.target).zzj().h : ((zzgt) this.target).zzj().f;
        }
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    zzj.b(str);
                    return;
                } else {
                    zzj.d(str, list.get(0), list.get(1), list.get(2));
                    return;
                }
            }
            zzj.a(list.get(0), str, list.get(1));
            return;
        }
        zzj.c(str, list.get(0));
    }

    /**
     * Leaves target null, so the first setOnce call stores its argument.
     */
    public ProxyHandler() {}

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original checked exception propagates as is. The RuntimeException return type is never
        // produced; it only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}

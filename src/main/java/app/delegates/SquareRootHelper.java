/*
 * Wraps one untyped delegate and an integer kind so a single class can act as a response listener,
 * a task continuation, a lazy provider and a helper for totalizer encoding, modular square roots
 * and JSON output. Each constructor fixes the delegate, and each method casts it to the one type
 * it needs, so a method works only on an instance built with the matching delegate and otherwise
 * fails with ClassCastException. Only toString reads kind.
 */
package app.delegates;

import formula.TermFactory;
import formula.Variable;

import callbacks.ResponseCallback;

import recaptcha.RecaptchaConfig;
import recaptcha.TokenRequest;

import lazy.Refreshable;

import app.locale.AppUtils;
import app.locale.ContextStore;
import app.stats.ProxyHandler;
import encoding.ClauseCollector;
import frames.Frame;
import json.JsonConfig;
import json.JsonEncoderContext;
import mathutil.MathUtils;
import modular.ModReducer;
import text.Strings;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzfw;
import com.google.android.gms.measurement.internal.zzhj;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzin;
import com.google.android.gms.measurement.internal.zznc;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public final class SquareRootHelper implements zzfu, ResponseCallback, Continuation, Refreshable {

    public final int kind;
    public Object delegate;


    /**
     * Walks the chain of frames linked through the v field, calling inspect on each one and
     * stopping at the first null link; a null argument returns false at once.
     */
    public static boolean hasNested(Frame frame) {
        if (frame != null) {
            frame.inspect();
            if (hasNested((Frame) ((androidx.fragment.app.j_2) frame).v)) {
                return true;
            }
        }
        return false;
    }


    /**
     * A null, empty or multi-character symbol gives UNINITIALIZED, so "xy" skips the lookup while
     * "x" becomes zzin.b('x'); the state is stored as the delegate under kind 3.
     */
    public static SquareRootHelper fromSymbol(String symbol) {
        zzim state = TextUtils.isEmpty(symbol)
                || symbol.length() > 1
                ? zzim.UNINITIALIZED
                : zzin.b(symbol.charAt(0));
        return new SquareRootHelper(state, 3);
    }


    /**
     * Encodes at most rhs of the variables true: the index returned by prepare is shared by
     * buildCounter and encodeBound, and the literals are pushed unnegated. currentBound ends one
     * above rhs, and IncrementalState keeps the outputs and index on the ResultReceiver2 delegate
     * that the TermFactory constructor sets.
     */
    public void encodeTotalizer(ClauseCollector result, Variable[] variables, int rhs) {
        ResultReceiver2 cls = ((ResultReceiver2) delegate);
        int indexA = cls.prepare(result, rhs, variables.length);
        for (Variable variable : variables) {
            cls.literals.push(variable);
        }
        cls.buildCounter(indexA, cls.upperOutputs, cls.lowerOutputs, variables.length);
        cls.encodeBound(rhs, indexA);
        cls.currentBound = rhs + 1;
        cls.incrementalState = new IncrementalState(result, EncoderConfig.AtMostEncoder.MODULAR_TOTALIZER, rhs, cls.upperOutputs, cls.lowerOutputs, indexA);
    }

    /**
     * Forwards every argument unchanged to the zznc delegate's s method.
     */
    @Override
    public void b(String name, int status, IOException error, byte[] body, Map headers) {
        ((zznc) delegate).s(name, status, error, body, headers);
    }


    // Square roots of "moduli" modulo each prime remainders[ii], the smaller of the two roots each.
    public int[] computeSquareRoots(int num, BigInteger moduli, int[] remainders) {
        // The delegate must be a TaggedDelegate, as SquareRootHelper(int) sets for kinds other
        // than 2 and 10, or the cast in the loop throws at the first nonzero residue.
        ModReducer modRoot = new ModReducer(moduli);
        int[] root = new int[num];
        // The loop never visits index 0, which holds moduli mod 2 from its low bit.
        root[0] = moduli.intValue() & 1;
        // Entries run from num − 1 down to 1, so remainders needs at least num entries; a zero
        // residue leaves the entry at 0, its own root.
        for (int ii = num - 1; ii > 0; --ii) {
            int remainder = remainders[ii];
            int residue = modRoot.mod(remainder);
            if (residue > 0) {
                // The low three bits pick the method: 3 or 7 means p ≡ 3 (mod 4), 5 means p ≡ 5
                // (mod 8), an even value means an even modulus, and 1 goes to Tonelli-Shanks.
                int lobits = remainder & 7;
                Object tagged = ((TaggedDelegate) delegate).delegate;
                int int1;
                if (lobits == 3 || lobits == 7) {
                    // p = 3 (mod 4): root = residue^((p+1)/4)
                    int1 = MathUtils.modPow(residue, remainder + 1 >> 2, remainder);
                    if (int1 > (remainder >> 1))
                        int1 = remainder - int1;
                } else if (lobits == 5) {
                    // p = 5 (mod 8): Atkin's formula
                    long a = residue;
                    long modulus = remainder;
                    // Products are taken in long so they cannot overflow int for large moduli.
                    // Example p = 5, residue 4: 2a = 3, v = 3⁰ = 1, root = (3 − 1)·4 mod 5 = 3,
                    // then 5 − 3 = 2, and 2·2 = 4.
                    int twoA = (int) ((a << 1) % modulus);
                    long v = MathUtils.modPow(twoA, remainder >> 3, remainder);
                    int1 = (int) ((twoA * (v * v % modulus) % modulus - 1L) * (int) (a * v % modulus) % modulus);
                    if (int1 > (remainder >> 1))
                        int1 = remainder - int1;
                } else {
                    if ((lobits & 1) != 1) {
                        // even modulus: brute-force search
                        int i = 0;
                        // The search stops at the first i up to (p − 1) / 2 with i² ≡ residue;
                        // with no match i ends at limit + 1. Example p = 2, residue 1: i = 0
                        // fails, and i = 1 leaves the loop and is kept.
                        residue = residue % remainder;
                        int limit = remainder - 1 >> 1;
                        for (; i <= limit; i++) {
                            long l = i;
                            if ((int) (l * l % remainder) == residue)
                                break;
                        }
                        if (i > (remainder >> 1)) {
                            i = remainder - i;
                        }
                        int1 = i;
                    } else {
                        // p = 1 (mod 8): Tonelli-Shanks, starting from the smallest quadratic non-residue
                        int even = remainder - 1;
                        int S = Integer.numberOfTrailingZeros(even);
                        int Q = even >> S;
                        int p = 2;
                        for (; AppUtils.jacobiSymbol(p, remainder) != -1; p++) {
                        }
                        // p − 1 = Q·2^S with Q odd, and the loop keeps R² ≡ residue·t. Example p =
                        // 17, residue 13, z = 3: S = 4, Q = 1, c = 3, R = 13, t = 13.
                        int c = MathUtils.modPow(p, Q, remainder);
                        int R = MathUtils.modPow(residue, Q + 1 >> 1, remainder);
                        int t = MathUtils.modPow(residue, Q, remainder);
                        search:
                        while (t != 1) {
                            // least i, 0 < i < S, with t^(2^i) = 1 (mod p)
                            for (int i = 1; i < S; i++) {
                                // Each hit scales R by b and squares b into c, shrinking S.
                                // Continuing: i = 2 gives b = 9, R = 15, c = 13, t = 16; then i =
                                // 1 gives R = 8, t = 1, and 8² = 64 ≡ 13.
                                if (MathUtils.modPow(t, 1 << i, remainder) == 1) {
                                    long b = MathUtils.modPow(c, 1 << S - i - 1, remainder);
                                    long modulus = remainder;
                                    R = (int) (R * b % modulus);
                                    c = (int) (b * b % modulus);
                                    t = (int) ((long) t * c % modulus);
                                    S = i;
                                    continue search;
                                }
                            }
                            // Reached on the first pass when residue is not a square modulo p,
                            // since then t^(2^(S−1)) ≡ −1.
                            throw new IllegalStateException(Strings.concat(S, "Tonelli-Shanks did not find an 'i' < M="));
                        }
                        if (R > (remainder >> 1)) {
                            R = remainder - R;
                        }
                        int1 = R;
                    }
                }
                root[ii] = int1;
            }
        }
        return root;
    }

    public String toJsonString(Object obj) {
        // A fresh encoder context is built from the JsonConfig delegate's settings, and obj is
        // written, closed and flushed before the buffer is read; a swallowed IOException returns
        // only what was written so far.
        StringWriter stringWriter = new StringWriter();
        try {
            JsonConfig json = (JsonConfig) delegate;
            JsonEncoderContext jsonWriter = new JsonEncoderContext
                    (stringWriter, json.encoders, json.valueEncoders, json.fallbackEncoder, json.ignoreNullValues);
            jsonWriter.add(obj);
            jsonWriter.close();
            jsonWriter.writer.flush();
        } catch (IOException e) {
            // ignored
        }
        return stringWriter.toString();
    }


    /**
     * A non-empty b returns false at once; otherwise the answer is i.v(3), after zzhj.d has been
     * called on i.
     */
    public boolean isLoggingEnabled() {
        zzhj result = ((zzhj) delegate);
        if (!TextUtils.isEmpty(result.b)) {
            return false;
        }
        zzfw monitor = result.i;
        zzhj.d(monitor);
        return monitor.v(3);
    }


    /**
     * The flag is ignored and delegate stays null, so only toString can run without a
     * NullPointerException.
     */
    public SquareRootHelper(int i, boolean flag) {
        this.kind = i;
    }


    @Override
    public Object then(Task task) {
        boolean successful = task.isSuccessful();
        TokenRequest client = ((TokenRequest) delegate);
        if (!successful) {
            Exception error = task.getException();
            Preconditions.checkNotNull(error);

            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + error
                    .getMessage() + "\n\n Failing open with a fake token.");
            return client.withToken("NO_RECAPTCHA");
        }
        String recaptchaToken = (String) task.getResult();
        return client.withToken(recaptchaToken);
    }


    /**
     * Needs a two-level chain: the ProxyHandler's target must be a SquareRootHelper whose delegate
     * is a Context, wrapped in a new ContextStore on each call.
     */
    @Override
    public Object provide() {
        ProxyHandler handler = (ProxyHandler) delegate;
        return new ContextStore((Context) ((SquareRootHelper) handler.target).delegate);
    }

    /**
     * Kind 0 gives the bare class name; any other kind uses Object's default form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return getClass().getSimpleName();
            default:
                return super.toString();
        }
    }

    public SquareRootHelper(Object object, int i) {
        this.kind = i;
        delegate = object;
    }

    /**
     * Kind 2 gets AppUtils(13), kind 10 an empty HashMap, and any other kind a no-argument
     * TaggedDelegate.
     */
    public SquareRootHelper(int i) {
        kind = i;
        switch (i) {
            case 2:
                delegate = new AppUtils(13);
                break;
            case 10:
                delegate = new HashMap();
                break;
            default:
                delegate = new TaggedDelegate();
                break;
        }
    }

    public SquareRootHelper(TermFactory factory) {
        this.kind = 0;
        this.delegate = new ResultReceiver2(factory);
    }

    /**
     * Kind 6; a null config is rejected before it is stored.
     */
    public SquareRootHelper(RecaptchaConfig config) {
        this.kind = 6;
        Preconditions.checkNotNull(config);
        this.delegate = config;
    }
}

/*
 * Restores two kinds of objects from Android Bundles, using an int type set at construction to
 * choose between them. Through its other interfaces the class also wraps a t0.b_2 into a y0.i_2,
 * supplies random Base64 tokens and null-checks callback arguments. The remaining static methods
 * concatenate strings, sum ints, pick an erf description text, send a formatted message to
 * t0.n_2.f and nest ExprOps calls.
 */
package app.bundle;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import expr.ExprOps;
import expr.ExprSymbol;
import expr.ExprVariable;
import expr.Operand;
import expr.ResultSinkBase;
import expr.Term;

import java.util.Objects;

import q0.C_2;

public final class UtilityRestorer implements q0.e_2.a_2, G5.e_2, t0.m_2.a_2, G5.o_2 {
    /**
     * e has its own branch only for 4 and sends every other value to the Uri builder branch.
     * invoke behaves the same for every value.
     */
    public final int type;

    public UtilityRestorer(int i) {
        this.type = i;
    }

    @Override // t0.m_2.a_2
    public void invoke(Object obj) {
        switch (this.type) {
            case 12:
                Objects.requireNonNull((y0.b_2) obj);
                return;
            case 13:
                Objects.requireNonNull((y0.b_2) obj);
                return;
            case 14:
                Objects.requireNonNull((y0.b_2) obj);
                return;
            default:
                Objects.requireNonNull((y0.b_2) obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Casts the input to t0.b_2 and wraps it in a new y0.i_2; an input of any other type
        // throws ClassCastException.
        return new y0.i_2((t0.b_2) obj);
    }

    @Override // q0.e_2.a_2
    public final q0.e_2 e(Bundle bundle) {
        switch (this.type) {
            case 4:
                int ratingType = bundle.getInt(C_2.a, -1);
                // Requires the int under C_2.a to be 0; a missing key reads as -1 and fails. This
                // matches the value RatingOrUriRestorer routes to q0.n_2.g.
                SessionState.checkArgument(ratingType == 0);
                // A false or missing q0.n_2.e flag selects the no-argument constructor. Only when
                // the flag is true is q0.n_2.f read, defaulting to false.
                return bundle.getBoolean(q0.n_2.e, false) ? new q0.n_2(bundle.getBoolean(q0.n_2.f, false)) : new q0.n_2();
            default:
                q0.p_2.i_2.a_2 builder = new q0.p_2.i_2.a_2();
                Uri uri = (Uri) bundle.getParcelable(q0.p_2.i_2.h);
                // The Uri is the one required field. The five strings may remain null, and the two
                // ints default to 0 when absent.
                Objects.requireNonNull(uri);
                builder.a = uri;
                builder.b = bundle.getString(q0.p_2.i_2.i);
                builder.c = bundle.getString(q0.p_2.i_2.j);
                builder.d = bundle.getInt(q0.p_2.i_2.k, 0);
                builder.e = bundle.getInt(q0.p_2.i_2.l, 0);
                builder.f = bundle.getString(q0.p_2.i_2.m);
                builder.g = bundle.getString(q0.p_2.i_2.n);
                return new q0.p_2.i_2(builder);
        }
    }

    @Override
    public Object get() {
        // 12 random bytes as URL-safe Base64 without line wrapping
        byte[] bytes = new byte[12];
        y0.j_2.i.nextBytes(bytes);
        // Flag 10 equals Base64.URL_SAFE | Base64.NO_WRAP. Because 12 bytes divide evenly by 3,
        // the token is exactly 16 characters with no padding.
        return Base64.encodeToString(bytes, 10);
    }

    public static String erfMethodDescription(int i) {
        // Only 1 and 2 return text; any other value reaches throw null, which raises
        // NullPointerException.
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            return "erf is using W.J. Cody algorithm";
        }
        return "erf is using A&S 7.1.5/7.1.26 with error 1.E-7";
    }

    public static int sumFourInts(int i, int i2, int i3, int i4) {
        // Plain int addition, so large inputs wrap around on overflow.
        return i + i2 + i3 + i4;
    }

    public static Term scaleAndShift(ResultSinkBase resultSinkBase, Operand operand, ExprSymbol exprSymbol, ExprSymbol exprSymbol2) {
        return ExprOps.plus(ExprOps.div(ExprOps.times(resultSinkBase, exprSymbol), exprSymbol2), operand);
    }

    public static Term negatedScaledSum(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3) {
        return ExprOps.negate(ExprOps.cos(ExprOps.div(exprVariable3, ExprOps.times(exprVariable, exprVariable2))));
    }

    public static String concatThreeStrings(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        // Mutates the caller's builder and returns its entire contents, not just the appended
        // part.
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder buildFivePartString(int i, String str, String str2, int i2, String str3) {
        // Output order is str, i, str2, i2, str3. For example, (1, "a", "b", 2, "c") gives
        // "a1b2c".
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder concatTwoToBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder concatFiveStrings(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static void logFormattedMessage(int i, String str, String str2) {
        // str2 is passed as the first argument to t0.n_2.f, and str followed by i as the second.
        t0.n_2.f(str2, new StringBuilder(str).append(i).toString());
    }

    public UtilityRestorer(y0.b_2.a_2 eventInfo, Object value, int i) {
        // type comes straight from the third argument, so the caller picks the branch the same way
        // as with the one-int constructor.
        this.type = i;
    }
}

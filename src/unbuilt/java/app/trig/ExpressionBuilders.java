/*
 * Groups several unrelated callbacks behind one class, each reached through a different interface:
 * a value mapper that zeroes an unset marker, a frame-id filter, a reflective constructor lookup,
 * a device-type classifier based on system features, a Bundle reader and a registrar delegate. It
 * also carries static helpers that nest D_2 and t_2 calls into expression objects, build strings,
 * and map the codes 1 to 10 to names or bytes. kind is fixed at construction and is read only by
 * c.
 */
package app.trig;

import G0.J_2;

import N0.n_2;

import Z5.u_2;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import ec.D_2;
import ec.M_2;
import ec.N_2;
import ec.S_2;
import ec.V_2;
import ec.l_2;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import app.bundle.t_2;

import oc.q_2;

public final class ExpressionBuilders implements q0.e_2.a_2, Z5.d_2, E6.f_2.a_2, N0.j_2.a_2.a_3, a1.g_2.a_2, G5.e_2 {
    public final int kind;

    public ExpressionBuilders(int kind) {
        this.kind = kind;
    }

    /**
     * Codes outside 1 to 10 give the four-letter string "null", not a null reference; for example,
     * 3 gives "IMPL".
     */
    public static String getSwitchName(int input) {
        return switch (input) {
            case 1 -> "PBC";
            case 2 -> "EQUIV";
            case 3 -> "IMPL";
            case 4 -> "OR";
            case 5 -> "AND";
            case 6 -> "NOT";
            case 7 -> "LITERAL";
            case 8 -> "TRUE";
            case 9 -> "FALSE";
            case 10 -> "NONE";
            default -> "null";
        };
    }

    /**
     * prefix and suffix stay appended to the caller's builder, so repeated calls accumulate text.
     * sb_message is only checked for null with getClass, because logging goes through the static
     * H3.c_2.z.
     */
    public static void appendAndLog(StringBuilder builder, String prefix, String suffix, H3.c_2 sb_message) {
        builder.append(prefix);
        builder.append(suffix);
        String logMessage = builder.toString();
        sb_message.getClass();
        H3.c_2.z(logMessage);
    }

    /**
     * D_2.a1 runs first with the flag and both terms, and the returned value is built from sym1
     * and sym2 alone.
     */
    public static ec.c_2 buildPair(int combineFlag, ec.d_2 term, ec.d_2 term2, S_2 sym1, S_2 sym2) {
        D_2.a1(combineFlag, term, term2);
        return D_2.A(D_2.d3(sym1, sym2));
    }

    /**
     * Same nesting as buildBranch with variables in the symbol positions: D_2.p2 of exprVariable
     * and the scalar, then D_2.d3 with compositeStep, then t_2.j1 with exprVariable2.
     */
    public static ec.d_2 buildLeft(ec.c_2 compositeStep, N_2 exprScalar, V_2 exprVariable, V_2 exprVariable2) {
        return t_2.j1(D_2.d3(compositeStep, D_2.p2(exprVariable, exprScalar)), exprVariable2);
    }

    public static ec.d_2 buildRight(ec.i_2 expressionBase, N_2 exprScalar, ec.d_2 term, V_2 exprVariable) {
        return t_2.y3(D_2.d3(term, D_2.p2(expressionBase, exprScalar)), exprVariable);
    }

    /**
     * Calls run innermost first: D_2.U2 on exprVariable, D_2.d3 with exprVariable2, D_2.f2 with
     * exprVariable3, D_2.V2, D_2.d3 with expressionBase, and finally D_2.p2 with exprScalar.
     */
    public static ec.d_2 buildNested(ec.i_2 expressionBase, N_2 exprScalar, V_2 exprVariable, V_2 exprVariable2, V_2 exprVariable3) {
        return D_2.p2(D_2.d3(expressionBase, D_2.V2(D_2.f2(exprVariable3, D_2.d3(exprVariable2, D_2.U2(exprVariable))))), exprScalar);
    }

    /**
     * Same shape as buildGuarded without the U2 step: d3 of the first two symbols, f2 with the
     * third, then p2 with the scalar.
     */
    public static ec.d_2 buildSequence(N_2 exprScalar, S_2 exprSymbol, S_2 exprSymbol2, S_2 exprSymbol3) {
        return D_2.p2(D_2.f2(exprSymbol3, D_2.d3(exprSymbol, exprSymbol2)), exprScalar);
    }

    public static ec.d_2 buildBranch(S_2 exprSymbol, N_2 exprScalar, ec.c_2 compositeStep, S_2 exprSymbol2) {
        return t_2.j1(D_2.d3(compositeStep, D_2.p2(exprSymbol, exprScalar)), exprSymbol2);
    }

    public static ec.d_2 buildGuarded(S_2 exprSymbol, S_2 exprSymbol2, S_2 exprSymbol3, l_2 operand) {
        return D_2.p2(D_2.f2(exprSymbol3, D_2.d3(exprSymbol2, D_2.U2(exprSymbol))), operand);
    }

    /**
     * D_2.U2 is applied to the variable before D_2.W2 joins it with term; t_2.E then pairs that
     * result with the scalar.
     */
    public static ec.d_2 buildNegated(V_2 exprVariable, ec.d_2 term, N_2 exprScalar) {
        return t_2.E(D_2.W2(term, D_2.U2(exprVariable)), exprScalar);
    }

    public static ec.d_2 buildImplied(V_2 exprVariable, V_2 exprVariable2, ec.a_2 resultSinkBase, N_2 exprScalar) {
        return t_2.E(D_2.f2(resultSinkBase, D_2.d3(exprVariable, exprVariable2)), exprScalar);
    }

    /**
     * Only the first two variables pass through D_2.s; the outer d3, f2 and p2 add variables
     * three, four and five in that order.
     */
    public static ec.d_2 buildGrouped(V_2 exprVariable, V_2 exprVariable2, V_2 exprVariable3, V_2 exprVariable4, V_2 exprVariable5) {
        return D_2.p2(D_2.f2(exprVariable4, D_2.d3(exprVariable3, D_2.s(D_2.d3(exprVariable, exprVariable2)))), exprVariable5);
    }

    public static ec.e_2 buildConditional(ec.i_2 expressionBase, l_2 operand, V_2 exprVariable, ec.a_2 resultSinkBase, V_2 exprVariable2) {
        return t_2.A(resultSinkBase, t_2.j1(D_2.p2(expressionBase, operand), exprVariable), exprVariable2);
    }

    /**
     * The inner part has buildSequence's shape with variables in place of symbols, and term is
     * joined last by D_2.d3.
     */
    public static ec.a_2 buildOr(ec.d_2 term, N_2 exprScalar, V_2 exprVariable, V_2 exprVariable2, V_2 exprVariable3) {
        return D_2.d3(term, D_2.p2(D_2.f2(exprVariable3, D_2.d3(exprVariable, exprVariable2)), exprScalar));
    }

    public static ec.a_2 buildAnd(N_2 exprScalar, V_2 exprVariable, N_2 exprScalar2, V_2 exprVariable2) {
        return D_2.d3(exprVariable2, D_2.p2(D_2.d3(exprScalar, exprVariable), exprScalar2));
    }

    public static ec.i_2 buildXor(ec.a_2 resultSinkBase, V_2 exprVariable, V_2 exprVariable2, V_2 exprVariable3) {
        return D_2.f2(resultSinkBase, D_2.d3(exprVariable3, D_2.p2(exprVariable, exprVariable2)));
    }

    public static ec.i_2 buildChain(ec.i_2 expressionBase, V_2 exprVariable, ec.d_2 term, V_2 exprVariable2, q_2 expression) {
        return D_2.f2(expression, t_2.A(term, t_2.j1(expressionBase, exprVariable), exprVariable2));
    }

    public static ec.i_2 buildTernary(N_2 exprScalar, V_2 exprVariable, V_2 exprVariable2, V_2 exprVariable3, V_2 exprVariable4) {
        return D_2.f2(exprVariable4, D_2.d3(exprVariable3, D_2.p2(D_2.p2(exprVariable, exprVariable2), exprScalar)));
    }

    /**
     * t_2.Q3 places exprVariable between the two terms; the t_2.A result wrapped around it is
     * passed to D_2.S1 to produce the q_2 value.
     */
    public static q_2 buildCombined(ec.d_2 term, ec.d_2 term2, ec.a_2 resultSinkBase, V_2 exprVariable, V_2 exprVariable2) {
        return D_2.S1(t_2.A(resultSinkBase, t_2.Q3(term, exprVariable, term2), exprVariable2));
    }

    /**
     * StringBuilder.append(Object) goes through String.valueOf, so a null expressionList appears
     * as "null" in the text given to sb_message.X.
     */
    public static M_2 buildMessage(String prefix, oc.a_2 expressionList, String suffix, ac.c_2 sb_message) {
        return sb_message.X(new StringBuilder(prefix).append(expressionList).append(suffix).toString());
    }

    /**
     * For example, concatWithInt(5, "a", "b") returns "a5b".
     */
    public static String concatWithInt(int i, String prefix, String suffix) {
        return new StringBuilder(prefix).append(i).append(suffix).toString();
    }

    public static String concatWithFragment(String prefix, androidx.fragment.app.j_2 fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Returns the builder's whole contents, including any text it held before this call, and
     * leaves str and c appended.
     */
    public static String appendChar(StringBuilder builder, String str, char c) {
        builder.append(str);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Codes 1 to 9 map to one less (4 gives 3), 10 maps to 66, and any other code raises
     * NullPointerException through throw null.
     */
    public static byte toOrdinal(int input) {
        return switch (input) {
            case 1 ->
                //PBC
                    (byte) 0;
            case 2 ->
                //EQUIV
                    (byte) 1;
            case 3 ->
                //IMPL
                    (byte) 2;
            case 4 ->
                //OR
                    (byte) 3;
            case 5 ->
                //AND
                    (byte) 4;
            case 6 ->
                //NOT
                    (byte) 5;
            case 7 ->
                //LITERAL
                    (byte) 6;
            case 8 ->
                //TRUE
                    (byte) 7;
            case 9 ->
                //FALSE
                    (byte) 8;
            case 10 ->
                //NONE
                    (byte) 66;
            default -> throw null;
        };
    }

    @Override // a1.g_2.a_2
    public Object apply(Object obj) {
        // The cast throws ClassCastException for any other argument type; the long result is boxed
        // as a Long on return.
        long value = ((j1.b_2) obj).b;
        // the unset marker (Long.MIN_VALUE + 1) is reported as zero
        return value == -9223372036854775807L ? 0L : value;
    }

    @Override // G5.e_2
    public boolean c(int i, int i2, int i3, int i4, int i5) {
        // Kind 8 rejects every id. Other kinds check the bytes: with i = 3, the bytes 67, 79, 77,
        // 77 pass but 67, 79, 77, 0 fail; with i = 2 the fourth byte is never checked.
        switch (this.kind) {
            case 8:
                return false;
            default:
                // accepts "COMM" and "MLLT" frame ids (three-letter ids when i == 2)
                return (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) || (i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2));
        }
    }

    @Override // N0.j_2.a_2.a_3
    public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        // The class is looked up by name at call time, so ClassNotFoundException surfaces when it
        // is absent. asSubclass throws ClassCastException if the class doesn't extend n_2, and
        // only a public no-argument constructor is returned.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(n_2.class).getConstructor(new Class[0]);
    }

    @Override // E6.f_2.a_2
    public String d(Context context) {
        // Features are checked in the order television, watch, automotive, embedded, and the first
        // match wins; a device with none of them gets the empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override // q0.e_2.a_2
    public q0.e_2 e(Bundle bundle) {
        // A missing list yields a no-argument J_2. Otherwise t0.a_2.a converts the entries using
        // q0.J_2.h, and they are copied into a q0.J_2 array for the J_2 constructor.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(J_2.e);
        return parcelableArrayList == null ? new J_2() : new J_2((q0.J_2[]) t0.a_2.a(q0.J_2.h, parcelableArrayList).toArray(new q0.J_2[0]));
    }

    @Override // Z5.d_2
    public Object b(u_2 componentContainer) {
        return FirebaseSessionsRegistrar.b(componentContainer);
    }
}

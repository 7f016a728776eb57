/*
 * Static helpers that feed their arguments into fixed nests of ExprConstants and ExprUtil calls
 * and return the outermost result. No state is kept and no argument is checked, so a helper's only
 * effect is the tree it builds from the given nodes. Many helpers share the core f2(third,
 * d3(first, second)) and differ only in the layers around it. Choosing the right one therefore
 * depends on the exact nesting, not just the parameter types.
 */
package app.bundle;

import expr.CompositeStep;
import expr.Equation;
import expr.Expr;
import expr.ExprConstants;
import expr.ExprScalar;
import expr.ExprSymbol;
import expr.ExprVariable;
import expr.Operand;
import expr.ResultSinkBase;
import expr.Term;

import eval.Binding;
import eval.Evaluable;

// Shared helpers that compose expression nodes in fixed shapes.
public final class ExprFactory {

    /**
     * Returns V2(f2(fifth, d3(fourth, Z2(core)))), where core is f2(third, d3(first, second)).
     * buildChainVFour returns the d3 part of this same tree.
     */
    public static Term buildChainVFive(ExprVariable first, ExprVariable second, ExprVariable third, ExprVariable fourth, ExprVariable fifth) {
        return ExprConstants.V2(
            ExprConstants.f2(
                fifth,
                ExprConstants.d3(
                    fourth,
                    ExprConstants.Z2(
                        ExprConstants.f2(
                            third,
                            ExprConstants.d3(first, second)
                        )
                    )
                )
            )
        );
    }

    public static ResultSinkBase buildChainVFour(ExprVariable first, ExprVariable second, ExprVariable third, ExprVariable fourth) {
        return ExprConstants.d3(
            fourth,
            ExprConstants.Z2(
                ExprConstants.f2(
                    third,
                    ExprConstants.d3(first, second)
                )
            )
        );
    }

    /**
     * Same core as buildChainVFive, with N2 in place of Z2 and no V2 wrapper.
     */
    public static Expr buildChainIFive(ExprVariable first, ExprVariable second, ExprVariable third, ExprVariable fourth, ExprVariable fifth) {
        return ExprConstants.f2(
            fifth,
            ExprConstants.d3(
                fourth,
                ExprConstants.N2(
                    ExprConstants.f2(
                        third,
                        ExprConstants.d3(first, second)
                    )
                )
            )
        );
    }

    /**
     * Identical to buildChainVFive except that c0 replaces Z2.
     */
    public static Term buildChainVFiveZ(ExprVariable first, ExprVariable second, ExprVariable third, ExprVariable fourth, ExprVariable fifth) {
        return ExprConstants.V2(
            ExprConstants.f2(
                fifth,
                ExprConstants.d3(
                    fourth,
                    ExprConstants.c0(
                        ExprConstants.f2(
                            third,
                            ExprConstants.d3(first, second)
                        )
                    )
                )
            )
        );
    }

    /**
     * Returns T1(j1(d3(first, second))). The j1 here is ExprConstants.j1, not the ExprUtil.j1 used
     * by the join helpers.
     */
    public static CompositeStep buildUnaryLink(Operand first, ExprVariable second) {
        return ExprConstants.T1(
            ExprConstants.j1(
                ExprConstants.d3(
                    first,
                    second
                )
            )
        );
    }

    /**
     * Returns W(f2(third, d3(first, second))) for three symbols.
     */
    public static CompositeStep buildSeriesS(ExprSymbol first, ExprSymbol second, ExprSymbol third) {
        return ExprConstants.W(
            ExprConstants.f2(
                third,
                ExprConstants.d3(first, second)
            )
        );
    }

    /**
     * Unlike most helpers, the d3 result is the first argument of f2 and fourth the second. third
     * is paired with first inside d3, and the scalar second is appended last by p2.
     */
    public static Term buildLinkANSS(ResultSinkBase first, ExprScalar second, ExprSymbol third, ExprSymbol fourth) {
        return ExprConstants.p2(
            ExprConstants.f2(
                ExprConstants.d3(first, third),
                fourth
            ),
            second
        );
    }

    /**
     * d3 takes second before first, so the sink follows the symbol: V2(f2(third, d3(second,
     * first))).
     */
    public static Term buildLinkASS(ResultSinkBase first, ExprSymbol second, ExprSymbol third) {
        return ExprConstants.V2(
            ExprConstants.f2(
                third,
                ExprConstants.d3(second, first)
            )
        );
    }

    /**
     * Builds ExprUtil.j1(d3(third, p2(first, second)), fourth). buildJoinINIS builds the same tree
     * with an ExprScalar in place of this Operand.
     */
    public static Term buildJoinILIS(Expr first, Operand second, Expr third, ExprSymbol fourth) {
        return ExprUtil.j1(
            ExprConstants.d3(
                third,
                ExprConstants.p2(first, second)
            ),
            fourth
        );
    }

    public static Term buildJoinINIS(Expr first, ExprScalar second, Expr third, ExprSymbol fourth) {
        return ExprUtil.j1(
            ExprConstants.d3(
                third,
                ExprConstants.p2(first, second)
            ),
            fourth
        );
    }

    /**
     * Returns p2(fourth, W2(third, d3(first, second))), with the sink fourth leading.
     */
    public static Term buildLinkNVVA(ExprScalar first, ExprVariable second, ExprVariable third, ResultSinkBase fourth) {
        return ExprConstants.p2(
            fourth,
            ExprConstants.W2(
                third,
                ExprConstants.d3(first, second)
            )
        );
    }

    /**
     * Returns p2(f2(fourth, d3(third, p2(first, second))), fifth). The Binding fourth leads the f2
     * call.
     */
    public static Term buildLinkSSSCS(ExprSymbol first, ExprSymbol second, ExprSymbol third, Binding fourth, ExprSymbol fifth) {
        return ExprConstants.p2(
            ExprConstants.f2(
                fourth,
                ExprConstants.d3(
                    third,
                    ExprConstants.p2(first, second)
                )
            ),
            fifth
        );
    }

    /**
     * The usual core, with a CompositeStep as second; p2 then appends fourth.
     */
    public static Term buildLinkVCVV(ExprVariable first, CompositeStep second, ExprVariable third, ExprVariable fourth) {
        return ExprConstants.p2(
            ExprConstants.f2(
                third,
                ExprConstants.d3(first, second)
            ),
            fourth
        );
    }

    /**
     * first goes through U2 alone, and f2 puts the Term second before it. The result goes with
     * third to ExprUtil.b2.
     */
    public static Term buildWrapVDN(ExprVariable first, Term second, ExprScalar third) {
        return ExprUtil.b2(
            ExprConstants.f2(second, ExprConstants.U2(first)),
            third
        );
    }

    /**
     * Like buildWrapVDN, but with W2 and ExprUtil.E in place of f2 and ExprUtil.b2.
     */
    public static Term buildWrapVAN(ExprVariable first, ResultSinkBase second, ExprScalar third) {
        return ExprUtil.E(
            ExprConstants.W2(second, ExprConstants.U2(first)),
            third
        );
    }

    public static Term buildWrapVNVN(ExprVariable first, ExprScalar second, ExprVariable third, ExprScalar fourth) {
        return ExprUtil.E(
            ExprConstants.d3(
                third,
                ExprConstants.p2(first, second)
            ),
            fourth
        );
    }

    /**
     * b2 receives W2(third, d3(second, U2(first))) and fourth. The BundleCreator helper of similar
     * name uses f2 here.
     */
    public static Term buildWrapVVAN(ExprVariable first, ExprVariable second, ResultSinkBase third, ExprScalar fourth) {
        return ExprUtil.b2(
            ExprConstants.W2(
                third,
                ExprConstants.d3(second, ExprConstants.U2(first))
            ),
            fourth
        );
    }

    /**
     * c0 wraps the core and p2 appends fourth. buildLinkVVVZ is the same tree with a0.
     */
    public static Term buildLinkVVVV(ExprVariable first, ExprVariable second, ExprVariable third, ExprVariable fourth) {
        return ExprConstants.p2(
            ExprConstants.c0(
                ExprConstants.f2(
                    third,
                    ExprConstants.d3(first, second)
                )
            ),
            fourth
        );
    }

    /**
     * W wraps the core, d3 places fourth before it, and p2 appends fifth.
     */
    public static Term buildLinkVVVVV(ExprVariable first, ExprVariable second, ExprVariable third, ExprVariable fourth, ExprVariable fifth) {
        return ExprConstants.p2(
            ExprConstants.d3(
                fourth,
                ExprConstants.W(
                    ExprConstants.f2(
                        third,
                        ExprConstants.d3(first, second)
                    )
                )
            ),
            fifth
        );
    }

    /**
     * The String goes through ExprConstants.d, unlike the c or h used by the other named helpers,
     * and it follows second inside d3.
     */
    public static Term buildNamedDS(String first, Term second, ExprSymbol third) {
        return ExprUtil.j1(
            ExprConstants.d3(
                second,
                ExprConstants.d(first)
            ),
            third
        );
    }

    /**
     * first goes through ExprConstants.h and follows second. The Evaluable third leads f2, and the
     * result goes with fourth to ExprUtil.E.
     */
    public static Term buildNamedVLN(String first, ExprVariable second, Evaluable third, ExprScalar fourth) {
        return ExprUtil.E(
            ExprConstants.f2(
                third,
                ExprConstants.d3(
                    second,
                    ExprConstants.h(first)
                )
            ),
            fourth
        );
    }

    /**
     * Only helper returning an Equation. ExprUtil.F3(first, second) goes with third to
     * ExprUtil.j1, and ExprUtil.A receives fourth, that result and fifth in that order.
     */
    public static Equation buildPairResult(ResultSinkBase first, ExprVariable second, ExprVariable third, ResultSinkBase fourth, ExprVariable fifth) {
        return ExprUtil.A(
            fourth,
            ExprUtil.j1(
                ExprUtil.F3(first, second),
                third
            ),
            fifth
        );
    }

    /**
     * Here the sink first leads f2, where the core shape puts the third parameter: d3(fourth,
     * f2(first, d3(second, third))).
     */
    public static ResultSinkBase buildLinkAVVV(ResultSinkBase first, ExprVariable second, ExprVariable third, ExprVariable fourth) {
        return ExprConstants.d3(
            fourth,
            ExprConstants.f2(
                first,
                ExprConstants.d3(second, third)
            )
        );
    }

    /**
     * Returns d3(fifth, p2(core, fourth)) for five symbols.
     */
    public static ResultSinkBase buildLinkSSSSS(ExprSymbol first, ExprSymbol second, ExprSymbol third, ExprSymbol fourth, ExprSymbol fifth) {
        return ExprConstants.d3(
            fifth,
            ExprConstants.p2(
                ExprConstants.f2(
                    third,
                    ExprConstants.d3(first, second)
                ),
                fourth
            )
        );
    }

    public static ResultSinkBase buildLinkVVVW(ExprVariable first, ExprVariable second, ExprVariable third, ExprVariable fourth) {
        return ExprConstants.d3(
            fourth,
            ExprConstants.p2(
                third,
                ExprConstants.W2(first, second)
            )
        );
    }

    /**
     * The String goes through ExprConstants.c and trails the sink inside p2. The symbol third
     * leads the outer d3.
     */
    public static ResultSinkBase buildNamedAS(String first, ResultSinkBase second, ExprSymbol third) {
        return ExprConstants.d3(
            third,
            ExprConstants.p2(
                second,
                ExprConstants.c(first)
            )
        );
    }

    /**
     * Same layers as buildChainIFive, with Q2 in place of N2.
     */
    public static Expr buildChainISSSS(ExprSymbol first, ExprSymbol second, ExprSymbol third, ExprSymbol fourth, ExprSymbol fifth) {
        return ExprConstants.f2(
            fifth,
            ExprConstants.d3(
                fourth,
                ExprConstants.Q2(
                    ExprConstants.f2(
                        third,
                        ExprConstants.d3(first, second)
                    )
                )
            )
        );
    }

    /**
     * No wrapper around the inner call: f2(fifth, d3(fourth, p2(third, d3(first, second)))).
     */
    public static Expr buildChainIVVVV(ExprVariable first, ExprVariable second, ExprVariable third, ExprVariable fourth, ExprVariable fifth) {
        return ExprConstants.f2(
            fifth,
            ExprConstants.d3(
                fourth,
                ExprConstants.p2(
                    third,
                    ExprConstants.d3(first, second)
                )
            )
        );
    }

    /**
     * second goes through ExprUtil.i0 before d3 puts third ahead of it. p2 appends that to the
     * sink fourth, and an outer p2 appends the scalar first.
     */
    public static Term buildLinkNVVA2(ExprScalar first, ExprVariable second, ExprVariable third, ResultSinkBase fourth) {
        return ExprConstants.p2(
            ExprConstants.p2(
                fourth,
                ExprConstants.d3(third, ExprUtil.i0(second))
            ),
            first
        );
    }

    /**
     * Same as buildLinkVVVV, with a0 instead of c0.
     */
    public static Term buildLinkVVVZ(ExprVariable first, ExprVariable second, ExprVariable third, ExprVariable fourth) {
        return ExprConstants.p2(
            ExprConstants.a0(
                ExprConstants.f2(
                    third,
                    ExprConstants.d3(first, second)
                )
            ),
            fourth
        );
    }
}

/*
 * Holds static helpers that route their arguments into fixed nests of ExprConstants and ExprUtil
 * calls, and one class whose int type picks the behaviour of e, get and invoke. Each helper keeps
 * no state; it only places the given nodes into one call tree and returns the outermost result. e
 * reads a Bundle by known keys. For type 25 or 26 it rebuilds an object, handing any nested
 * bundles to the e method of a static field on the target type. Any other type fills an s0.a_2.a_3
 * builder key by key. get returns a fresh x0.h_2, and invoke only checks the type of its argument.
 */
package app.bundle;

import H5.M_2;
import H5.w_2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import expr.CompositeStep;
import expr.ExprConstants;
import expr.ExprScalar;
import expr.ExprSymbol;
import expr.ExprVariable;
import expr.Expr;
import expr.Operand;
import expr.ResultSinkBase;
import expr.Term;

import java.util.ArrayList;
import java.util.Objects;

import eval.Binding;

import q0.F_2;
import q0.H_2;

// Expression helpers plus a creator, supplier and listener event whose behaviour is chosen by type.
final public class BundleCreator implements q0.e_2.a_2, G5.o_2, t0.m_2.a_2 {

    /**
     * Selects the branch taken by e. Types 25 and 26 have their own cases; every other value falls
     * to the default branch, including the 29 set by the three-argument constructor.
     */
    public final int type;
    public BundleCreator(int type) {this.type = type;}

    /**
     * Builds I1(d3(third, p2(first, second))). first and second meet innermost, third joins one
     * level up, and the result goes to I1, so the last parameter sits nearer the outside than the
     * first two.
     */
    public static
    CompositeStep buildCastIVV(Expr     first,
                               ExprVariable second,
                               ExprVariable third) {
        return ExprConstants.I1(
            ExprConstants.d3(
                third,
                ExprConstants.p2(
                    first,
                    second
                )
            )
        );
    }


    /**
     * Returns H2(f2(third, d3(first, second))). Unlike buildCastIVV, the innermost call is d3 and
     * the middle one is f2, so swapping these helpers changes the tree itself, not just the outer
     * wrapper.
     */
    public static
    CompositeStep buildCastVVV(ExprVariable first, ExprVariable second, ExprVariable third) {
        return ExprConstants.H2(
            ExprConstants.f2(
                third,
                ExprConstants.d3(
                    first,
                    second
                )
            )
        );
    }

    /**
     * fourth and third go to f2 in that order, the reverse of parameter order. That result follows
     * second into p2, first is put in front by d3, and the whole goes with fifth to ExprUtil.j1.
     */
    public static
    Term buildJoinDANVV(Term        first,
                            ResultSinkBase second,
                            ExprScalar  third,
                            ExprVariable   fourth,
                            ExprVariable   fifth) {
        return ExprUtil.j1(
            ExprConstants.d3(
                first,
                ExprConstants.p2(
                    second,
                    ExprConstants.f2(
                        fourth,
                        third
                    )
                )
            ),
            fifth
        );
    }


    /**
     * Produces ExprUtil.j1(d3(third, p2(first, second)), fourth). third is placed ahead of the
     * inner p2 result even though it is the third parameter.
     */
    public static
    Term buildJoinINDS(Expr     first,
                           ExprScalar  second,
                           Term        third,
                           ExprSymbol  fourth) {
        return ExprUtil.j1(
            ExprConstants.d3(
                third,
                ExprConstants.p2(
                    first,
                    second
                )
            ),
            fourth
        );
    }

    /**
     * Same call tree as buildJoinINDS. It differs only in parameter types: second is a symbol
     * instead of a scalar, and third is a Binding.
     */
    public static
    Term buildJoinISCS(Expr     first,
                           ExprSymbol  second,
                           Binding     third,
                           ExprSymbol  fourth) {
        return ExprUtil.j1(
            ExprConstants.d3(
                third,
                ExprConstants.p2(
                    first,
                    second
                )
            ),
            fourth
        );
    }

    /**
     * Returns p2(fourth, W2(d3(first, second), third)). fourth leads the outer call, and third
     * trails the inner d3 result inside W2.
     */
    public static
    Term buildLinkNVNV(ExprScalar  first,
                           ExprVariable   second,
                           ExprScalar  third,
                           ExprVariable   fourth) {
        return ExprConstants.p2(
            fourth,
            ExprConstants.W2(
                ExprConstants.d3(
                    first,
                    second
                ),
                third
            )
        );
    }

    /**
     * Deepest helper here. U2 takes second alone, d3 puts third before it, f2 puts fourth before
     * that, and V2 wraps the result. d3 then puts fifth in front, and the outer p2 appends first,
     * so the first parameter ends at the outermost level.
     */
    public static
    Term buildLinkNVVVV(ExprScalar  first,
                            ExprVariable   second,
                            ExprVariable   third,
                            ExprVariable   fourth,
                            ExprVariable   fifth) {
        return ExprConstants.p2(
            ExprConstants.d3(
                fifth,
                ExprConstants.V2(
                    ExprConstants.f2(
                        fourth,
                        ExprConstants.d3(
                            third,
                            ExprConstants.U2(
                                second
                            )
                        )
                    )
                )
            ),
            first
        );
    }

    /**
     * Uses ExprUtil.o4 rather than j1 as the outer call. d3(first, second) goes with third into
     * p2, d3 puts fourth in front of that, and fifth is passed as o4's second argument.
     */
    public static
    Term buildJoinSASDS(ExprSymbol      first,
                            ResultSinkBase     second,
                            ExprSymbol      third,
                            Term   fourth,
                            ExprSymbol      fifth) {
        return ExprUtil.o4(
            ExprConstants.d3(
                fourth,
                ExprConstants.p2(
                    ExprConstants.d3(
                        first,
                        second
                    ),
                    third
                )
            ),
            fifth
        );
    }

    /**
     * Returns p2(d3(second, U2(first)), third). first is the only argument that passes through U2.
     */
    public static
    Term buildWrapVNN(ExprVariable first, ExprScalar second, ExprScalar  third) {
        return ExprConstants.p2(
            ExprConstants.d3(
                second,
                ExprConstants.U2(
                    first
                )
            ),
            third
        );
    }

    /**
     * Returns p2(d3(third, W2(first, second)), fourth). This is the layout of buildWrapVNN with
     * W2(first, second) where U2(first) stands there.
     */
    public static
    Term buildWrapVNVN2(ExprVariable first,
                         ExprScalar  second,
                         ExprVariable   third,
                         ExprScalar  fourth) {
        return ExprConstants.p2(
            ExprConstants.d3(
                third,
                ExprConstants.W2(
                    first,
                    second
                )
            ),
            fourth
        );
    }

    /**
     * Passes f2(third, d3(second, U2(first))) and fourth to ExprUtil.b2. ExprFactory.buildWrapVVAN
     * takes the same parameter types but calls W2 instead of f2 at that level, so the two are not
     * interchangeable.
     */
    public static
    Term buildWrapVVAN2(ExprVariable  first,
                        ExprVariable   second,
                        ResultSinkBase third,
                        ExprScalar  fourth
    ) {
        return ExprUtil.b2(
            ExprConstants.f2(
                third,
                ExprConstants.d3(
                    second,
                    ExprConstants.U2(
                        first
                    )
                )
            ),
            fourth
        );
    }

    /**
     * Returns p2(Z2(f2(third, d3(first, second))), fourth). The Z2 layer sits between the inner
     * chain and the final p2.
     */
    public static
    Term buildLinkVVVV2(ExprVariable  first,
                           ExprVariable   second,
                           ExprVariable   third,
                           ExprVariable   fourth) {
        return ExprConstants.p2(
            ExprConstants.Z2(
                ExprConstants.f2(
                    third,
                    ExprConstants.d3(
                        first,
                        second
                    )
                )
            ),
            fourth
        );
    }

    /**
     * The only helper in this class taking a String. first goes through ExprConstants.c before d3
     * puts it ahead of second. f2 then puts the Binding third in front, and p2 appends fourth.
     */
    public static
    Term buildNamedSCS(String     first,
                          ExprSymbol second,
                          Binding    third,
                          ExprSymbol fourth) {
        return ExprConstants.p2(
            ExprConstants.f2(
                third,
                ExprConstants.d3(
                    ExprConstants.c(
                        first
                    ),
                    second
                )
            ),
            fourth
        );
    }


    /**
     * Calls p2 twice. The inner call is p2(fourth, d3(first, third)), the outer one appends
     * second, and d3 puts fifth at the front of the result.
     */
    public static
    ResultSinkBase buildLinkNNVVV(ExprScalar   first,
                          ExprScalar   second,
                          ExprVariable    third,
                          ExprVariable  fourth,
                          ExprVariable  fifth) {
        return ExprConstants.d3(
            fifth,
            ExprConstants.p2(
                ExprConstants.p2(
                    fourth,
                    ExprConstants.d3(
                        first,
                        third
                    )
                ),
                second
            )
        );
    }

    /**
     * Returns d3(fourth, f2(d3(first, second), third)). This is the layout of buildLinkNVNV with
     * d3 and f2 on the outside where that helper uses p2 and W2.
     */
    public static
    ResultSinkBase buildLinkNVNV2(ExprScalar  first,
                               ExprVariable   second,
                               ExprScalar  third,
                               ExprVariable   fourth) {
        return ExprConstants.d3(
            fourth,
            ExprConstants.f2(
                ExprConstants.d3(
                    first,
                    second
                ),
                third
            )
        );
    }

    /**
     * Returns d3(fifth, p2(fourth, d3(first, W2(second, third)))). second and third form the
     * innermost call, and fifth ends outermost.
     */
    public static
    ResultSinkBase buildLinkNVVVV2(ExprScalar  first,
                                ExprVariable   second,
                                ExprVariable   third,
                                ExprVariable   fourth,
                                ExprVariable   fifth) {
        return ExprConstants.d3(
            fifth,
            ExprConstants.p2(
                fourth,
                ExprConstants.d3(
                    first,
                    ExprConstants.W2(
                        second,
                        third
                    )
                )
            )
        );
    }

    /**
     * Returns d3(fifth, p2(f2(third, d3(first, second)), fourth)). The Operand fourth is appended
     * after the f2 result, and the Term fifth leads the outer call.
     */
    public static
    ResultSinkBase buildJoinSALD(ExprSymbol     first,
                            ResultSinkBase    second,
                            ExprSymbol     third,
                            Operand fourth,
                            Term  fifth) {
        return ExprConstants.d3(
            fifth,
            ExprConstants.p2(
                ExprConstants.f2(
                    third,
                    ExprConstants.d3(
                        first,
                        second
                    )
                ),
                fourth
            )
        );
    }

    /**
     * Returns d3(fourth, c0(f2(third, d3(first, second)))). This is the tree of buildLinkAVVV2
     * with c0 in place of a0.
     */
    public static
    ResultSinkBase buildLinkVVVV3(ExprVariable    first,
                            ExprVariable    second,
                            ExprVariable    third,
                            ExprVariable    fourth) {
        return ExprConstants.d3(
            fourth,
            ExprConstants.c0(
                ExprConstants.f2(
                    third,
                    ExprConstants.d3(
                        first,
                        second
                    )
                )
            )
        );
    }

    /**
     * Returns f2(third, d3(U2(first), second)). Here the U2 result comes before second inside d3,
     * the opposite order to buildChainIVVA.
     */
    public static
    Expr buildChainIAS(ResultSinkBase    first,
                          ExprSymbol     second,
                          ExprSymbol     third) {
        return ExprConstants.f2(
            third,
            ExprConstants.d3(
                ExprConstants.U2(
                    first
                ),
                second
            )
        );
    }

    /**
     * Returns f2(fifth, d3(fourth, p2(d3(second, first), third))). The innermost d3 takes second
     * before first, reversing parameter order.
     */
    public static
    Expr buildChainISSSS2(ResultSinkBase    first,
                             ExprSymbol     second,
                             ExprSymbol     third,
                             ExprSymbol     fourth,
                             ExprSymbol     fifth) {
        return ExprConstants.f2(
            fifth,
            ExprConstants.d3(
                fourth,
                ExprConstants.p2(
                    ExprConstants.d3(
                        second,
                        first
                    ),
                    third
                )
            )
        );
    }

    /**
     * Returns f2(third, d3(second, U2(first))). third here is a ResultSinkBase, while first and
     * second are variables.
     */
    public static
    Expr buildChainIVVA(ExprVariable    first,
                         ExprVariable    second,
                         ResultSinkBase third ) {
        return ExprConstants.f2(
            third,
            ExprConstants.d3(
                second,
                ExprConstants.U2(
                    first
                )
            )
        );
    }

    /**
     * Returns f2(fourth, d3(third, C(d3(first, second)))). C wraps only the innermost pair.
     */
    public static
    Expr buildChainIVVVV2(ExprVariable  first,
                          ExprVariable  second,
                          ExprVariable  third,
                          ExprVariable  fourth) {
        return ExprConstants.f2(
            fourth,
            ExprConstants.d3(
                third,
                ExprConstants.C(
                    ExprConstants.d3(
                        first,
                        second
                    )
                )
            )
        );
    }

    /**
     * Returns f2(fifth, d3(fourth, I1(d3(third, p2(first, second))))). By the shown bodies, the I1
     * part is the same tree buildCastIVV(first, second, third) builds, with two more levels around
     * it.
     */
    public static
    Expr buildChainIVVVVV(ExprVariable  first,
                             ExprVariable  second,
                             ExprVariable  third,
                             ExprVariable  fourth,
                             ExprVariable  fifth) {
        return ExprConstants.f2(
            fifth,
            ExprConstants.d3(
                fourth,
                ExprConstants.I1(
                    ExprConstants.d3(
                        third,
                        ExprConstants.p2(
                            first,
                            second
                        )
                    )
                )
            )
        );
    }




    /**
     * Returns a0(f2(third, d3(first, second))). buildLinkAVVV2 nests this same tree under a d3
     * with its fourth argument.
     */
    public static
    CompositeStep buildCastCVV(ExprVariable  first,
                                       ExprVariable  second,
                                       ExprVariable  third) {
        return ExprConstants.a0(
            ExprConstants.f2(
                third,
                ExprConstants.d3(
                    first,
                    second
                )
            )
        );
    }

    /**
     * By the shown bodies, equal to d3(fourth, buildCastCVV(first, second, third)).
     */
    public static
    ResultSinkBase buildLinkAVVV2(ExprVariable   first,
                            ExprVariable   second,
                            ExprVariable   third,
                            ExprVariable   fourth) {
        return ExprConstants.d3(
            fourth,
            ExprConstants.a0(
                ExprConstants.f2(
                    third,
                    ExprConstants.d3(
                        first,
                        second
                    )
                )
            )
        );
    }


    /**
     * The branch is fixed by type at construction, not by the bundle's content. A caller must
     * therefore pair each creator with bundles written in the matching key layout.
     */
    @Override
    public q0.e_2 e(Bundle bundle) {
        switch (type) {
            case 25: {
                // Nested bundles are optional. An absent key leaves the configuration null; a
                // present one goes to the e method of the static field q on q0.p_2.d_2, and the
                // result is cast to that type.
                Bundle drmConfigurationBundle = bundle.getBundle(q0.p_2.f_2.k);
                q0.p_2.d_2 drmConfiguration;
                if (drmConfigurationBundle == null) {
                    drmConfiguration = null;
                } else
                    drmConfiguration = (q0.p_2.d_2) q0.p_2.d_2.q.e(
                            drmConfigurationBundle
                    );
                // Same optional pattern for the second nested bundle, decoded through the static
                // field c on q0.p_2.a_2.
                Bundle adsConfigurationBundle = bundle.getBundle(q0.p_2.f_2.l);
                q0.p_2.a_2 adsConfiguration;
                if (adsConfigurationBundle == null) {
                    adsConfiguration = null;
                } else
                    adsConfiguration = (q0.p_2.a_2) q0.p_2.a_2.c.e(
                            adsConfigurationBundle
                    );
                // An absent list becomes the shared M_2.e value. Otherwise each element bundle
                // yields one F_2 from three ints, each defaulting to 0, so an element missing all
                // three keys gives F_2(0, 0, 0).
                ArrayList<Bundle> arrayList = bundle.getParcelableArrayList(q0.p_2.f_2.m);
                M_2 immutableList2;
                if (arrayList == null) {
                    w_2.b_2 config = w_2.b;
                    immutableList2 = M_2.e;
                } else {
                    w_2.b_2 config = w_2.b;
                    w_2.a_2<F_2> builder = new w_2.a_2<F_2>();
                    for (int i = 0; i < arrayList.size(); i++) {
                        Bundle object = (Bundle) arrayList.get(i);
                        // getClass throws NullPointerException for a null element before any int
                        // is read. A list holding null therefore fails instead of yielding a
                        // zero-filled F_2.
                        object.getClass();
                        builder.c(
                                new F_2(
                                        object.getInt(F_2.d, 0),
                                        object.getInt(F_2.e, 0),
                                        object.getInt(F_2.f, 0)
                                )
                        );
                    }
                    immutableList2 = builder.h();
                }
                M_2 immutableList;
                // This list is not decoded element by element here. It goes with q0.p_2.i_2.o to
                // t0.a_2.a, and an absent key again yields M_2.e.
                ArrayList<Bundle> arrayList2 = bundle.getParcelableArrayList(q0.p_2.f_2.o);
                if (arrayList2 == null) {
                    w_2.b_2 config = w_2.b;
                    immutableList = M_2.e;
                } else
                    immutableList = t0.a_2.a(
                            q0.p_2.i_2.o,
                            arrayList2
                    );

                // A missing value falls back to -9223372036854775807L. Case 26 uses the same
                // default for keys v, w, x and D, while C and G there default to 0.
                long l = bundle.getLong(
                        q0.p_2.f_2.p,
                        -9223372036854775807L
                );

                // The Uri under key i is mandatory: getParcelable gives null when the key is
                // absent, and requireNonNull then throws NullPointerException. Both strings may be
                // null. Arguments follow the order in which the locals were read.
                return new q0.p_2.f_2(
                        Objects.requireNonNull(
                                (Uri) bundle.getParcelable(q0.p_2.f_2.i)
                        ),
                        bundle.getString(q0.p_2.f_2.j),
                        drmConfiguration,
                        adsConfiguration,
                        immutableList2,
                        bundle.getString(q0.p_2.f_2.n),
                        immutableList,
                        l
                );
            }
            case 26: {
                // An absent media bundle falls back to the static q0.p_2.g, not null, unlike the
                // optional configurations in case 25.
                Bundle mediaItemBundle = bundle.getBundle(H_2.c_2.u);
                q0.p_2 mediaItem;
                if (mediaItemBundle == null) {
                    mediaItem = q0.p_2.g;
                } else mediaItem = (q0.p_2) q0.p_2.n.e(mediaItemBundle);

                // The three leading longs share the same default when their key is absent. The two
                // booleans that follow default to false.
                long l = bundle.getLong(H_2.c_2.v,-9223372036854775807L);
                long l2 = bundle.getLong( H_2.c_2.w, -9223372036854775807L );
                long l3 = bundle.getLong( H_2.c_2.x, -9223372036854775807L );

                boolean bl = bundle.getBoolean( H_2.c_2.y, false );
                boolean bl2 = bundle.getBoolean( H_2.c_2.z, false );

                // Optional like the case 25 configurations: an absent key gives null, and a
                // present bundle is decoded through q0.p_2.e_2.l.
                Bundle liveConfigurationBundle = bundle.getBundle(H_2.c_2.A);
                q0.p_2.e_2 liveConfiguration;
                if (liveConfigurationBundle == null) {
                    liveConfiguration = null;
                } else liveConfiguration = (q0.p_2.e_2) q0.p_2.e_2.l.e(liveConfigurationBundle);

                boolean bl3 = bundle.getBoolean( H_2.c_2.B, false );
                // l5 comes from key C with default 0, and l4 comes from key D. l5 is passed to b
                // ahead of l4, so keep that order if the call is edited.
                long l5 = bundle.getLong( H_2.c_2.C, 0l );
                long l4 = bundle.getLong( H_2.c_2.D, -9223372036854775807L );

                int n = bundle.getInt( H_2.c_2.E, 0 );
                int n2 = bundle.getInt( H_2.c_2.F, 0 );

                long l6 = bundle.getLong( H_2.c_2.G, 0l );

                // The object is created empty and then filled through b rather than by a
                // constructor.
                H_2.c_2 state3 = new H_2.c_2();

                // H_2.c_2.s goes first and null second. The rest follow in read order, except that
                // l5 precedes l4.
                state3.b(
                    H_2.c_2.s,
                        mediaItem,
                        null,
                        l,
                        l2,
                        l3,
                        bl,
                        bl2,
                        liveConfiguration,
                        l5,
                        l4,
                        n,
                        n2,
                        l6
                );
                // l is assigned after b returns, so the boolean read from key B is its final
                // value, whatever b does with the object.
                state3.l = bl3;

                return state3;
            }
            default: {
                // Each builder field is written only when its key is present. Absent keys leave
                // whatever the new builder starts with.
                s0.a_2.a_3 builder = new s0.a_2.a_3();
                CharSequence charSequence = bundle.getCharSequence(s0.a_2.r);
                if (charSequence != null) {
                    builder.a = charSequence;
                }
                // Both alignments are read as Serializable and cast. A non-null stored value of
                // another type throws ClassCastException here.
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(s0.a_2.s);
                if (alignment != null) {
                    builder.c = alignment;
                }
                alignment = (Layout.Alignment) bundle.getSerializable(s0.a_2.t);
                if (alignment != null) {
                    builder.d = alignment;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(s0.a_2.u);
                if (bitmap != null) {
                    builder.b = bitmap;
                }
                // e and f are set together, and only when both key v and key w are present. With
                // just one of them, the pair keeps its initial values.
                String key = s0.a_2.v;
                if (bundle.containsKey(key)) {
                    String string = s0.a_2.w;
                    if (bundle.containsKey(string)) {
                        float f = bundle.getFloat(key);
                        int n = bundle.getInt(string);
                        builder.e = f;
                        builder.f = n;
                    }
                }
                // Single-key fields: each is copied only when its own key exists.
                if (bundle.containsKey(key = s0.a_2.x)) {
                    builder.g = bundle.getInt(key);
                }
                if (bundle.containsKey(key = s0.a_2.y)) {
                    builder.h = bundle.getFloat(key);
                }
                if (bundle.containsKey(key = s0.a_2.z)) {
                    builder.i = bundle.getInt(key);
                }
                // Another two-key pair: key B supplies the float for k and key A the int for j,
                // and both keys must be present for either to be set.
                key = s0.a_2.B;
                if (bundle.containsKey(key)) {
                    String string = s0.a_2.A;
                    if (bundle.containsKey(string)) {
                        float f = bundle.getFloat(key);
                        int n = bundle.getInt(string);
                        builder.k = f;
                        builder.j = n;
                    }
                }
                if (bundle.containsKey(key = s0.a_2.C)) {
                    builder.l = bundle.getFloat(key);
                }
                if (bundle.containsKey(key = s0.a_2.D)) {
                    builder.m = bundle.getFloat(key);
                }
                // n becomes true only while reading key E, and the next check clears it unless the
                // boolean under F is true. Example: E present and F absent gives o from E and n
                // false. E absent and F false also forces n false.
                key = s0.a_2.E;
                if (bundle.containsKey(key)) {
                    builder.o = bundle.getInt(key);
                    builder.n = true;
                }
                if (!bundle.getBoolean(s0.a_2.F, false)) {
                    builder.n = false;
                }
                key = s0.a_2.G;
                if (bundle.containsKey(key)) {
                    builder.p = bundle.getInt(key);
                }
                key = s0.a_2.H;
                if (bundle.containsKey(key)) {
                    builder.q = bundle.getFloat(key);
                }
                return builder.a();
            }
        }
    }

    /**
     * Each call creates a new x0.h_2; nothing is cached between calls.
     */
    @Override
    public Object get() {
        return new x0.h_2();
    }

    /**
     * The only effect is the cast and the getClass call. A null argument throws
     * NullPointerException, and an object that is not a y0.b_2 throws ClassCastException;
     * otherwise nothing happens.
     */
    @Override
    public void invoke(Object object) {
        ((y0.b_2) object).getClass();
    }

    /**
     * Fixes type at 29, which has no case of its own in e, so e takes its default branch for
     * objects built here.
     */
    public BundleCreator(y0.b_2.a_2 eventTime, q0.p_2 mediaItem, int reason) {
        type = 29;
    }
}

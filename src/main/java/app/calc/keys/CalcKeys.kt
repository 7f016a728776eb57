/*
 * Defines the calculator keypad: integer ids, KeyInfo records pairing each id with a label and an
 * expression, and lists grouping those records by role. Ids run without gaps from 0 to 42, counted
 * from KEY_NINE_ID and then from KEY_SINE_ID. Most lists hold KeyInfo, but PRIMARY_OPERATORS holds
 * ids and MATH_CONSTANTS holds label strings, and the role lists may overlap.
 */
package app.calc.keys

object CalcKeys{

    const val KEY_ZERO_ID = 0
    const val KEY_NINE_ID = 9
    /**
     * Keys after the digits count up from KEY_NINE_ID, so double zero is 9 + 1 = 10 and equals is
     * 9 + 7 = 16.
     */
    const val KEY_DOUBLE_ZERO_ID = KEY_NINE_ID + 1

    const val KEY_DOT_ID = KEY_NINE_ID + 2
    const val KEY_PLUS_ID = KEY_NINE_ID + 3
    const val KEY_MINUS_ID = KEY_NINE_ID + 4

    const val KEY_MULTIPLY_ID = KEY_NINE_ID + 5
    const val KEY_DIVIDE_ID = KEY_NINE_ID + 6
    const val KEY_EQUALS_ID = KEY_NINE_ID + 7

    const val KEY_BLANK_A_ID = KEY_NINE_ID + 8
    const val KEY_BLANK_B_ID = KEY_NINE_ID + 9

    /**
     * Base for every function id below: 9 + 10 = 19, up to KEY_LN_ID at 19 + 23 = 42. Changing it
     * shifts all of them and breaks the index order of ALL_KEYS.
     */
    const val KEY_SINE_ID = KEY_NINE_ID + 10
    const val KEY_COSINE_ID = KEY_SINE_ID + 1
    const val KEY_TANGENT_ID = KEY_SINE_ID + 2
    const val KEY_PI_ID = KEY_SINE_ID + 3
    const val KEY_SINH_ID = KEY_SINE_ID + 4
    const val KEY_COSH_ID = KEY_SINE_ID + 5
    const val KEY_TANH_ID = KEY_SINE_ID + 6

    const val KEY_INVERSE_SINE_ID = KEY_SINE_ID + 7
    const val KEY_INVERSE_COSINE_ID = KEY_SINE_ID + 8
    const val KEY_INVERSE_TANGENT_ID = KEY_SINE_ID + 9
    const val KEY_INVERSE_SINH_ID = KEY_SINE_ID + 10
    const val KEY_INVERSE_COSH_ID = KEY_SINE_ID + 11
    const val KEY_INVERSE_TANH_ID = KEY_SINE_ID + 12

    const val KEY_E_ID = KEY_SINE_ID + 13
    const val KEY_PERCENT_ID = KEY_SINE_ID + 14
    const val KEY_PARENTHESES_ID = KEY_SINE_ID + 15

    const val KEY_RECIPROCAL_ID = KEY_SINE_ID + 16
    const val KEY_SQUARE_ROOT_ID = KEY_SINE_ID + 17
    const val KEY_LG_ID = KEY_SINE_ID + 18
    const val KEY_FACTORIAL_ID = KEY_SINE_ID + 19
    const val KEY_ABS_ID = KEY_SINE_ID + 20
    const val KEY_POWER_ID = KEY_SINE_ID + 21
    const val KEY_CUBIC_ROOT_ID = KEY_SINE_ID + 22
    const val KEY_LN_ID = KEY_SINE_ID + 23

    /**
     * Arguments are id, label and expression, and number and operator keys use the same text for
     * both strings.
     */
    val KEY_ZERO = KeyInfo(KEY_ZERO_ID, "0","0")

    val KEY_NINE = KeyInfo(KEY_NINE_ID, "9", "9")

    val KEY_DOUBLE_ZERO = KeyInfo(KEY_DOUBLE_ZERO_ID, "00","00")

    val KEY_DOT = KeyInfo(KEY_DOT_ID, ".", ".")

    val KEY_PLUS = KeyInfo(KEY_PLUS_ID, "+", "+")

    val KEY_MINUS = KeyInfo(KEY_MINUS_ID, "-", "-")

    val KEY_MULTIPLY = KeyInfo(KEY_MULTIPLY_ID, "\u00d7", "\u00d7")

    val KEY_DIVIDE = KeyInfo(KEY_DIVIDE_ID, "\u00f7", "\u00f7")

    val KEY_EQUALS = KeyInfo(KEY_EQUALS_ID, "=", "=")

    val KEY_BLANK_A = KeyInfo(KEY_BLANK_A_ID, "", "")

    val KEY_BLANK_B = KeyInfo(KEY_BLANK_B_ID, "", "")

    /**
     * Function keys add an opening parenthesis to the expression only, as with label "sin" and
     * expression "sin(".
     */
    val SIN = KeyInfo(KEY_SINE_ID, "sin", "sin(")

    val COS = KeyInfo(KEY_COSINE_ID, "cos", "cos(")

    val TAN = KeyInfo(KEY_TANGENT_ID, "tan", "tan(")

    val PI = KeyInfo(KEY_PI_ID, "\u03c0", "\u03c0")

    val SINH = KeyInfo(KEY_SINH_ID, "sinh", "sinh(")

    val COSH = KeyInfo(KEY_COSH_ID, "cosh", "cosh(")

    val TANH = KeyInfo(KEY_TANH_ID, "tanh", "tanh(")

    /**
     * The label carries HTML sup and small tags, while the expression is plain text such as
     * "sin-1(" with no markup.
     */
    val SIN_INVERSE = KeyInfo(KEY_INVERSE_SINE_ID, "sin<sup><small>-1</small></sup>", "sin-1(")

    val COS_INVERSE = KeyInfo(KEY_INVERSE_COSINE_ID, "cos<sup><small>-1</small></sup>", "cos-1(")

    val TAN_INVERSE = KeyInfo(KEY_INVERSE_TANGENT_ID, "tan<sup><small>-1</small></sup>", "tan-1(")

    val SINH_INVERSE = KeyInfo(KEY_INVERSE_SINH_ID, "sinh<sup><small>-1</small></sup>", "sinh-1(")

    val COSH_INVERSE = KeyInfo(KEY_INVERSE_COSH_ID, "cosh<sup><small>-1</small></sup>", "cosh-1(")

    val TANH_INVERSE = KeyInfo(KEY_INVERSE_TANH_ID, "tanh<sup><small>-1</small></sup>", "tanh-1(")

    val E = KeyInfo(KEY_E_ID, "e", "e")

    val KEY_PERCENT = KeyInfo(KEY_PERCENT_ID, "%", "%")

    /**
     * The expression is a single opening parenthesis, unlike the two-character label.
     */
    val KEY_PARENTHESES =
        KeyInfo(KEY_PARENTHESES_ID, "\uff08\uff09", "(")

    val RECIPROCAL = KeyInfo(KEY_RECIPROCAL_ID, "1/x", "1\u00f7(")

    val SQRT = KeyInfo(KEY_SQUARE_ROOT_ID, "\u221ax", "\u221a(")

    val LG = KeyInfo(KEY_LG_ID, "lg", "lg(")

    /**
     * Factorial and power expressions are the bare symbols "!" and "^", with no parenthesis.
     */
    val KEY_FACTORIAL = KeyInfo(KEY_FACTORIAL_ID, "x!", "!")

    val ABS = KeyInfo(KEY_ABS_ID, "|x|", "abs(")

    val KEY_POWER = KeyInfo(KEY_POWER_ID, "x\u02b8", "^")

    val CBRT = KeyInfo(KEY_CUBIC_ROOT_ID, "\u00b3\u221ax", "\u00b3\u221a(")

    val LN = KeyInfo(KEY_LN_ID, "ln", "ln(")

    val TRIG_FUNCTIONS = arrayListOf(
        SIN, COS, TAN, SINH, COSH, TANH, SIN, SIN_INVERSE, COS_INVERSE, TAN_INVERSE, SINH_INVERSE,
        COSH_INVERSE, TANH_INVERSE, LN, LG, E, PI, ABS, RECIPROCAL, SQRT, CBRT
    )

    val BASIC_TRIG = arrayListOf(SIN, COS, TAN, SINH, COSH, TANH)

    /**
     * KEY_PERCENT and KEY_POWER also appear in BINARY_OPERATORS, so matching one list does not
     * rule out the other.
     */
    val UNARY_OPERATORS = arrayListOf(
        SIN, COS, TAN, SINH, COSH, TANH, KEY_PERCENT, KEY_POWER, RECIPROCAL, SQRT, LG
    )

    val INVERSE_FUNCTIONS = arrayListOf(
        SIN_INVERSE, COS_INVERSE, TAN_INVERSE, SINH_INVERSE, COSH_INVERSE, TANH_INVERSE,
        KEY_PERCENT, ABS, KEY_FACTORIAL, CBRT, LN
    )

    /**
     * Digits 1 to 8 are built inline with ids 1 to 8. Each of the 43 entries sits at the index
     * equal to its id, so reordering the list or renumbering an id breaks that match.
     */
    val ALL_KEYS = arrayListOf(
        KEY_ZERO, KeyInfo(1, "1", "1"), KeyInfo(2, "2", "2"),
        KeyInfo(3, "3", "3"), KeyInfo(4, "4", "4"), KeyInfo(5, "5", "5"), KeyInfo(6, "6", "6"),
        KeyInfo(7, "7", "7"), KeyInfo(8, "8", "8"), KEY_NINE, KEY_DOUBLE_ZERO, KEY_DOT, KEY_PLUS,
        KEY_MINUS, KEY_MULTIPLY, KEY_DIVIDE, KEY_EQUALS, KEY_BLANK_A, KEY_BLANK_B,
        SIN, COS, TAN, PI, SINH, COSH, TANH,
        SIN_INVERSE, COS_INVERSE, TAN_INVERSE,
        SINH_INVERSE, COSH_INVERSE, TANH_INVERSE,
        E, KEY_PERCENT, KEY_PARENTHESES, RECIPROCAL, SQRT,
        LG, KEY_FACTORIAL, ABS, KEY_POWER, CBRT, LN
    )

    val BINARY_OPERATORS = arrayListOf(
        KEY_PLUS, KEY_MINUS, KEY_MULTIPLY, KEY_DIVIDE, KEY_PERCENT, KEY_POWER
    )

    val SECONDARY_FUNCTIONS = arrayListOf(
        SIN, COS, TAN, PI, SINH, COSH, TANH, SIN_INVERSE, COS_INVERSE,
        TAN_INVERSE, SINH_INVERSE, COSH_INVERSE, TANH_INVERSE, ABS, CBRT, SQRT, LN, LG
    )

    /**
     * Holds Int ids, not KeyInfo, so test it with a key's id: 12 for plus and 15 for divide.
     */
    val PRIMARY_OPERATORS = arrayListOf(KEY_PLUS_ID, KEY_DIVIDE_ID)

    /**
     * These strings equal the labels of E, PI and KEY_PERCENT, so compare them with KeyInfo.label,
     * not with a KeyInfo.
     */
    val MATH_CONSTANTS = arrayListOf("e", "\u03c0", "%")

    /**
     * BINARY_OPERATORS plus KEY_FACTORIAL, seven keys in all.
     */
    val OPERATORS_ALT = arrayListOf(
        KEY_PLUS, KEY_MINUS, KEY_MULTIPLY, KEY_DIVIDE, KEY_PERCENT, KEY_FACTORIAL, KEY_POWER
    )
}

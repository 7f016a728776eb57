// Stand-in for the math library's field type as the app's array builders use it (no served
// package has it under this name): the class of its elements and the value new arrays are filled
// with; only what calc.expression.ExpressionHelper calls.
package arrays

interface ArrayFiller {
    fun componentType(): Class<*>

    fun fillValue(): Any?
}

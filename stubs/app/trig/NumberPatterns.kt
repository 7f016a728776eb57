// Stand-in name for the calculator's pattern holder: app.calc.ExpressionHelper reads numberPattern
// from MathExpressionSimplifier under this name, so it points there.
package app.trig

typealias NumberPatterns = MathExpressionSimplifier

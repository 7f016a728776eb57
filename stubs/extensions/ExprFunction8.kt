// Stand-in for one of the math engine's built-in function classes as the app's copy names it
// (the served engine has it under another name): only what
// calc.expression.ExpressionHelper.registerDescriptorBindings builds.
package extensions

import builtins.ExprEvaluator

class ExprFunction8 : ExprEvaluator()

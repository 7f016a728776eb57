// Stand-in for the math library's argument checks as the app's copy names them (the served
// org.hipparchus.util.MathUtils.checkNotNull throws the library's own exception, not app.error's):
// only what calc.expression.ExpressionHelper calls.
package validation

import app.error.NullArgumentException
import org.hipparchus.exception.LocalizedCoreFormats

object ValidationHelper {
    /** Throws NullArgumentException with pattern and args when o is null. */
    @JvmStatic
    fun requireNonNull(o: Any?, pattern: LocalizedCoreFormats, vararg args: Any?) {
        if (o == null) {
            throw NullArgumentException(pattern, *args)
        }
    }
}

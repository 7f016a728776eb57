package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** The app's fonts, by resource id. Callers under other names (`app.fonts`, `app.font`) point here. */
object FontLoader {
    @JvmStatic
    fun load(resId: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, resId)

    @JvmStatic
    fun getFont(resId: Int, context: Context): Typeface? = load(resId, context)
}

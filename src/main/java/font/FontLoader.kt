package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads the app's fonts; a font that can't be loaded gives the default typeface. */
object FontLoader {
    @JvmStatic
    fun getFont(id: Int, context: Context): Typeface = load(id, context) ?: Typeface.DEFAULT

    @JvmStatic
    fun load(id: Int, context: Context): Typeface? = try {
        ResourcesCompat.getFont(context, id)
    } catch (e: Exception) {
        null
    }
}

package share

import android.content.Context
import android.content.Intent

/** Shares the app: a chooser over an ACTION_SEND of plain text. */
object ShareUtils {
    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName

    @JvmStatic
    fun shareFriend(context: Context, url: String, title: String) {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        send.putExtra(Intent.EXTRA_SUBJECT, title)
        send.putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(send, title))
    }
}

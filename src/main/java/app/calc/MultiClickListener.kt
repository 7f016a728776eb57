/*
 * Routes a click to one of five handlers chosen by kind, casting target to the type that handler
 * needs; a target of any other type makes the cast throw ClassCastException. Kind 0 forwards a key
 * press to the keyboard view's input. Kinds 1 to 3 call into the objects passed in, and every
 * other kind calls dismissActive on target.
 */
package app.calc

import android.content.Context
import android.media.AudioManager
import android.view.View
import app.calc.keys.CalcKeys
import com.obrelor.calculatorapp.view.calc.SimpleKeyboardView
import com.my.target.A_2
import com.my.target.U_2
import com.my.target.r_2
import com.my.target.s0_2
import com.my.target.u_2
import com.zcy.pudding.b_2 as Pudding
import ui.adapter.MyTargetHelper

// click listener shared by several views; kind selects what is done with target
class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val kbView = target as SimpleKeyboardView
                val tag = v.tag
                if (tag is String) {
                    // The tag must be a numeric string indexing CalcKeys.ALL_KEYS. A non-numeric
                    // tag makes toInt throw NumberFormatException, and tags that are not strings
                    // are ignored.
                    val keyId = tag.toInt()
                    kbView.input?.onButtonPressed(CalcKeys.ALL_KEYS[keyId])
                }
            }
            1 -> {
                val adLink = target as r_2
                val context = v.context
                val handler = adLink.b
                if (handler == null) {
                    adLink.d?.let { MyTargetHelper.openLink(it, null, null, null, context) }
                } else if (!handler.d()) {
                    handler.b(context)
                }
            }
            2 -> {
                val adView = target as u_2
                if (v.isEnabled) {
                    val listener = adView.s
                    if (listener != null) {
                        (listener as A_2.b_2).a(1)
                    }
                }
            }
            3 -> {
                val vah = target as s0_2
                val engine = vah.o
                // Prefers the Context taken from engine.t and falls back to the clicked view's
                // context.
                val context: Context = (engine.t?.get() as Context?) ?: v.context
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.requestAudioFocus(
                    engine.d,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
                if (!engine.w) {
                    if (engine.q == 1) {
                        engine.q = 4
                    }
                    // Transient audio focus on the music stream is requested before the dialog is
                    // shown. If creating or showing the dialog throws, an error is logged and
                    // engine.c() runs, and engine.n is not set.
                    try {
                        val dialog = U_2(engine, context)
                        dialog.show()
                        engine.n = true
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        MyTargetHelper.logError(
                            null,
                            "Unable to start video dialog! Check myTarget MediaAdView, maybe it was created with non-Activity context"
                        )
                        engine.c()
                    }
                }
            }
            else -> {
                (target as Pudding).dismissActive()
            }
        }
    }
}

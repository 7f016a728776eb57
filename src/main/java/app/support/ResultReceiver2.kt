/*
 * Holds the parameters of a pending feedback e-mail; on each message its handler adds the
 * message's Uri, if there is one, to the attachments and sends the e-mail through FeedbackSender.
 * Nothing is sent while params is unset.
 */
package app.support

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message

/** Sends the pending feedback e-mail once its log file was written, with the file attached. */
class ResultReceiver2 {
    var handler: Handler? = null
    var context: Context? = null
    var params: FeedbackSender.FeedbackParams? = null

    class ReceiverHandler(private val receiver: ResultReceiver2, looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val params = receiver.params ?: return
            (msg.obj as? Uri)?.let { params.uris.add(it) }
            FeedbackSender.sendFeedbackEmail(params.context, params.feedback, params.uris, params.attach)
        }
    }

    companion object {
        var instance: ResultReceiver2? = null
    }
}

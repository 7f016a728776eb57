package tasks

import android.net.Uri
import app.support.ResultReceiver2
import java.io.File

/** Writes [text] to a file in the folder [path], then hands the file to [receiver] as message [what]. */
class FileWriteTask(
    private val receiver: ResultReceiver2,
    private val path: String,
    private val text: String,
    private val what: Int,
) : Runnable {
    override fun run() {
        val file = File(path, "log.txt")
        try {
            file.writeText(text)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        receiver.handler?.obtainMessage(what, Uri.fromFile(file))?.sendToTarget()
    }
}

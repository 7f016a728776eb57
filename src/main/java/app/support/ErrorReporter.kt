/*
 * Writes a message to the verbose log under a tag, then logs an analytics event through
 * AdWaterfall.logEvent. When the decoded parameter key is non-empty, the message goes into a
 * Bundle under that key; otherwise the event is sent with no bundle.
 */
package app.support

import android.os.Bundle
import android.text.TextUtils
import app.device.AdWaterfall
import app.log.Logger2
import app.core.AppContext
import strings.StringDecoder

/**
 * Reports messages to the log and to analytics.
 */
object ErrorReporter {

    /**
     * Reports an error message to analytics.
     */
    fun reportError(message: String) {
        val errorPrefix = StringDecoder.decode("", "")
        val logger = Logger2.forest
        logger.tag(StringDecoder.decode("", ""))
        logger.verbose(StringDecoder.decode("", "") + errorPrefix + " " + message)

        try {
            val context = AppContext.get()
            val paramKey = StringDecoder.decode("", "")
            if (TextUtils.isEmpty(paramKey)) {
                AdWaterfall.logEvent(context, errorPrefix, null, true)
            } else {
                val bundle = Bundle()
                bundle.putString(paramKey, message)
                AdWaterfall.logEvent(context, errorPrefix, bundle, true)
            }
        } catch (e1: Exception) {
            // Any exception from getting the context or logging the event is printed and then
            // logged under its own tag, so the failure does not leave reportError.
            e1.printStackTrace()
            val errorLogger = Logger2.forest
            errorLogger.tag(StringDecoder.decode("", ""))
            errorLogger.logException(e1)
        }
    }
}

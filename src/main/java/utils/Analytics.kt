package utils

/**
 * The app's event log. Its analytics SDK is not served here, so events go nowhere, as they do
 * with no analytics service.
 */
object Analytics {
    fun log(event: String) {
    }
}

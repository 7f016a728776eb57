/*
 * Suspends until some receiver of the shared rendezvous channel takes the consent value.
 */
package app.support

suspend fun sendValue(consent: Boolean) {
    SharedChannel.channel.send(consent)
}

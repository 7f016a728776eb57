/*
 * Holds a cached remote config and flags beside a rendezvous Boolean channel. channelFlow exposes
 * that channel as a flow, where each sent value reaches only one collector.
 */
package app.support

import config.RemoteConfigState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import strings.StringDecoder

object SharedChannel {

    var cachedConfig: RemoteConfigState? = null
    var isInitialized = false
    var isEnabled = false

    init {
        StringDecoder.decode("", "")
    }

    val channel: Channel<Boolean> = Channel()
    val channelFlow: Flow<Boolean> = channel.receiveAsFlow()

}

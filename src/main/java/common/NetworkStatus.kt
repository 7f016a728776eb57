package common

/** The server notice's network state: 4 timeout, 3 server maintenance, 2 no network, 1 other error. */
object NetworkStatus {
    var listener: Listener? = null

    interface Listener {
        fun onStatusChanged(networkFlag: Int)
    }
}

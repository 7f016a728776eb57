package config

/** The remote configuration last fetched; [app.support.SharedChannel] keeps it between reads. */
class RemoteConfigState

package config

object AppFlags {
    var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

/*
 * One global on-off switch, readable from Java as a static field.
 */
package config

object AppFlags {
    @JvmField
    var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

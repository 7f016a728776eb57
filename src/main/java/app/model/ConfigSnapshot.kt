/*
 * Holds one serializable snapshot of three string inputs, percent and round-off flags, and a focus
 * flag for each of three inputs.
 */
package app.model

import java.io.Serializable

data class ConfigSnapshot(
    val bill: String,
    val secondary: String,
    val tip: String,
    val tipPercent: Boolean,
    val serviceCharge: String,
    val serviceChargePercent: Boolean,
    val roundOff: Boolean,
    val secondaryFocus: Boolean,
    val tipFocus: Boolean,
    val billFocus: Boolean
) : Serializable

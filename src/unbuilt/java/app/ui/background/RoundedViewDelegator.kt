/*
 * Marks views that hold their own BackgroundHelper, so no rounding task is queued for them.
 */
package app.ui.background

interface RoundedViewDelegator {
    val roundDelegate: BackgroundHelper
}

/*
 * Holds process-wide consent flags, a nullable dismissal callback and a Boolean state flow that
 * starts at false and is also exposed read-only through readonlyState.
 */
package app.support

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ConsentState {
    var isTracking = false
    var isPrivacyMode = false
    var isAdsAllowed = false
    var initialized = false
    var formShowing = false
    var onFormDismissed: ((Boolean) -> Unit)? = null

    val falseState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val readonlyState: StateFlow<Boolean> = falseState.asStateFlow()
}

/*
 * Update listener base that ignores raw install states; subclasses cannot override that.
 */
package app.update

import com.google.android.play.core.install.InstallState

abstract class UpdateStateListenerBase : UpdateStateListener {
    final override fun onStateUpdate(state: InstallState) {
        // No-op by default.
    }
}

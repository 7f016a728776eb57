/*
 * Wraps the platform MeasurementManager's callback-based calls as suspend functions. Each call
 * suspends the coroutine and hands the manager a fresh ResultReceiver2 and a ContinuationCallback
 * built on the continuation k, so the caller resumes only when that callback completes k. The web
 * and deletion calls first convert their request objects through toPlatformRequest.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.util.async.ContinuationCallback
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class AdMeasurement {
    /**
     * These suppressions only silence lint and add no runtime API-level check, so callers must
     * make sure the device supports this API.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurement(context: Context) : AdMeasurement() {
        /**
         * Fetched once per instance; assigning the platform result to a non-null type throws at
         * construction if the service is absent.
         */
        private val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        suspend fun registerSourceEvent(uri: Uri, event: InputEvent) {
            suspendCancellableCoroutine<Unit> { k ->
                manager.registerSource(uri, event, ResultReceiver2(),
                    ContinuationCallback(k))
            }
        }

        suspend fun registerTrigger(uri: Uri) {
            suspendCancellableCoroutine<Unit> { k ->
                manager.registerTrigger(uri, ResultReceiver2(),
                    ContinuationCallback(k))
            }
        }

        suspend fun registerWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Unit> { k ->
                manager.registerWebSource(request.toPlatformRequest(), ResultReceiver2(),
                    ContinuationCallback(k))
            }
        }

        suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Unit> { k ->
                manager.registerWebTrigger(request.toPlatformRequest(), ResultReceiver2(),
                    ContinuationCallback(k))
            }
        }

        suspend fun requestDeletion(request: DeletionRequest) {
            suspendCancellableCoroutine<Unit> { k ->
                manager.deleteRegistrations(request.toPlatformRequest(),
                    ResultReceiver2(), ContinuationCallback(k))
            }
        }

        /**
         * Resolves to whatever Int the manager delivers through the callback.
         */
        suspend fun getStatus(): Int {
            return suspendCancellableCoroutine<Int> { k ->
                manager.getMeasurementApiStatus(ResultReceiver2(),
                    ContinuationCallback(k))
            }
        }

    }
}

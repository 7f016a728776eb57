/*
 * Runs one deferred action chosen by kind, casting target and argument to the types that action
 * needs. A mismatched pair fails with ClassCastException only when run is called. Kind 0 redraws a
 * BackgroundHelper with full rounding, and kinds 1 to 3 work with objects from the measurement
 * package. Any other kind schedules a WorkItem through a WorkTracker.
 */
package app.ui.background

import android.os.RemoteException
import android.view.View
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.internal.zzae
import com.google.android.gms.measurement.internal.zzfl
import com.google.android.gms.measurement.internal.zzhn
import com.google.android.gms.measurement.internal.zzkx
import com.google.android.gms.measurement.internal.zzlw
import com.google.android.gms.measurement.internal.zzo
import logging.Logger
import model.WorkItem
import tracking.WorkTracker

// Runs one of several deferred tasks, selected by kind.
class BackgroundTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    /**
     * Kind 0 reads only the target; the view is stored as the argument.
     */
    constructor(view: View, roundedBackgroundHelper: BackgroundHelper) : this(0, roundedBackgroundHelper, view)

    override fun run() {
        when (kind) {
            0 -> (target as BackgroundHelper).applyFullRounding()
            1 -> {
                val service = target as zzhn
                service.a.W()
                val property = argument as zzae
                val value = property.c.o()
                val manager = service.a
                // A null from c.o() leads to o, a non-null one to G. In both cases nothing happens
                // when I(appId) returns null.
                if (value == null) {
                    val appId = property.a
                    Preconditions.i(appId)
                    val metadata = manager.I(appId)
                    if (metadata != null) {
                        manager.o(property, metadata)
                    }
                } else {
                    val appId = property.a
                    Preconditions.i(appId)
                    val metadata = manager.I(appId)
                    if (metadata != null) {
                        manager.G(property, metadata)
                    }
                }
            }
            2 -> {
                val metadata = argument as zzo
                val client = target as zzkx
                val remote = client.d
                // When d is null, nothing is passed to a0 and only the failure message is logged.
                if (remote == null) {
                    client.zzj().f.b("Failed to send measurementEnabled to service")
                } else {
                    try {
                        remote.a0(metadata)
                        client.F()
                    } catch (e: RemoteException) {
                        client.zzj().f.c("Failed to send measurementEnabled to the service", e)
                    }
                }
            }
            3 -> {
                val connection = target as zzlw
                // Runs under the connection's lock and clears a before checking c.B(). The
                // argument is stored in c.d only when B() returns false.
                synchronized(connection) {
                    connection.a = false
                    if (!connection.c.B()) {
                        connection.c.zzj().m.b("Connected to remote service")
                        val client = connection.c
                        val remote = argument as zzfl
                        client.n()
                        Preconditions.i(remote)
                        client.d = remote
                        client.F()
                        client.E()
                    }
                }
            }
            else -> {
                // Every kind other than 0 to 3, negatives included, takes this path.
                val logger = Logger.get()
                val tag = WorkTracker.TAG
                val workItem = argument as WorkItem
                val id = workItem.id
                logger.log(tag, "Scheduling work $id")
                (target as WorkTracker).scheduler.schedule(workItem)
            }
        }
    }
}

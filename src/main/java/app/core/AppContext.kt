package app.core

import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * The application context, set by the Application at start (the companion). An instance, built
 * with its kind, is the continuation that HistoryRepository chains after each queued step: it
 * drops the step's outcome, so a failed step does not fail the steps queued after it.
 */
class AppContext(val kind: Int) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? = null

    companion object {
        @JvmStatic
        lateinit var application: Application

        @JvmStatic
        fun getContext(): Context = application

        @JvmStatic
        fun get(): Context = application

        /** The dimension [id] of the app's resources, in pixels. */
        operator fun get(id: Int): Any = application.resources.getDimension(id)
    }
}

package app.core

import android.app.Application
import android.content.Context

/** The application context, set by the Application at start. */
object AppContext {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    fun getContext(): Context = application

    @JvmStatic
    fun get(): Context = application

    /** The dimension [id] of the app's resources, in pixels. */
    operator fun get(id: Int): Any = application.resources.getDimension(id)
}

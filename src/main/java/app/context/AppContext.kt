package app.context

import android.app.Application
import android.content.Context

/** The application, set by the Application class on start. */
object AppContext {
    lateinit var application: Application

    @JvmStatic
    fun getContext(): Context = application
}

package common

import android.app.Application

/** Set-up of the app's common library: the application it works for. */
object AppSetup {
    var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }
}

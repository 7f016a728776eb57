// Stand-in for the service of the app's common library (ltd.sd.common, not served): it posts the
// app's details to the notice server at the `server_url` setting and keeps the answer
// (`updateinfoCode`) that the main screen reads on its next start.
package ltd.sd.common.core.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import common.NetworkStatus
import net.NetworkState
import org.json.JSONObject
import prefs.AppSettings
import sdk.SdkConfig
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL

class DownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Thread { post(); stopSelf(startId) }.start()
        return START_NOT_STICKY
    }

    /** One request to the notice server; the answer is kept, a failure is reported. */
    fun post() {
        val prefs = AppSettings.prefs(this)
        val url = prefs.getString("server_url", "") ?: ""
        if (url.isEmpty()) return
        if (!NetworkState.isAvailable(this)) {
            NetworkStatus.listener?.onStatusChanged(2)
            return
        }
        val body = JSONObject()
            .put("package", packageName)
            .put("version_code", SdkConfig.versionCode)
            .put("request_version", prefs.getInt("request_version", 0))
            .put("extends_request_data", prefs.getString("extends_request_data", null) ?: "")
            .toString()
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            val code = connection.responseCode
            if (code >= 500) {
                NetworkStatus.listener?.onStatusChanged(3)
                return
            }
            val answer = connection.inputStream.bufferedReader().use { it.readText() }
            prefs.edit()
                .putString("updateinfoCode", answer)
                .putLong("last_post_time", System.currentTimeMillis())
                .apply()
        } catch (e: SocketTimeoutException) {
            NetworkStatus.listener?.onStatusChanged(4)
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkStatus.listener?.onStatusChanged(1)
        }
    }
}

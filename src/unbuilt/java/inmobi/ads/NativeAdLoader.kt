package inmobi.ads

import ad.view.AdError
import ad.events.AdEventCallback
import android.app.Activity
import android.content.Context
import android.database.Cursor
import com.inmobi.ads.InMobiNative
import com.support.db.database.room.CalculatorsDatabase_Impl
import app.data.db.RecordDao
import app.data.db.DateHistoryDeleteAdapter
import app.data.db.ClearHistoryStatement
import entity.DateHistoryEntity
import androidx.room.util.CursorUtil
import strings.StringDecoder
import java.util.ArrayList

/**
 * One class with two roles picked by constructor: ad loading and the date_history DAO. Each method
 * casts the fields to what its own constructor stored, so mixing roles throws ClassCastException.
 * The DAO role is built from src/main/java under the same name.
 */
class NativeAdLoader : InitCallback {

    // What these hold depends on the constructor that built the instance.
    val owner: Any
    val activity: Any
    val listener: Any
    val context: Any

    constructor(owner: NativeAdSession, activity: Activity, listener: AdEventCallback, context: Context) {
        this.owner = owner
        this.activity = activity
        this.listener = listener
        this.context = context
    }

    override fun onResult(success: Boolean) {
        val owner = this.owner as NativeAdSession
        // Init failure goes to the constructor's listener; load exceptions go to owner.listener,
        // which may be null.
        if (!success) {
            val error = AdError(owner.tag + ": init failed", 1)
            (listener as AdEventCallback).onAdFailed(context as Context, error)
            StringDecoder.getInstance()
            StringDecoder.log(owner.tag + ": init failed")
            return
        }

        val placement_id = owner.placementId
        val activity = this.activity as Activity
        val applicationContext = activity.applicationContext

        try {
            val appContext = applicationContext.applicationContext
            // Parsed before InMobiNative is built, so a non-numeric id leaves owner.nativeAd
            // unassigned and is reported by the catch.
            val pid = placement_id.toLong()
            val nativeListener = NativeAdListener(applicationContext, owner, activity)
            owner.nativeAd = InMobiNative(appContext, pid, nativeListener)
            owner.nativeAd.load()
        } catch (e: Throwable) {
            StringDecoder.getInstance()
            StringDecoder.logError(e)
            owner.listener?.onAdFailed(applicationContext, AdError(owner.tag + ":loadAd exception " + e.message + "}", 1))
        }
    }

}

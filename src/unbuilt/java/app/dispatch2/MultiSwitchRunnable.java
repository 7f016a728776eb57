/*
 * Three-argument form of a case-indexed Runnable: run casts owner, payload and extra by case_index
 * and makes one forwarding call. Case 0 gives a TrackFormat and FormatCheck to the player engine's
 * onFormatChanged, and case 1 calls we.a with an S0_2 owner. Any other value reads a Pair of
 * Integer and PeriodId and calls onMediaData on the outer SourceList's listener.
 */
package app.dispatch2;

import app.media.TrackFormat;
import app.player.FormatCheck;
import app.player.PlayerCore;
import app.player.SourceList;
import app.stats.LoadData;
import app.stats.MediaSource;
import app.stats.SourceEventListener;
import app.util.AdUtils;

import android.util.Pair;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.S0_2;
import com.inmobi.media.we;

public final class MultiSwitchRunnable implements Runnable {
    public final int case_index;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * Argument order differs from field order: the case index comes last.
     */
    public MultiSwitchRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.case_index = i;
        this.owner = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int code;
        SourceEventListener sVar;
        we weVar;
        Pair pair;
        int i = case_index;
        Object owner = this.owner;
        Object payload = this.payload;
        Object extra = this.extra;

        switch (i) {
            default:
                sVar = ((SourceList.Forwarder) owner).outer.listener;
                pair = (Pair) payload;
                code = ((Integer) pair.first).intValue();
                MediaSource.PeriodId second = (MediaSource.PeriodId) pair.second;
                // Throws NullPointerException when the Pair's second is null, before onMediaData
                // is reached.
                second.getClass();
                sVar.onMediaData(code, second, (LoadData) extra);
                break;
            case 1:
                weVar = (we) payload;
                InMobiAdRequestStatus status = (InMobiAdRequestStatus) extra;
                we.a((S0_2) owner, weVar, status);
                break;
            case 0:
                EventPoster poster = (EventPoster) owner;
                poster.getClass();
                int i_2 = AdUtils.value;
                PlayerCore player = poster.listener.outer;
                player.getClass();
                player.engine.onFormatChanged((TrackFormat) payload, (FormatCheck) extra);
                break;
        }
    }
}

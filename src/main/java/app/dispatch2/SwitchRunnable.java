/*
 * Carries an integer case, an owner object and a payload, and on run() casts both to the types
 * that case expects and forwards them to one handler call, so one Runnable class can stand for
 * many deferred callbacks. Case 0 and the default reach the player engine through an EventPoster's
 * or EventRelay's listener, and cases 1 through 8 hand the pair to static methods of other
 * classes. The rest update views, act on a resolved URL, feed a list adapter or report a canceled
 * load. A case whose owner or payload has the wrong type fails with ClassCastException when run
 * executes, not when the object is built.
 */
package app.dispatch2;

import ad.view.AdInfo;
import ad.view.ResolveRequest;
import ad.view.UrlHandler;
import ad.view.UrlResolveTask;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.InputAdapter;
import app.base.ui.InputUpdateTask;
import app.model.TaggedStatus;
import app.player.PlayerCore;
import app.relay.EventRelay;

import model.RateItem;

import player.DecoderStats;
import player.SourceList;

import playback.PeriodSource;

import util.AdUtils;

import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity;
import com.obrelor.calculatorapp.view.InputView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.D1_2;
import com.inmobi.media.E6_2;
import com.inmobi.media.F6_2;
import com.inmobi.media.J6_2;
import com.inmobi.media.R1_2;
import com.inmobi.media.U3_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.v6_2;
import com.inmobi.media.we;
import com.inmobi.media.xc_2;
import com.inmobi.media.yc_2;
import com.my.target.G_2;
import com.my.target.Z_2;
import com.my.target.f0_2;
import com.my.target.k0_2;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 through 13 have their own cases, and any other value,
     * negatives included, falls to the EventRelay default.
     */
    public final int case_index;
    /**
     * Receiver of the forwarded call; its required type depends on case_index, e.g. EventPoster
     * for 0 and LinkedHashMap for 2 and 4.
     */
    public final Object owner;
    public final Object payload;

    public SwitchRunnable(int i, Object obj, Object obj2) {
        this.case_index = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseViewHolder holder = null;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.case_index) {
            case 0:
                {
                    EventPoster poster = (EventPoster) owner;
                    poster.getClass();
                    int i = AdUtils.value;
                    PlayerCore player = poster.listener.outer;
                    player.getClass();
                    // The chain poster.listener.outer.engine is read when the task runs, so the
                    // engine current at that moment receives the DecoderStats.
                    player.engine.onDisabled((DecoderStats) payload);
                    return;
                }
            case 1:
                E6_2.a((E6_2) owner, (f2_2) payload);
                return;
            case 2:
                J6_2.a((LinkedHashMap) owner, (F6_2) payload);
                return;
            case 3:
                R1_2.z((R1_2) owner, (AdMetaInfo) payload);
                return;
            case 4:
                {
                    Context imContext = (Context) payload;
                    U3_2.a((LinkedHashMap) owner, imContext);
                    return;
                }
            case 5:
                v6_2.b((v6_2) owner, (String) payload);
                return;
            case 6:
                we.a((we) owner, (D1_2) payload);
                return;
            case 7:
                we.a((we) owner, (String) payload);
                return;
            case 8:
                xc_2.a((xc_2) owner, (yc_2) payload);
                return;
            case 9:
                {
                    G_2 banner = (G_2) owner;
                    View view = banner.g;
                    Context context = view.getContext();
                    AdInfo adInfo = banner.a;
                    // Builds banner.f from the ad info with arguments 1 and null, using the
                    // context of view g.
                    banner.f = Z_2.a(adInfo, 1, null, context);
                    // Only a weak reference to the view is kept in d, so this field alone doesn't
                    // keep the view reachable.
                    banner.d = new WeakReference<>(view);
                    ((ProgressBar) payload).setVisibility(8);
                    view.setVisibility(0);
                    com.my.target.k_2 previous = banner.b;
                    // Any earlier k_2 in b has f() called before b is replaced by a new one built
                    // from the ad info's events and settings.
                    if (previous != null) {
                        previous.f();
                    }
                    com.my.target.k_2 tracker = banner.b = new com.my.target.k_2(adInfo.events, adInfo.settings, true);
                    // d(view) is called on the new instance only when banner.i is true.
                    if (banner.i) {
                        tracker.d(view);
                    }
                    return;
                }
            case 10:
                {
                    UrlResolveTask task = (UrlResolveTask) owner;
                    ResolveRequest request = task.request;
                    // A null request makes the run do nothing; request is cleared after handling,
                    // so a second run of the same task is also a no-op.
                    if (request != null) {
                        request.owner.getClass();
                        String resolvedUrl = (String) payload;
                        boolean empty = TextUtils.isEmpty(resolvedUrl);
                        AdInfo adInfo = request.adInfo;
                        // A non-empty resolved URL is opened for the stored target; a null or
                        // empty one is logged together with the original request url instead.
                        if (!empty) {
                            UrlHandler.open(adInfo, request.target, resolvedUrl);
                        } else {
                            adInfo.logger.log(2, 1, 7004, "resolvedUrl is empty, url=" + request.url);
                        }
                        // The ad info leaves UrlHandler.active on both outcomes.
                        UrlHandler.active.remove(adInfo);
                        task.request = null;
                    }
                    return;
                }
            case 11:
                {
                    k0_2.c_2 mraidBridge = (k0_2.c_2) owner;
                    mraidBridge.getClass();
                    String url = (String) payload;
                    boolean empty = TextUtils.isEmpty(url);
                    f0_2 bridge = mraidBridge.a;
                    // A non-empty URL goes to bridge.k; a null or empty one reports an "expand"
                    // failure to the bridge and dismisses d.
                    if (!empty) {
                        bridge.k(url);
                    } else {
                        bridge.g("expand", "Failed to handling mraid");
                        mraidBridge.d.dismiss();
                    }
                    return;
                }
            case 12:
                {
                    InputAdapter adapter = ((UnitConversionActivity) owner).getAdapter();
                    TaggedStatus result = (TaggedStatus) payload;
                    // A null result does nothing, and an empty adapter list skips the update so no
                    // row is indexed.
                    if (result != null) {
                        if (!adapter.getData().isEmpty()) {
                            List<RateItem> items = adapter.getData();
                            // getSize() of the result is used as the row position, e.g. size 2
                            // writes the name into item 2 and passes 2 to setMode; a position past
                            // the list's end throws IndexOutOfBoundsException.
                            int position = result.getSize();
                            items.get(position).setValue(result.getName());
                            adapter.setMode(position);
                            // Layout position adds the header count, e.g. row 2 with one header is
                            // position 3; findViewHolderForLayoutPosition returns null when that
                            // row isn't laid out.
                            RecyclerView.ViewHolder vh = adapter.getRecyclerView().findViewHolderForLayoutPosition(position + adapter.getHeaderLayoutCount());
                            // A missing holder or one of another type leaves baseHolder null, so
                            // no delayed update is posted.
                            BaseViewHolder baseHolder = vh instanceof BaseViewHolder ? (BaseViewHolder) vh : holder;
                            if (baseHolder != null) {
                                InputView input = (InputView) baseHolder.getView(2131362170);
                                // The InputView update runs 200 ms later on the view's own queue,
                                // after the value and mode above are already set.
                                input.postDelayed(new InputUpdateTask(input, result, adapter, baseHolder, result), 200L);
                            }
                        }
                    } else {
                        adapter.getClass();
                    }
                    return;
                }
            case 13:
                {
                    SourceList.Analytics listener = ((SourceList.EventForwarder) owner).outer.analytics;
                    Pair pair = (Pair) payload;
                    // The Pair's first is cast to Integer and its second to PeriodId before both
                    // go to onLoadCanceled on the outer SourceList's analytics.
                    listener.onLoadCanceled((Integer) pair.first, (PeriodSource.PeriodId) pair.second);
                    return;
                }
            // Every case_index outside 0 to 13 lands here, so the owner must then be an EventRelay
            // and the payload a String for onDecoderReleased.
            default:
                {
                    EventRelay relay = (EventRelay) owner;
                    relay.getClass();
                    int i = AdUtils.value;
                    relay.listener.outer.engine.onDecoderReleased((String) payload);
                    return;
                }
        }
    }
}

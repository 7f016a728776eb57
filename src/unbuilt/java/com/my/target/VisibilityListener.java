/*
 * Forwards viewability callbacks to a NativeAdEngine. onVisible starts the state's tracker on
 * every call with a view, and only the first time marks the state shown, tracks visible cards and
 * notifies the banner's listener. onVisibilityChanged calls unregisterView once the view is gone,
 * otherwise forwarding visibility in view mode 1.
 */
package com.my.target;

import cards.CardRecyclerView;
import app.dispatch3.SwitchingAdapter;
import view.NativeBanner;

import android.view.View;

import java.lang.ref.Reference;

public final class VisibilityListener extends ViewabilityTracker.Listener {

    /**
     * Read on every callback; card lookup uses the engine referenced by the state, which may
     * differ from this one.
     */
    public final NativeAdEngine engine;

    public VisibilityListener(NativeAdEngine nativeAdEngine) {
        this.engine = nativeAdEngine;
    }

    @Override
    public final void onVisible() {
        NativeAdEngine nativeAdEngine = this.engine;
        AdViewHolder viewHolder = nativeAdEngine.viewHolder;
        View view = viewHolder != null ? viewHolder.getView() : null;
        // Without an attached view nothing runs, not even the tracker, so the shown flag is set
        // only once a view exists.
        if (view == null) {
            return;
        }

        EngineState engineState = nativeAdEngine.stateHolder.state;
        Tracker tracker = engineState.tracker;
        if (tracker != null) {
            tracker.start();
        }
        // The shown flag makes the rest run once per state, however often the view becomes
        // visible.
        if (!engineState.shown) {
            engineState.shown = true;
            NativeAdEngine engine = engineState.engine;
            AdViewHolder engineViewHolder = engine.viewHolder;
            int[] visibleCardNumbers = null;
            if (engineViewHolder != null) {
                int mode = engine.viewMode;
                CardListView adListView = null;
                // Mode 2 holds the card list behind a clearable reference, mode 3 finds it in a
                // recycler view; other modes skip card tracking.
                if (mode == 2) {
                    Reference weakReference = engineViewHolder.cardListRef;
                    adListView = weakReference != null ? (CardListView) weakReference.get() : null;
                } else if (mode == 3) {
                    CardRecyclerView recyclerView = engineViewHolder.getRecyclerView();

                    if (recyclerView != null) {
                        adListView = engine.findCardList(recyclerView);
                    }
                }
                if (adListView != null) {
                    visibleCardNumbers = adListView.getVisibleCardNumbers();
                }
            }

            if (visibleCardNumbers != null) {
                engineState.trackVisibleCards(visibleCardNumbers, view.getContext());
            }
            NativeBanner nativeBanner = engineState.nativeBanner;
            NativeBanner.Listener listener = nativeBanner.listener;

            SwitchingAdapter.logAppended(new StringBuilder("NativeAdEngine: Ad shown, banner id = "), engineState.banner.id, null);
            if (listener != null) {
                listener.onShow(nativeBanner);

            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        NativeAdEngine nativeAdEngine = this.engine;
        AdViewHolder viewHolder = nativeAdEngine.viewHolder;
        if (viewHolder == null || viewHolder.getView() == null) {
            nativeAdEngine.unregisterView();
        } else {
            if (nativeAdEngine.viewMode == 1) {
                nativeAdEngine.updateVisibility(visible);
            }

        }
    }
}

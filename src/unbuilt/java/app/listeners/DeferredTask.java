/*
 * A Runnable that posts deferred work for many unrelated targets, with the kind given at
 * construction choosing the branch. Branches restore date-view focus, count down a shared holder,
 * forward to several static helpers, check elapsed time and visible area on a tracked view to
 * select due statistic events and dispatch them, run a stored runnable once, or read manifest
 * meta-data to decide on auto-initialization. The target must be of the type its branch casts to,
 * or run fails with ClassCastException.
 */
package app.listeners;

import app.remoteconfig.CountDownHolder;

import ad.view.EventDispatcher;
import ad.view.MrcStatEvent;
import ad.view.StatCallback;
import ad.view.TrackedEvent;
import ad.view.ViewabilityTracker;

import AdRequestConfigPackage.AdRequestConfig;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.obrelor.calculatorapp.view.date.DateRoundView;
import com.inmobi.media.A7_2;
import com.inmobi.media.E1_2;
import com.inmobi.media.S0_2;
import com.inmobi.media.b_2;
import com.inmobi.media.d0_2;
import com.inmobi.media.d_2;
import com.inmobi.media.f0_2;
import com.inmobi.media.l9_2;
import com.my.target.common.MyTargetContentProvider;
import com.my.target.k_2;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

import ui.adapter.MyTargetHelper;

import autoinit.AutoInitializer;

public final class DeferredTask implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object targetRef = target;

        switch (kind) {
            case 0:
                // The theme is applied as focused before focus is requested.
                DateRoundView dateRoundView = (DateRoundView)targetRef;
                dateRoundView.applyTheme(true);
                dateRoundView.requestFocus();
                break;
            case 1:
                CountDownHolder holder = (CountDownHolder)targetRef;
                // The inner synchronized on the same lock re-enters the monitor already held.
                // Example: remaining 1 becomes 0 and complete() runs; a second run takes it to -1
                // and stores an IllegalStateException; above zero nothing else happens.
                synchronized(holder.lock) {
                    // counts down once; below zero is recorded as a failure
                    if (!holder.closed) {
                        long remaining = --holder.remaining;

                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException failure = new IllegalStateException();
                                synchronized(holder.lock) {
                                    holder.failure = failure;
                                }
                            } else {
                                holder.complete();
                            }
                        }
                    }
                }
                break;
            // Kinds 2 to 8 pass the target to a static method of the listed class. Kind 7 casts to
            // d_2 but calls a method on f0_2.
            case 2:
                A7_2.a((A7_2)targetRef);
                break;
            case 3:
                E1_2.a((E1_2)targetRef);
                break;
            case 4:
                S0_2.e((S0_2)targetRef);
                break;
            case 5:
                b_2.b((b_2)targetRef);
                break;
            case 6:
                d0_2.a((d0_2)targetRef);
                break;
            case 7:
                f0_2.b((d_2)targetRef);
                break;
            case 8:
                l9_2.e((l9_2)targetRef);
                break;
            case 9:
                ViewabilityTracker tracker = (ViewabilityTracker)targetRef;
                // Seconds since the tracker started; for example 2500 ms elapsed gives 2.5.
                float secs = (float)(SystemClock.elapsedRealtime() - tracker.startTime) / 1000.0F;
                double visibleArea = 0.0;
                Context context = null;
                Reference viewRef = tracker.viewRef;
                // If the reference or its view is gone, visibleArea stays 0.0 and context stays
                // null.
                if (viewRef != null) {
                    View view1 = (View)viewRef.get();
                    if (view1 != null) {
                        visibleArea = k_2.a(view1);
                        context = view1.getContext();
                    }
                }

                AdRequestConfig items = tracker.trackedEvents;
                boolean trackedEmpty = ((ArrayList)items.items).isEmpty();
                AdRequestConfig mrcItems = tracker.mrcEvents;
                // With both event lists empty, nothing is done.
                if (!trackedEmpty || !((ArrayList)mrcItems.items).isEmpty()) {
                    // Without a live view, every MRC event's start time is reset to -1 and run
                    // returns without dispatching. The tracked events are left as they are.
                    if (context == null) {
                        Iterator resetIterator = ((ArrayList)mrcItems.items).iterator();

                        while(resetIterator.hasNext()) {
                            MrcStatEvent mrcEvent = (MrcStatEvent)resetIterator.next();
                            mrcEvent.visibleFraction = -1.0F;
                        }


                        return;
                    }

                    ArrayList list = new ArrayList();

                    // takes the due events from the end of the list
                    while(true) {
                        ArrayList pending = (ArrayList)items.items;
                        if (pending.isEmpty()) {
                            break;
                        }

                        // Only the last element is examined. The loop stops when compareFloats on
                        // its delay and secs returns 1, or when the list runs out.
                        int last = pending.size() - 1;
                        if (MyTargetHelper.compareFloats(((TrackedEvent)pending.get(last)).delay, secs) == 1) {
                            break;
                        }

                        // A removed event is used up even when the check below doesn't keep it.
                        TrackedEvent event = (TrackedEvent)pending.remove(last);
                        boolean inArea;
                        // Example: minArea 50 with visibleArea 30 gives inArea false.
                        if ((double)event.minArea <= visibleArea) {
                            inArea = true;
                        } else {
                            inArea = false;
                        }

                        boolean requiresVisible = event.requiresVisible;
                        // An event is kept when the area result matches requiresVisible. With
                        // inArea false, an event that needs visibility is dropped, and one that
                        // needs invisibility is kept.
                        if (inArea && requiresVisible || !inArea && !requiresVisible) {
                            list.add(event);
                        }

                    }

                    Iterator iterator = ((ArrayList)mrcItems.items).iterator();

                    while(iterator.hasNext()) {
                        MrcStatEvent mrcEvent = (MrcStatEvent)iterator.next();
                        int minArea = mrcEvent.minArea;
                        float visibleFraction = mrcEvent.visibleFraction;
                        boolean outOfArea;
                        boolean unset;
                        // visibleFraction holds the second count when the area condition was first
                        // met, with negative values meaning not yet started.
                        if (visibleFraction < (float)0) {
                            unset = true;
                        } else {
                            unset = false;
                        }

                        if (visibleArea < (double)minArea) {
                            outOfArea = true;
                        } else {
                            outOfArea = false;
                        }

                        // Leaving the area resets the start. A first sighting records secs.
                        // Otherwise, unless compareFloats reports -1 for elapsed time against the
                        // threshold, the event is finished. Example: start 1.0, secs 3.5 and
                        // threshold 2.0 gives 2.5 elapsed.
                        if (outOfArea) {
                            mrcEvent.visibleFraction = -1.0F;
                        } else if (unset) {
                            mrcEvent.visibleFraction = secs;
                        } else if (MyTargetHelper.compareFloats(secs - visibleFraction, mrcEvent.threshold) != -1) {
                            // A finished event is dispatched only when ended is set, but it is
                            // removed from the list either way.
                            if (mrcEvent.ended) {
                                list.add(mrcEvent);
                            }

                            iterator.remove();
                        }
                    }

                    // Tracked and MRC events chosen on this run go out together in one dispatch,
                    // using the tracked list's callback.
                    if (!list.isEmpty()) {
                        EventDispatcher.instance.dispatch(list, null, (StatCallback)items.callback, 1, context);
                    }
                }
                break;
            case 10:
                ComponentActivity.f_2 runnableHolder = (ComponentActivity.f_2)targetRef;
                Runnable pendingRunnable = runnableHolder.b;
                // The runnable is cleared only after it returns, so if it throws, it stays stored.
                if (pendingRunnable != null) {
                    pendingRunnable.run();
                    runnableHolder.b = null;
                }
                break;
            default:
                MyTargetContentProvider provider = (MyTargetContentProvider)targetRef;

                // The 128 flag is PackageManager.GET_META_DATA. An unknown package, null meta-data
                // or a non-Integer value all throw, and the catch logs the message.
                try {
                    Context ctx = provider.getContext();

                    Integer autoInitMode = (Integer)ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 128).metaData.get("com.my.target.autoInitMode");

                    // A missing entry or any non-zero value starts auto-initialization; only an
                    // explicit 0 skips it.
                    if (autoInitMode == null || autoInitMode.intValue() != 0) {
                        MyTargetHelper.logInfo("Start autoinitialization");
                        AutoInitializer.initialize(ctx);
                    }
                } catch (Throwable e) {
                    MyTargetHelper.logInfo("Autoinitialization failed - " + e.getMessage());
                }
        }
    }
}

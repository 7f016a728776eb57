/*
 * Runs one deferred action picked by an integer code. The constructor pairs a target object with a
 * code, and run() casts the target to the type that code expects. Codes 0 to 11 hand the target to
 * a static method of the class it is cast to. Code 12 re-applies visibility to a view holder.
 * Every other code flushes a Tracker's pending log batches as Reporter events.
 */
package app.ads.dispatch2;

import ad.view.AdSlot;
import ad.view.LogSink;
import ad.view.Reporter;
import ad.view.StatCallback;
import ad.view.Tracker;

import android.content.Context;
import android.view.View;

import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.A0_2;
import com.inmobi.media.B0_2;
import com.inmobi.media.F_2;
import com.inmobi.media.I_2;
import com.inmobi.media.K0_2;
import com.inmobi.media.M1_2;
import com.inmobi.media.Oe;
import com.inmobi.media.S0_2;
import com.inmobi.media.T7_2;
import com.inmobi.media.c1_2;
import com.inmobi.media.ec_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.x1;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.my.target.u_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class TaskRunner implements Runnable
{
    /**
     * Values 0 to 12 have their own cases; every other value, negatives included, reaches the
     * Tracker flush in the default branch.
     */
    public final int kind;
    /**
     * Its expected type depends on kind, so a mismatched pair passes the constructor and throws
     * ClassCastException only when run() executes.
     */
    public final Object target;

    /**
     * The arguments come in the order target, then code, which is the reverse of the field
     * declarations.
     */
    public TaskRunner(Object obj, int k)
    {
        kind = k;
        target = obj;
    }

    public void run()
    {
        switch(kind)
        {
        case 0:
            InMobiAudio.a((InMobiAudio)target);
            return;

        case 1:
            A0_2.a((B0_2)target);
            return;

        case 2:
            F_2.a((I_2)target);
            return;

        case 3:
            K0_2.b((S0_2)target);
            return;

        case 4:
            M1_2.f((M1_2)target);
            return;

        case 5:
            Oe.a((Oe)target);
            return;

        case 6:
            T7_2.b((T7_2)target);
            return;

        case 7:
            c1_2.a((c1_2)target);
            return;

        case 8:
            ec_2.c((ec_2)target);
            return;

        case 9:
            m6_2.c((m6_2)target);
            return;

        case 10:
            x1.a((x1)target);
            return;

        case 11:
            InMobiUnifiedIdService.a((InMobiUserDataModel)target);
            return;

        case 12:
            // A one-element array holding holder.j goes to setVisibilityAll with 0 (View.VISIBLE),
            // and only when holder.f is itself visible; otherwise nothing changes.
            u_2 holder = (u_2)target; {
                View aview[] = new View[1];
                aview[0] = holder.j;
                if (holder.f.getVisibility() == 0)
                    holder.f.setVisibilityAll(0, aview);
            } 
            return;

        default:
            Tracker tracker = (Tracker)target;
            HashMap pending;
            // Take the pending batch and start a fresh one
            synchronized (tracker)
            {
                // The swap happens under the tracker's monitor, so this run owns the old map and
                // later additions land in the fresh one; the old map is then read without the
                // lock.
                pending = tracker.pending;
                tracker.pending = new HashMap();
            }
            // The batch was already taken, so when tracking is disabled or there is no context the
            // taken entries are dropped rather than kept for a later run.
            boolean enabled = tracker.enabled; 
            Context context = tracker.context;
            if (! enabled || context == null)
                return;
            Reporter reporter = tracker.reporter;
            AdSlot slot = tracker.slot;
            // getClass() works as a null check here: a null reporter throws NullPointerException
            // before any event is sent.
            reporter.getClass();
            Set pending_entries = pending.entrySet();
            {
                for(Iterator pending_iterator = pending_entries.iterator(); pending_iterator.hasNext();)
                {
                    // Each entry maps a LogSink to its Tracker.Pending, which holds a plain list
                    // and a map of per-callback stats.
                    Map.Entry entry = (Map.Entry)pending_iterator.next();
                    LogSink logsink = (LogSink)entry.getKey();
                    Tracker.Pending pending2 = (Tracker.Pending)entry.getValue();
                    boolean flag = pending2.list.isEmpty();
                    // A non-empty plain list becomes one event for the slot and sink; an empty one
                    // sends nothing.
                    if (!flag)
                    {
                        Reporter.send(new Reporter.Event(slot, logsink, pending2.list), context);
                    }
                    // Each callback with items gets its own event carrying the callback. For
                    // example, a sink with a 2-item list and two callbacks, one of them empty,
                    // produces two sends.
                    Set byCallback_entries = pending2.byCallback.entrySet();
                    {
                        for( Iterator iterator = byCallback_entries.iterator(); iterator.hasNext();)
                        {
                            Map.Entry entry2 = (Map.Entry)iterator.next();
                            StatCallback statcallback = (StatCallback)entry2.getKey();
                            Tracker.PendingStat pendingstat = (Tracker.PendingStat)entry2.getValue();
                            // Throws NullPointerException on a null callback key before its items
                            // are checked.
                            statcallback.getClass();
                            boolean flag2 = pendingstat.items.isEmpty();
                            if (!flag2)
                                Reporter.send(new Reporter.Event(slot, logsink, statcallback, pendingstat.items), context);
                        }

                    }
                }

            }
            return;
        }
    }
}

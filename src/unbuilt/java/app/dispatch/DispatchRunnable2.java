/*
 * Packs one deferred call with two arguments into a Runnable; run switches on kind and casts
 * target and both arguments for the chosen branch. Kind 0 delivers a load failure to a media
 * listener, and kind 4 hands a wrapped task to a delegating executor. Kind 5 requests a list of
 * statistics URLs and reports any that fail, while the default branch replaces a settings snapshot
 * under that store's lock.
 */
package app.dispatch;

import ad.view.HttpClient;
import ad.view.HttpResponse;
import ad.view.LogSink;
import ad.view.SettingsStore;
import ad.view.StatEvent;
import ad.view.StatUrlUtils;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ViewGroup;

import app.dispatch3.SwitchingAdapter;

import com.inmobi.media.D8_2;
import com.inmobi.media.J8_2;
import com.inmobi.media.S0_2;
import com.inmobi.media.l2_2;
import com.inmobi.media.r2_2;

import concurrent.CompletingRunnable;
import concurrent.DelegatingExecutor;
import concurrent.TaskFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class DispatchRunnable2 implements Runnable {
    public final int kind; // 分发类型标识
    public final Object target; // 目标对象（如监听器）
    public final Object argument1; // 第一个参数
    public final Object argument2; // 第二个参数

    /**
     * Takes kind as the last parameter, whereas ActionRunnable takes it first;
     * EventDispatcher.dispatchLoadFailed passes (this, listener, error, 0).
     */
    public DispatchRunnable2(Object target, Object argument1, Object argument2, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object arg2 = this.argument2;
        Object receiver = this.target;
        Object arg1 = this.argument1;
        switch (kind) {
            // The listener in argument1 gets the dispatcher's window index and period id, plus the
            // exception held in argument2.
            case 0:
                ((MediaEventListener) arg1).onLoadFailed(
                        ((MediaEventListener.EventDispatcher) receiver).windowIndex, ((MediaEventListener.EventDispatcher) receiver).mediaPeriodId, (Exception) arg2);
                return;
            case 1:
                // Kinds 1 to 3 only cast their operands and pass them to static helpers of
                // imported classes.
                D8_2.a((D8_2) receiver, (J8_2) arg1, (ViewGroup) arg2);
                return;
            case 2:
                S0_2.a((S0_2) receiver, (functions.NoArgFunction) arg1, (functions.Callback1) arg2);
                return;
            case 3:
                r2_2.a((l2_2) receiver, (r2_2) arg1, (Handler) arg2);
                return;
            case 4:
                DelegatingExecutor delegatingExecutor = (DelegatingExecutor) receiver;
                // Wraps the runnable together with its completer and a 0 flag, so the delegate
                // runs the wrapper rather than the bare task.
                CompletingRunnable completingRunnable = new CompletingRunnable(
                        (Runnable) arg1, (TaskFuture.Completer) arg2, 0);
                delegatingExecutor.delegate.execute(completingRunnable);
                return;
            case 5:
                // A single HttpClient is reused for every event in the list.
                HttpClient client = new HttpClient();
                Iterator it = ((ArrayList) receiver).iterator();
                while (true) {
                    if (it.hasNext()) {
                        StatEvent statEvent = (StatEvent) it.next();
                        // Each event is prepared before its type, URL and decode flag are read.
                        StatUrlUtils.prepare(statEvent);
                        String statType = statEvent.type;
                        String statUrl = statEvent.url;
                        boolean needDecode = statEvent.needDecode;
                        String validUrl = StatUrlUtils.getValidUrl(statUrl, needDecode);

                        // A URL that getValidUrl rejects is reported with code 9000 and no request
                        // is sent; the loop moves on to the next event.
                        if (validUrl == null) {
                            StringBuilder message = SwitchingAdapter.startBuilder("getValidUrl is null for statType=", statType, ", needDecode=");
                            message.append(needDecode);
                            message.append(", statUrl=");
                            message.append(statUrl);
                            ((LogSink) arg1).report(0, 9000, message.toString());
                        } else {
                            // Requests go out with the application context taken from argument2,
                            // not with that context itself.
                            Context applicationContext = ((Context) arg2).getApplicationContext();
                            HttpResponse response = client.send(applicationContext, validUrl, null, null);

                            // Any status other than 200, including other 2xx codes such as 204, is
                            // reported with code 9000, and the loop continues either way.
                            if (response.code != 200) {
                                ((LogSink) arg1).report(0, 9000, "responseCode=" + response.code + ", statType=" + statType + ", needDecode=" + needDecode + ", statUrl=" + statUrl);
                            }
                        }
                    } else {
                        // The while loop exits only through this return, once the iterator has no
                        // events left.
                        return;
                    }
                }
            default:
                ((SettingsStore) receiver).getClass();
                // The start time is taken before the lock, so the stored duration includes any
                // wait to enter it.
                long startMillis = SystemClock.uptimeMillis();
                ((env.AppContext) arg1).getClass();
                synchronized ((SettingsStore) receiver) {
                    // Replaces snapshot with an empty map and the elapsed uptime in milliseconds;
                    // for example, a start of 1000 and an end of 1003 store 3.
                    long endMillis = SystemClock.uptimeMillis();
                    ((SettingsStore) receiver).snapshot = new SettingsStore.Snapshot(new HashMap(), endMillis - startMillis);
                }
                return;
        }
    }
}

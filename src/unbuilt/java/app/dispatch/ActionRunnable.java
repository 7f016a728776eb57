/*
 * Packs one deferred call into a Runnable: an integer kind picks a branch in run, and that branch
 * casts target and argument to the types it expects. EventDispatcher.dispatchLoadCompleted builds
 * one with kind 0 and posts it to a listener's handler, so the work runs later on that handler's
 * thread. Other branches forward errors, restore a stored App Check token, set up a worker thread,
 * send an SDK log record, wire UI listeners and finish a scheduled job. When the stored objects do
 * not match the casts for their kind, run fails with ClassCastException.
 */
package app.dispatch;

import ad.view.PostClient;
import ad.view.SdkLogEntry;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.WindowInsets;

import app.bridge3.AppCheckManager;
import app.bridge3.AppCheckToken;
import app.bridge3.TokenStorage;
import app.databinding.ComponentContainer;
import app.dispatch2.EventPoster;
import app.dispatch3.SwitchingAdapter;
import app.model.CountFlagLabel;
import ui.adapter.MyTargetHelper;

import com.obrelor.calculatorapp.ui.currency.CurrencyPickerActivity;
import com.obrelor.calculatorapp.ui.currency.CurrencyPickerActivity.CurrencyPickerSearchListener;
import com.obrelor.calculatorapp.ui.discount.DiscountActivity;
import com.obrelor.calculatorapp.view.InputView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.F0_2;
import com.inmobi.media.Ib_2;
import com.inmobi.media.R1_2;
import com.inmobi.media.S0_2;
import com.inmobi.media.U3_2;
import com.inmobi.media.l2_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.o6;
import com.inmobi.media.t1_2;
import com.inmobi.media.we;
import com.inmobi.media.x2_2;
import com.inmobi.media.z5_2;

import components.LazyValue;

import concurrent.PriorityThreadFactory;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

import reflect.PropertyRef;
import sdk.SdkInfo;
import util.AdUtils;

public final class ActionRunnable implements Runnable {
    /**
     * Picks the branch in run. Kinds 0 to 16 each have their own case, and any other value falls
     * through to the job-finishing default.
     */
    public final int kind;
    /**
     * The receiver of the call. Its expected type depends on kind: for example, an EventDispatcher
     * for 0 and a PriorityThreadFactory for 13.
     */
    public final Object target;
    /**
     * The second operand. For kind 0 it is the listener, and for kind 13 it is the Runnable to
     * execute.
     */
    public final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object arg = this.argument;
        Object receiver = this.target;
        switch (this.kind) {
            // The listener gets the dispatcher's own window index and period id, so every listener
            // of one dispatcher sees the same pair.
            case 0:
                ((MediaEventListener) arg).onLoadCompleted(((MediaEventListener.EventDispatcher) receiver).windowIndex, ((MediaEventListener.EventDispatcher) receiver).mediaPeriodId);
                return;
            case 1:
                EventPoster eventPoster = (EventPoster) receiver;
                eventPoster.getClass();
                int sdkInt = AdUtils.sdkInt;

                // Passes the argument, cast to Exception, to the error handler reached through the
                // poster's listener chain.
                eventPoster.listener.outer.errorHandler.onError((Exception) arg);
                return;
            case 2:
                AppCheckManager appCheckManager = (AppCheckManager) receiver;
                appCheckManager.getClass();
                String tag = TokenStorage.logger.tag;
                // Both reads below go through the same lazily obtained SharedPreferences.
                LazyValue<SharedPreferences> preferences = appCheckManager.storage.preferences;
                String tokenType = preferences.get().getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String tokenValue = preferences.get().getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                AppCheckToken token = null;

                // A token is restored only when both the type and the value were stored. If either
                // is missing, token stays null and the cache is left as it was.
                if (tokenType != null && tokenValue != null) {
                    try {
                        // valueOf throws IllegalArgumentException when the stored name matches no
                        // TokenType constant; the catch below handles that case.
                        int ordinal = TokenStorage.TokenType.valueOf(tokenType).ordinal();

                        // Ordinal 0 is parsed with parse and ordinal 1 with parseRaw. Any other
                        // constant is only logged and yields no token.
                        if (ordinal == 0) {
                            token = AppCheckToken.parse(tokenValue);
                        } else if (ordinal == 1) {
                            token = AppCheckToken.parseRaw(tokenValue);
                        } else {
                            Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null);
                        }
                    } catch (IllegalArgumentException e) {
                        Log.e(tag, SwitchingAdapter.startBuilder("Failed to parse TokenType of stored token  with type [", tokenType, "] with exception: ").append(e.getMessage()).toString(), null);
                        // Removes both keys, so the same unreadable type name is not hit again on
                        // the next restore.
                        preferences.get().edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                    }
                } else {
                    token = null;
                }
                // Only a non-null token replaces cachedToken, so an absent or unparsable entry
                // keeps any token already cached. After that, the task source is completed with
                // null, even after a type-name failure.
                if (token != null) {
                    appCheckManager.cachedToken = token;
                }
                ((TaskCompletionSource) arg).setResult(null);
                return;
            case 3:
                // Kinds 3 to 12 only cast target and argument and hand them to static helpers of
                // imported classes; the casts fix which types each kind accepts.
                R1_2.y((R1_2) receiver, (AdMetaInfo) arg);
                return;
            case 4:
                S0_2.a((Context) receiver, (S0_2) arg);
                return;
            case 5:
                U3_2.b((WindowInsets) receiver, (Context) arg);
                return;
            case 6:
                m6_2.a((m6_2) receiver, (F0_2) arg);
                return;
            case 7:
                o6.x((o6) receiver, (AdMetaInfo) arg);
                return;
            case 8:
                com.inmobi.media.s_2.b((z5_2) receiver, (Ib_2) arg);
                return;
            case 9:
                t1_2.b((com.inmobi.media.k_2) receiver, (String) arg);
                return;
            case 10:
                we.a((we) receiver, (AdMetaInfo) arg);
                return;
            case 11:
                we.a((we) receiver, (Map) arg);
                return;
            case 12:
                x2_2.a((l2_2) receiver, (z5_2) arg);
                return;
            case 13:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) receiver;
                // Sets the priority of the thread running this branch, and applies the factory's
                // StrictMode policy when one is set. Both happen before the wrapped Runnable runs,
                // so it starts with them in effect.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) arg).run();
                return;
            case 14:
                SdkLogEntry logEntry = (SdkLogEntry) receiver;
                logEntry.getClass();
                // Fixed fields go in first. Each optional field is added only when set, so absent
                // values are left out rather than written as null.
                JSONObject json = new JSONObject();
                try {
                    json.put("sdk", "myTarget");
                    String sdkLabel = SdkInfo.label;
                    json.put("sdkver", "5.27.2");
                    json.put("os", "Android");
                    json.put("osver", Build.VERSION.RELEASE);
                    json.put("type", logEntry.type);
                    json.put("name", logEntry.name);
                    String appId = SdkLogEntry.appId;
                    if (appId != null) {
                        json.put("app", appId);
                    }
                    String appVersion = SdkLogEntry.appVersion;
                    if (appVersion != null) {
                        json.put("appver", appVersion);
                    }
                    String message = logEntry.message;
                    if (message != null) {
                        json.put("message", message);
                    }
                    int slot = logEntry.slot;
                    // slot is written only when it is positive; 0 and negative values are omitted.
                    if (slot > 0) {
                        json.put("slot", slot);
                    }
                    String url = logEntry.url;
                    if (url != null) {
                        json.put("url", url);
                    }
                    String bannerId = logEntry.bannerId;
                    if (bannerId != null) {
                        json.put("bannerId", bannerId);
                    }
                    String data = logEntry.data;
                    if (data != null) {
                        json.put("data", data);
                    }
                } catch (Throwable ignored) {
                }
                // Any failure while filling the JSON is swallowed, so the fields put before it are
                // still sent.
                String payload = json.toString();
                MyTargetHelper.logDebug(null, "send message to log:\n " + payload);
                // The UTF-8 bytes are Base64-encoded with flag 0, the platform default, which
                // inserts line breaks into long output.
                String encoded = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), 0);
                PostClient postClient = new PostClient();
                // The argument must be a Context. A new PostClient posts the encoded payload to
                // the fixed log endpoint on every run.
                postClient.send((Context) arg, "https://ad.mail.ru/sdk/log/", encoded, null);
                return;
            // Installs a search listener bound to the picker activity on the container's search
            // view.
            case 15:
                ((ComponentContainer) receiver).searchView.setListener(new CurrencyPickerSearchListener((CurrencyPickerActivity) arg));
                return;
            // Asks the input view to open its keyboard for the given label state.
            case 16:
                PropertyRef<Object>[] delegatedProperties = DiscountActivity.delegatedProperties3;
                ((InputView) receiver).openKeyboardForState((CountFlagLabel) arg);
                return;
            // Any kind below 0 or above 16 lands here and reports the job as finished without
            // requesting a reschedule (the false argument).
            default:
                int serviceValue = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) receiver).jobFinished((JobParameters) arg, false);
                return;
        }
    }
}

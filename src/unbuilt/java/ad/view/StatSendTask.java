/*
 * Sends each stat event's URL over HTTP in list order on the thread that runs it, and reports
 * problems to the callback instead of throwing. For each event it prepares the stat, resolves a
 * valid URL, appends the shared query parameters and issues the request. A missing URL or a
 * non-200 response is reported with the slot id and code 9000, and the loop goes on to the next
 * event.
 */
package ad.view;

import android.content.Context;
import android.net.Uri;

import app.dispatch3.SwitchingAdapter;
import strings.HashCombiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StatSendTask implements Runnable {

    public final EventDispatcher statHelper;

    public final ArrayList events;

    public final HashMap params;

    public final StatCallback callback;

    public final int slotId;

    public final Context context;

    public StatSendTask(EventDispatcher dispatcher, ArrayList events, HashMap params, StatCallback callback, int slotId, Context context) {
        statHelper = dispatcher;
        this.events = events;
        this.params = params;
        this.callback = callback;
        this.slotId = slotId;
        this.context = context;
    }

    @Override
    public final void run() {
        statHelper.getClass();
        HttpClient httpClient = new HttpClient();
        // The size is read once, so the list must not change while the task runs.
        int n = events.size();
        int i = 0;
        while (i < n) {
            EventDispatcher.prepareStat((StatEvent) events.get(i));
            StatEvent statEvent = (StatEvent) events.get(i);
            String url = EventDispatcher.getValidUrl(statEvent.url, statEvent.needDecode);
            if (url == null) {
                StatCallback callback = this.callback;
                StringBuilder joinStrings = SwitchingAdapter.joinStrings("getValidUrl is null, statType=", statEvent.type, ", needDecode=");
                joinStrings.append(statEvent.needDecode);
                joinStrings.append(", statUrl=");
                joinStrings.append(statEvent.url);
                callback.onFailure(slotId, 0, 9000, joinStrings.toString());
            } else {
                if (params != null && !params.isEmpty()) {
                    Uri.Builder builder = new Uri.Builder();
                    for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                        builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                    }
                    String query = builder.build().getEncodedQuery();
                    url = HashCombiner.builderOf(url).append((url.indexOf('?') >= 0 ? "&" : "?") + query).toString();
                }
                HttpResponse response = httpClient.execute(context.getApplicationContext(), url, null, null);
                // Any code other than 200, including other 2xx codes, is reported as a failure.
                if (response.responseCode != 200) {
                    StatCallback callbackFinal = this.callback;
                    String str = "send failed: responseCode=" + response.responseCode + ", statType=" + statEvent.type + ", needDecode=" + statEvent.needDecode + ", statUrl=" + statEvent.url;
                    callbackFinal.onFailure(slotId, 0, 9000, str);
                }
            }
            i++;
        }
    }
}

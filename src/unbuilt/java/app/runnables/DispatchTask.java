/*
 * Runnable that carries a target and two untyped values and performs one of four actions chosen by
 * taskId, casting the values only when run executes. Id 0 forwards a v6_2 and two strings to
 * v6_2.b. Id 1 waits on an HTTP request for the ad request's URL and posts the result through
 * AdExecutor. Id 2 converts a session to a result for the request handler's listener, and any
 * other id reports a load failure to the loader's event listener.
 */
package app.runnables;

import ad.view.AdExecutor;
import ad.view.AdRequest;
import ad.view.HttpClient;
import ad.view.HttpResponse;
import ad.view.StatCallback;

import app.dispatch.MediaEventListener;
import app.dispatch2.SwitchRunnable;
import app.media.Loader;
import app.media.RequestHandler;
import app.session.SessionHolder;
import app.session.SessionResult;
import app.stats.LoadSource;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.inmobi.media.v6_2;

public final class DispatchTask implements Runnable {

    public final int taskId;
    public final Object target;
    public final Object first;
    public final Object second;

    public DispatchTask(Object target, Object first, Object second, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                v6_2 adapter = (v6_2) target;
                String ampUrl = (String) first;
                String adId = (String) second;
                v6_2.b(adapter, ampUrl, adId);
                return;
            }

            case 1: {
                AdRequest adRequest = (AdRequest) target;
                Context context = (Context) first;
                StatCallback callback = (StatCallback) second;
                HttpClient httpClient = new HttpClient();
                String requestedUrl = adRequest.url;
                // The request runs on the calling thread and its content is read as the resolved
                // URL right after execute returns.
                HttpResponse response = httpClient.execute(context, requestedUrl, null, null);
                String resolvedUrl = (String) response.content;

                // A null or empty resolved URL is reported with codes 2, 1, 7004 and a message
                // giving the URL and response code, but the method does not return there.
                if (TextUtils.isEmpty(resolvedUrl)) {
                    int responseCode = response.responseCode;
                    String errorMessage = "resolvedUrl is empty, url=" + requestedUrl + ", responseCode=" + responseCode;
                    callback.report(2, 1, 7004, errorMessage);
                }

                // The resolved URL, possibly empty, is posted in a SwitchRunnable built with 10
                // only when the request has a listener; without one the result is dropped.
                if (adRequest.listener != null) {
                    AdExecutor.post(new SwitchRunnable(10, adRequest, resolvedUrl));
                }
                return;
            }

            case 2: {
                RequestHandler requestHandler = (RequestHandler) target;
                SessionHolder.Session session = (SessionHolder.Session) first;
                LoadSource.Id source = (LoadSource.Id) second;

                // toResult is called before the listener, which receives that result together with
                // the source id.
                SessionResult snapshot = session.toResult();
                requestHandler.listener.onQueueUpdated(snapshot, source);
                return;
            }

            default: {
                Loader.Listener loadListener = (Loader.Listener) target;
                MediaEventListener dispatcher = loadListener.outer.eventListener;

                // first must be a Pair whose first element unboxes to the load id; second must be
                // an Exception, which is passed through unchanged.
                Pair<Integer, LoadSource.Id> idSource = (Pair<Integer, LoadSource.Id>) first;
                Exception error = (Exception) second;

                int loadId = idSource.first;
                LoadSource.Id source = idSource.second;
                dispatcher.onLoadFailed(loadId, source, error);
            }
        }
    }
}

// Stand-in for a renamed internal of an ad SDK (the holder of an ad's web view; no served package
// has it under this name). Ads never fill here, so it never holds a view.
package ads;

import android.util.Log;
import android.webkit.WebView;

public class WebViewHolder {
    public WebView webView;

    public static void logError(Throwable e) {
        Log.e("WebViewHolder", "destroy failed", e);
    }
}

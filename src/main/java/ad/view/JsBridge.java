/*
 * Callback made callable from WebView JavaScript, used to send typed event messages with a
 * payload.
 */
package ad.view;

import android.webkit.JavascriptInterface;

public interface JsBridge {
    @JavascriptInterface
    void sendMessage(String eventType, String contentType, String data);
}

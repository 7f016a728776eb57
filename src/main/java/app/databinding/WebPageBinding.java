/*
 * Binds a page with a LinearLayout root holding a WebView and a text view. bind requires both
 * children and tracks the id being looked up, so the thrown message names the first one that is
 * missing.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;

public final class WebPageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView textView;

  public final WebView webView;

  /**
   * The WebView comes before the text view in the parameters, the reverse of the field order.
   */
  public WebPageBinding(LinearLayout rootView, WebView webView,
      AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
    this.webView = webView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WebPageBinding bind(View rootView) {
    // Example: if web_view is found but text_view is not, id is R.id.text_view when control
    // reaches the throw.
    int id = R.id.web_view;
    WebView webView = rootView.findViewById(id);
    if (webView != null) {
      id = R.id.text_view;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView != null) {
        // The root is cast only after both children are found, so a wrong root type surfaces only
        // once the missing-child checks have passed.
        return new WebPageBinding((LinearLayout) rootView, webView, textView);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}

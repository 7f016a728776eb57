package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView textView;

  public final WebView webView;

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

}

/*
 * Keeps the ad container found under any root view. The root is stored as a plain View, so no cast
 * is made, and bind throws a NullPointerException naming the id when the container is absent.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;

import views.ViewFinder;

public final class AdContainerBinding implements ViewBinding {
  public final View rootView;

  public final FrameLayout adContainer;

  public AdContainerBinding(View rootView, FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AdContainerBinding bind(View rootView) {
    FrameLayout adContainer = ViewFinder.find(R.id.adContainer, rootView);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    return new AdContainerBinding(rootView, adContainer);
  }
}

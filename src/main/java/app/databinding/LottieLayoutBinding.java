/*
 * Binds a layout that has an animation view, a LinearLayout and a FrameLayout under an untyped
 * root. bind checks the three ids in order through ViewFinder.find. If all are present it keeps
 * the root and the FrameLayout, and otherwise it throws a message naming the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import strings.StringDecoder;
import views.ViewFinder;

public final class LottieLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts any type of root without a cast.
   */
  public final View rootView;

  public final FrameLayout frameLayout;

  public LottieLayoutBinding(View rootView, FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LottieLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports when more than one child
      // is absent.
      id = 2131361925;
      LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.find(id, rootView);
      if (lottieView == null) {
        break missingId;
      }

      id = 2131362199;
      LinearLayout svgaLayout = (LinearLayout) ViewFinder.find(id, rootView);
      if (svgaLayout == null) {
        break missingId;
      }

      id = 2131362200;
      FrameLayout frameLayout = (FrameLayout) ViewFinder.find(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new LottieLayoutBinding(rootView, frameLayout);
    }
    // Reports the resource name of the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

}

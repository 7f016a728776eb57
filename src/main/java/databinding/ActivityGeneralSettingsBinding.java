/*
 * Binds the settings screen's back button, title and container under a LinearLayout root; bind
 * looks the three views up in turn and stops at the first one not found.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;
import com.peppa.widget.setting.view.ContainerView;

public final class ActivityGeneralSettingsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final ContainerView content;

  public ActivityGeneralSettingsBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle,
      ContainerView content) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityGeneralSettingsBinding bind(View rootView) {
    // id always holds the id last looked up, so after a failed lookup it names the view that was
    // absent.
    int id = R.id.iv_back;
    ImageView ivBack = rootView.findViewById(id);
    if (ivBack != null) {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle != null) {
        id = R.id.content;
        ContainerView content = rootView.findViewById(id);
        if (content != null) {
          return new ActivityGeneralSettingsBinding((LinearLayout) rootView, ivBack, tvTitle, content);
        }
      }
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}

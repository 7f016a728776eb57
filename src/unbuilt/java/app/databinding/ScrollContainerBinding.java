package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.peppa.widget.setting.view.ContainerView;

public final class ScrollContainerBinding implements ViewBinding {
  public final ScrollView rootView;

  public final ContainerView container;

  public ScrollContainerBinding(ScrollView rootView, ContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}

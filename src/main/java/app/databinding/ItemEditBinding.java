package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemEditBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText editText;

  public final ImageView iconView;

  public final View marginView;

  public final TextView titleText;

  public ItemEditBinding(LinearLayout rootView, TextView titleText, EditText editText,
      ImageView iconView, View marginView) {
    this.rootView = rootView;
    this.editText = editText;
    this.iconView = iconView;
    this.marginView = marginView;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}

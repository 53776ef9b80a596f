/*
 * Holds the card, icon and label views of button_icon, found by id once per binding. Unlike the
 * data bindings beside it, it has no variables and no rebinding; bind wraps whatever view it is
 * given in a new instance.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class ButtonIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final androidx.cardview.widget.CardView cvIcon;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView tvName;

  private ButtonIconBinding(@NonNull View root) {
    this.rootView = root;
    this.cvIcon = root.findViewById(R.id.cv_icon);
    this.ivIcon = root.findViewById(R.id.iv_icon);
    this.tvName = root.findViewById(R.id.tv_name);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so the parent still supplies
    // layout params while the returned root is the inflated view itself. If attachToParent is true
    // with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.button_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonIconBinding bind(@NonNull View rootView) {
    // Builds a new instance on each call. Nothing checks that the view came from button_icon, so
    // an id the view lacks leaves that field null.
    return new ButtonIconBinding(rootView);
  }
}

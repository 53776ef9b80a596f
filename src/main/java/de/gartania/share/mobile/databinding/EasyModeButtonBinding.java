/*
 * View binding for the easy-mode button layout that resolves its icon, title and message views
 * once from the root. It has no variables, so callers set text and images on the fields
 * themselves. Both inflate overloads funnel into bind, the one place instances are created.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class EasyModeButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView tvMessage;
  @NonNull
  public final android.widget.TextView tvTitle;

  private EasyModeButtonBinding(@NonNull View root) {
    this.rootView = root;
    this.ivIcon = root.findViewById(R.id.iv_icon);
    this.tvMessage = root.findViewById(R.id.tv_message);
    this.tvTitle = root.findViewById(R.id.tv_title);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EasyModeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyModeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters, then attaches
    // separately below. This means attachToParent true needs a non-null parent, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.easy_mode_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyModeButtonBinding bind(@NonNull View rootView) {
    return new EasyModeButtonBinding(rootView);
  }
}

/*
 * Inflates the fragment_mobile_safety_warning layout and keeps only its root view. No child view
 * has a field here, so callers reach children through the root.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class FragmentMobileSafetyWarningBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Private, so instances come only from inflate or bind.
   */
  private FragmentMobileSafetyWarningBinding(@NonNull View root) {
    this.rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileSafetyWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileSafetyWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand still gives the root the
    // parent's layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mobile_safety_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileSafetyWarningBinding bind(@NonNull View rootView) {
    return new FragmentMobileSafetyWarningBinding(rootView);
  }
}

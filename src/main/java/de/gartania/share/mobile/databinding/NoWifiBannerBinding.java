/*
 * Holds the banner's root view and its close icon, found by id, as a plain ViewBinding with no
 * variables. Both inflate overloads go through bind, which calls the private constructor.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class NoWifiBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final android.widget.ImageView ivClose;

  private NoWifiBannerBinding(@NonNull View root) {
    this.rootView = root;
    this.ivClose = root.findViewById(R.id.iv_close);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoWifiBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoWifiBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so when attachToParent is true, parent
    // must be non-null. With false, the caller places the returned root itself.
    View root = inflater.inflate(R.layout.no_wifi_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoWifiBannerBinding bind(@NonNull View rootView) {
    return new NoWifiBannerBinding(rootView);
  }
}

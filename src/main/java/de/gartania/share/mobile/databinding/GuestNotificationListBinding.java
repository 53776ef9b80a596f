/*
 * Wraps the guest notification list layout as a plain view binding. It keeps the inflated root and
 * the recycler view found in it, with no variables and no binding logic.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class GuestNotificationListBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGuestNotifications;

  private GuestNotificationListBinding(@NonNull View root) {
    this.rootView = root;
    this.rvGuestNotifications = root.findViewById(R.id.rv_guest_notifications);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so parent must be
    // non-null whenever attachToParent is true. A parent that is given still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.guest_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestNotificationListBinding bind(@NonNull View rootView) {
    // Does no tag lookup, so each call wraps the view in a new instance.
    return new GuestNotificationListBinding(rootView);
  }
}

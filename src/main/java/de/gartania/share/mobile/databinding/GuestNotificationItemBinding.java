/*
 * Holds the three text views of a guest notification row, each looked up once by id when the
 * binding is built, and gives callers inflate and bind entry points through DataBindingUtil. No
 * variables are declared: setVariable turns down every id and the binding hooks do nothing. The
 * text and click behaviour of these views therefore come only from callers working with the public
 * fields.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.BR;
import de.gartania.share.mobile.R;

/** Binding for guest_notification_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class GuestNotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvGuestModalAdmit;
  @NonNull
  public final android.widget.TextView tvGuestModalDismiss;
  @NonNull
  public final android.widget.TextView tvGuestUserEnterMessage;

  /**
   * Passes zero local fields to the superclass because nothing here is observed. The lookups run
   * against the given root, so that view must be an inflated guest_notification_item.
   */
  public GuestNotificationItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvGuestModalAdmit = root.findViewById(R.id.tv_guest_modal_admit);
    this.tvGuestModalDismiss = root.findViewById(R.id.tv_guest_modal_dismiss);
    this.tvGuestUserEnterMessage = root.findViewById(R.id.tv_guest_user_enter_message);
    // Tags the root with this binding so that later DataBindingUtil lookups on the same view
    // return this instance instead of building a new one.
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variable id as unknown, so generic code that sets variables by BR id sees
    // false for this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static GuestNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding class mapped to this layout id, which is how it ends up
    // calling the public constructor above.
    return DataBindingUtil.inflate(inflater, R.layout.guest_notification_item, root, attachToRoot);
  }

  @NonNull
  public static GuestNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.guest_notification_item, null, false);
  }

  public static GuestNotificationItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Declares the ibCancel ImageView and the user-name TextView of the create_call_user_item layout,
 * and its auth view model and call participant variables, as an abstract binding. The data-binding
 * runtime creates the concrete instance through inflateInternal or bind. Both setters are abstract
 * while the getters read mAuthViewModel and mParticipant, so an implementation must store each
 * value in its field. Overloads without a component pass DataBindingUtil.getDefaultComponent() on.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.R;

public abstract class CreateCallUserItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ibCancel;
  @NonNull
  public final android.widget.TextView tvUserName;
  @Nullable
  protected de.gartania.share.base.viewmodel.AuthViewModel mAuthViewModel;
  @Nullable
  protected de.gartania.share.base.data.room.entity.CallParticipantEntity mParticipant;

  /**
   * The views are supplied already located and kept in final fields for callers to reach directly.
   */
  protected CreateCallUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ibCancel, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibCancel = ibCancel;
    this.tvUserName = tvUserName;
  }

  /**
   * The view model and the participant are independent variables, and either may be null.
   */
  public abstract void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel authViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  public abstract void setParticipant(@Nullable de.gartania.share.base.data.room.entity.CallParticipantEntity participant);

  @Nullable
  public de.gartania.share.base.data.room.entity.CallParticipantEntity getParticipant() {
    return mParticipant;
  }

  @NonNull
  public static CreateCallUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the returned root has no parent until the caller adds it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateCallUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateCallUserItemBinding>inflateInternal(inflater, R.layout.create_call_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static CreateCallUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateCallUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CreateCallUserItemBinding>inflateInternal(inflater, R.layout.create_call_user_item, null, false, component);
  }

  public static CreateCallUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateCallUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of create_call_user_item.
    return (CreateCallUserItemBinding)bind(component, view, R.layout.create_call_user_item);
  }
}

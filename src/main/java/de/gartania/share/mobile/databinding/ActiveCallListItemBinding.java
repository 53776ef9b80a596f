/*
 * Binds the active_call_list_item layout for one call row, keeping its three text views and two
 * binding variables: a CallEntity and an ActiveCallsManagerViewModel. Every static inflate and
 * bind overload ends in a ViewDataBinding call with R.layout.active_call_list_item. The abstract
 * setters are left to a concrete subclass, and the getters read the fields those setters fill.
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

public abstract class ActiveCallListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvActiveCallDate;
  @NonNull
  public final android.widget.TextView tvActiveCallName;
  @NonNull
  public final android.widget.TextView tvActiveCallParticipants;
  @Nullable
  protected de.gartania.share.base.data.room.entity.CallEntity mCall;
  @Nullable
  protected de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel mCallsManagerViewModel;

  /**
   * The three text views are already located in _root by the caller and are fixed for the
   * binding's lifetime; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActiveCallListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvActiveCallDate, android.widget.TextView tvActiveCallName, android.widget.TextView tvActiveCallParticipants) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvActiveCallDate = tvActiveCallDate;
    this.tvActiveCallName = tvActiveCallName;
    this.tvActiveCallParticipants = tvActiveCallParticipants;
  }

  public abstract void setCall(@Nullable de.gartania.share.base.data.room.entity.CallEntity call);

  @Nullable
  public de.gartania.share.base.data.room.entity.CallEntity getCall() {
    return mCall;
  }

  public abstract void setCallsManagerViewModel(@Nullable de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel callsManagerViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel getCallsManagerViewModel() {
    return mCallsManagerViewModel;
  }

  @NonNull
  public static ActiveCallListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveCallListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActiveCallListItemBinding>inflateInternal(inflater, R.layout.active_call_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveCallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveCallListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false means the new view is not added to any parent; the
    // caller must place it.
    return ViewDataBinding.<ActiveCallListItemBinding>inflateInternal(inflater, R.layout.active_call_list_item, null, false, component);
  }

  public static ActiveCallListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveCallListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from active_call_list_item, because the result of the layout-specific
    // bind is cast to this class.
    return (ActiveCallListItemBinding)bind(component, view, R.layout.active_call_list_item);
  }
}

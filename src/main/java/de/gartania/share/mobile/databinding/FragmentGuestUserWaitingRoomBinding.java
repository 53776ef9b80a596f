/*
 * Declares the binding type for the guest waiting-room layout. It holds the layout's views as
 * final fields and three bindable variables: a lifecycle owner, a GuestViewModel and an
 * AuthViewModel. The setters for those variables are left to a subclass, so each getter returns
 * only what that subclass's setter last stored. The static inflate and bind methods build an
 * instance by handing the layout resource to the data binding library, either inflating a new view
 * tree or attaching to one already inflated.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.gartania.share.base.viewmodel.AuthViewModel;
import de.gartania.share.base.viewmodel.GuestViewModel;
import de.gartania.share.mobile.R;
import de.gartania.share.mobile.utils.ShareTextView;

/**
 * Abstract so the concrete subclass supplies setter behaviour and the view-update logic, while
 * callers can hold and use this type.
 */
public abstract class FragmentGuestUserWaitingRoomBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCompanyContainer;

  @NonNull
  public final ConstraintLayout clGuestNameContainer;

  @NonNull
  public final FrameLayout flGuestWaitingRoom;

  @NonNull
  public final ShareTextView stvGuestCompany;

  @NonNull
  public final ShareTextView stvGuestName;

  @NonNull
  public final TextView tvCallNameTime;

  @NonNull
  public final TextView tvGuestCompany;

  @NonNull
  public final TextView tvGuestName;

  /**
   * These fields are written only by the abstract setters and read back by the getters below, so a
   * value appears here only after a setter has stored it.
   */
  @Bindable
  protected LifecycleOwner mLifecyleOwner;

  @Bindable
  protected GuestViewModel mGuestViewModel;

  @Bindable
  protected AuthViewModel mAuthViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking, and the view arguments are stored exactly as passed, already cast by the caller.
   */
  protected FragmentGuestUserWaitingRoomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCompanyContainer,
      ConstraintLayout clGuestNameContainer, FrameLayout flGuestWaitingRoom,
      ShareTextView stvGuestCompany, ShareTextView stvGuestName, TextView tvCallNameTime,
      TextView tvGuestCompany, TextView tvGuestName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCompanyContainer = clCompanyContainer;
    this.clGuestNameContainer = clGuestNameContainer;
    this.flGuestWaitingRoom = flGuestWaitingRoom;
    this.stvGuestCompany = stvGuestCompany;
    this.stvGuestName = stvGuestName;
    this.tvCallNameTime = tvCallNameTime;
    this.tvGuestCompany = tvGuestCompany;
    this.tvGuestName = tvGuestName;
  }

  public abstract void setLifecyleOwner(@Nullable LifecycleOwner lifecyleOwner);

  @Nullable
  public LifecycleOwner getLifecyleOwner() {
    return mLifecyleOwner;
  }

  public abstract void setGuestViewModel(@Nullable GuestViewModel guestViewModel);

  @Nullable
  public GuestViewModel getGuestViewModel() {
    return mGuestViewModel;
  }

  public abstract void setAuthViewModel(@Nullable AuthViewModel authViewModel);

  @Nullable
  public AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  /**
   * Inflates with the default component and no parent, so the parent's layout params are not
   * applied to the root.
   */
  @NonNull
  public static FragmentGuestUserWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuestUserWaitingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root is detached, and the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentGuestUserWaitingRoomBinding>inflateInternal(inflater, R.layout.fragment_guest_user_waiting_room, null, false, component);
  }

  @NonNull
  public static FragmentGuestUserWaitingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the three-argument form but with the default component, letting a parent be supplied
    // for correct layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuestUserWaitingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuestUserWaitingRoomBinding>inflateInternal(inflater, R.layout.fragment_guest_user_waiting_room, root, attachToRoot, component);
  }

  /**
   * Expects a view already inflated from fragment_guest_user_waiting_room, and the cast relies on
   * the library returning this binding type for that layout.
   */
  public static FragmentGuestUserWaitingRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuestUserWaitingRoomBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentGuestUserWaitingRoomBinding)ViewDataBinding.bind(component, view, R.layout.fragment_guest_user_waiting_room);
  }
}

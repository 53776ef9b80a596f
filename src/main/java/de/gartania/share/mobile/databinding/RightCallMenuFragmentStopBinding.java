/*
 * Declares the view references and bindable variables for the right-hand call menu layout, and
 * leaves the setters to a concrete subclass. Instances are obtained through the static factories.
 * Each inflate overload inflates R.layout.right_call_menu_fragment_stop through
 * ViewDataBinding.inflateInternal, while bind attaches to a view that is already inflated, and
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(). The constructor
 * receives the located views and stores them in public final fields, so callers reach the buttons,
 * peer containers and page indicators directly. The five view-model variables are read through
 * plain getters here, while assigning them and triggering a rebind is left to the subclass.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.gartania.share.base.stop.CallActivityViewModel;
import de.gartania.share.base.stop.CallFragmentViewModel;
import de.gartania.share.base.stop.CallModel;
import de.gartania.share.base.viewmodel.AuthViewModel;
import de.gartania.share.base.viewmodel.MenuViewModelRight;
import de.gartania.share.mobile.R;
import de.gartania.share.mobile.utils.PeerGridLayout;
import de.gartania.share.mobile.utils.PeerListLayout;

public abstract class RightCallMenuFragmentStopBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnRightMenuChat;

  @NonNull
  public final TextView btnRightMenuPageDown;

  @NonNull
  public final TextView btnRightMenuPageUp;

  @NonNull
  public final MaterialButton btnRightMenuWaitingRoomBig;

  @NonNull
  public final ImageButton btnRightMenuWaitingRoomSmall;

  @NonNull
  public final RelativeLayout containerBigPeers;

  @NonNull
  public final LinearLayout containerSmallPeers;

  @NonNull
  public final MaterialButton ibAddContact;

  @NonNull
  public final MaterialButton ibAddGuest;

  @NonNull
  public final MaterialButton ibCopyCallLink;

  @NonNull
  public final MaterialButton ibNavigateToChatPip;

  @NonNull
  public final ImageView ivPageDown;

  @NonNull
  public final ImageView ivPageUp;

  @NonNull
  public final ConstraintLayout leftButtonsLayout;

  @NonNull
  public final PeerGridLayout peerGridView;

  @NonNull
  public final PeerListLayout peerListView;

  @NonNull
  public final TextView tvNotificationBadge;

  @NonNull
  public final TextView tvPagesIndicator;

  /**
   * The bindable variables are protected and non-final so that subclass setters can assign them;
   * this class only reads them in its getters.
   */
  @Bindable
  protected AuthViewModel mAuthViewModel;

  @Bindable
  protected CallActivityViewModel mCallActivityViewModel;

  @Bindable
  protected CallFragmentViewModel mCallFragmentViewModel;

  @Bindable
  protected CallModel mCallLogic;

  @Bindable
  protected MenuViewModelRight mMenuViewModel;

  /**
   * Each view argument is stored unchanged in the field of the same name. Callers pass the views
   * in the order of this parameter list, so reordering the parameters also means changing every
   * constructor call.
   */
  protected RightCallMenuFragmentStopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnRightMenuChat, TextView btnRightMenuPageDown, TextView btnRightMenuPageUp,
      MaterialButton btnRightMenuWaitingRoomBig, ImageButton btnRightMenuWaitingRoomSmall,
      RelativeLayout containerBigPeers, LinearLayout containerSmallPeers, MaterialButton ibAddContact,
      MaterialButton ibAddGuest, MaterialButton ibCopyCallLink, MaterialButton ibNavigateToChatPip,
      ImageView ivPageDown, ImageView ivPageUp, ConstraintLayout leftButtonsLayout, PeerGridLayout peerGridView,
      PeerListLayout peerListView, TextView tvNotificationBadge, TextView tvPagesIndicator) {
    // The local field count tells the base class how many observable fields the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRightMenuChat = btnRightMenuChat;
    this.btnRightMenuPageDown = btnRightMenuPageDown;
    this.btnRightMenuPageUp = btnRightMenuPageUp;
    this.btnRightMenuWaitingRoomBig = btnRightMenuWaitingRoomBig;
    this.btnRightMenuWaitingRoomSmall = btnRightMenuWaitingRoomSmall;
    this.containerBigPeers = containerBigPeers;
    this.containerSmallPeers = containerSmallPeers;
    this.ibAddContact = ibAddContact;
    this.ibAddGuest = ibAddGuest;
    this.ibCopyCallLink = ibCopyCallLink;
    this.ibNavigateToChatPip = ibNavigateToChatPip;
    this.ivPageDown = ivPageDown;
    this.ivPageUp = ivPageUp;
    this.leftButtonsLayout = leftButtonsLayout;
    this.peerGridView = peerGridView;
    this.peerListView = peerListView;
    this.tvNotificationBadge = tvNotificationBadge;
    this.tvPagesIndicator = tvPagesIndicator;
  }

  @Nullable
  public AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  /**
   * Abstract, so the subclass that evaluates the layout's expressions decides which dirty bit to
   * set and whether to rebind.
   */
  public abstract void setAuthViewModel(@Nullable AuthViewModel authViewModel);

  @Nullable
  public CallActivityViewModel getCallActivityViewModel() {
    return mCallActivityViewModel;
  }

  public abstract void setCallActivityViewModel(@Nullable CallActivityViewModel callActivityViewModel);

  @Nullable
  public CallFragmentViewModel getCallFragmentViewModel() {
    return mCallFragmentViewModel;
  }

  public abstract void setCallFragmentViewModel(@Nullable CallFragmentViewModel callFragmentViewModel);

  @Nullable
  public CallModel getCallLogic() {
    return mCallLogic;
  }

  public abstract void setCallLogic(@Nullable CallModel callLogic);

  @Nullable
  public MenuViewModelRight getMenuViewModel() {
    return mMenuViewModel;
  }

  public abstract void setMenuViewModel(@Nullable MenuViewModelRight menuViewModel);

  @NonNull
  public static RightCallMenuFragmentStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component. With attachToRoot true the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RightCallMenuFragmentStopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached, and the root element's layout params
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RightCallMenuFragmentStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is passed to inflateInternal, which returns the binding created for that
    // layout, typed as this class.
    return ViewDataBinding.<RightCallMenuFragmentStopBinding>inflateInternal(inflater, R.layout.right_call_menu_fragment_stop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RightCallMenuFragmentStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<RightCallMenuFragmentStopBinding>inflateInternal(inflater, R.layout.right_call_menu_fragment_stop, null, false, component);
  }

  /**
   * Used when the view already exists and was inflated from this layout, rather than inflating a
   * new one.
   */
  public static RightCallMenuFragmentStopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RightCallMenuFragmentStopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed to the base bind, which selects the binding class
    // for this layout.
    return (RightCallMenuFragmentStopBinding)bind(component, view, R.layout.right_call_menu_fragment_stop);
  }
}

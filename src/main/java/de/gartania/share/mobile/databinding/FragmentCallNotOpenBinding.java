/*
 * Declares the views and variables shared by the call-not-open screen's binding. The seven child
 * views are held as final fields, set once by the constructor. Five variables are kept in
 * protected fields that the abstract setters, implemented in FragmentCallNotOpenBindingImpl, write
 * and the getters return. The static inflate and bind methods give the entry points, and every
 * inflate overload ends in inflateInternal with the fragment_call_not_open layout.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.base.viewmodel.AuthViewModel;
import de.gartania.share.mobile.R;

abstract public class FragmentCallNotOpenBinding extends ViewDataBinding {
  public final ImageView ivCnoyLogo;

  public final TextView tvCnoy30minMessage;

  public final TextView tvCnoyOpenIn;

  public final TextView tvCnoyScheduledMessage;

  public final TextView tvCnoyTitleMessage;

  public final TextView tvLandingPageLegalNotice;

  public final TextView tvLandingPageStandardLogin;

  /**
   * Read at click time by FragmentCallNotOpenBindingImpl; a null value makes the clicks do
   * nothing.
   */
  protected AuthViewModel mAuthViewModel;

  protected String mCallName;

  protected String mCallStart;

  /**
   * Boxed Long, so null is allowed. FragmentCallNotOpenBindingImpl passes it as it stands to
   * String.format together with mMinTillCall.
   */
  protected Long mHoursTillCall;

  protected Long mMinTillCall;

  /**
   * The views must be passed in the declared order. _localFieldCount is the number of observable
   * slots; FragmentCallNotOpenBindingImpl passes 0.
   */
  protected FragmentCallNotOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCnoyLogo, TextView tvCnoy30minMessage, TextView tvCnoyOpenIn,
      TextView tvCnoyScheduledMessage, TextView tvCnoyTitleMessage,
      TextView tvLandingPageLegalNotice, TextView tvLandingPageStandardLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCnoyLogo = ivCnoyLogo;
    this.tvCnoy30minMessage = tvCnoy30minMessage;
    this.tvCnoyOpenIn = tvCnoyOpenIn;
    this.tvCnoyScheduledMessage = tvCnoyScheduledMessage;
    this.tvCnoyTitleMessage = tvCnoyTitleMessage;
    this.tvLandingPageLegalNotice = tvLandingPageLegalNotice;
    this.tvLandingPageStandardLogin = tvLandingPageStandardLogin;
  }

  public abstract void setAuthViewModel(AuthViewModel authViewModel);

  public AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  public abstract void setCallName(String callName);

  public String getCallName() {
    return mCallName;
  }

  public abstract void setCallStart(String callStart);

  public String getCallStart() {
    return mCallStart;
  }

  public abstract void setHoursTillCall(Long hoursTillCall);

  public Long getHoursTillCall() {
    return mHoursTillCall;
  }

  public abstract void setMinTillCall(Long minTillCall);

  public Long getMinTillCall() {
    return mMinTillCall;
  }

  public static FragmentCallNotOpenBinding inflate(LayoutInflater inflater) {
    // Uses the default DataBindingComponent and delegates to the deprecated overload below, with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCallNotOpenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallNotOpenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates fragment_call_not_open and returns the binding created for it, cast
    // to this type.
    return ViewDataBinding.<FragmentCallNotOpenBinding>inflateInternal(inflater, R.layout.fragment_call_not_open, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentCallNotOpenBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and attachToRoot false give a detached view hierarchy.
    return ViewDataBinding.<FragmentCallNotOpenBinding>inflateInternal(inflater, R.layout.fragment_call_not_open, null, false, component);
  }

  public static FragmentCallNotOpenBinding bind(View view) {
    // Binds an already inflated view of fragment_call_not_open, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallNotOpenBinding bind(View view,
      Object component) {
    // The cast assumes that view was inflated from fragment_call_not_open, as the layout id passed
    // here requires.
    return (FragmentCallNotOpenBinding)bind(component, view, R.layout.fragment_call_not_open);
  }
}

/*
 * Holds typed references to every view of the fragment_sso_login_workspace layout and two
 * variables, the auth view model and a lifecycle coroutine scope. The platform input field is an
 * included layout, so it is reached through its own nested binding and not through a plain view.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout
 * id, which returns the concrete subclass. That subclass implements the two abstract setters and
 * writes the protected fields that the getters return.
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

public abstract class FragmentSsoLoginWorkspaceBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton bContinue;
  @NonNull
  public final android.widget.TextView btnLoginQrCode;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout4;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;
  @NonNull
  public final android.widget.ImageView ivLogo;
  @NonNull
  public final android.widget.RelativeLayout seperator;
  @NonNull
  public final android.widget.RelativeLayout seperatorLeft;
  @NonNull
  public final android.widget.RelativeLayout seperatorRight;
  @NonNull
  public final android.widget.TextView textView11;
  @NonNull
  public final android.widget.TextView textView5;
  @NonNull
  public final android.widget.TextView tvContactUs;
  @NonNull
  public final android.widget.TextView tvErrorMessage;
  @NonNull
  public final android.widget.TextView tvLegalNotice;
  @NonNull
  public final android.widget.TextView tvOr;
  @NonNull
  public final android.widget.TextView tvPostUrl;
  @NonNull
  public final android.widget.TextView tvPreviewCompany;
  @NonNull
  public final android.widget.TextView tvPreviewHttps;
  @NonNull
  public final android.widget.TextView tvPreviewUrl;
  @NonNull
  public final android.widget.TextView tvTitle;
  /**
   * A binding object, not a view, for an included layout; its own views are reached through its
   * fields, and it is passed into the constructor like the views.
   */
  @NonNull
  public final de.gartania.share.mobile.databinding.ViewEditPlatformFieldBinding urlTextInput;
  /**
   * Null until setAuthViewModel runs in the subclass; the getter returns this field directly.
   */
  @Nullable
  protected de.gartania.share.base.viewmodel.AuthViewModel mAuthViewModel;
  @Nullable
  protected androidx.lifecycle.LifecycleCoroutineScope mLifecycleCoroutineScope;

  /**
   * The constructor only stores what it is given, so every view and the nested binding must
   * already be resolved from _root. _localFieldCount goes to ViewDataBinding to size its table of
   * observed fields.
   */
  protected FragmentSsoLoginWorkspaceBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton bContinue, android.widget.TextView btnLoginQrCode, androidx.constraintlayout.widget.ConstraintLayout constraintLayout4, androidx.constraintlayout.widget.Guideline guideline, android.widget.ImageView ivLogo, android.widget.RelativeLayout seperator, android.widget.RelativeLayout seperatorLeft, android.widget.RelativeLayout seperatorRight, android.widget.TextView textView11, android.widget.TextView textView5, android.widget.TextView tvContactUs, android.widget.TextView tvErrorMessage, android.widget.TextView tvLegalNotice, android.widget.TextView tvOr, android.widget.TextView tvPostUrl, android.widget.TextView tvPreviewCompany, android.widget.TextView tvPreviewHttps, android.widget.TextView tvPreviewUrl, android.widget.TextView tvTitle, de.gartania.share.mobile.databinding.ViewEditPlatformFieldBinding urlTextInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bContinue = bContinue;
    this.btnLoginQrCode = btnLoginQrCode;
    this.constraintLayout4 = constraintLayout4;
    this.guideline = guideline;
    this.ivLogo = ivLogo;
    this.seperator = seperator;
    this.seperatorLeft = seperatorLeft;
    this.seperatorRight = seperatorRight;
    this.textView11 = textView11;
    this.textView5 = textView5;
    this.tvContactUs = tvContactUs;
    this.tvErrorMessage = tvErrorMessage;
    this.tvLegalNotice = tvLegalNotice;
    this.tvOr = tvOr;
    this.tvPostUrl = tvPostUrl;
    this.tvPreviewCompany = tvPreviewCompany;
    this.tvPreviewHttps = tvPreviewHttps;
    this.tvPreviewUrl = tvPreviewUrl;
    this.tvTitle = tvTitle;
    this.urlTextInput = urlTextInput;
  }

  /**
   * Abstract, so what setting the auth view model does to the views depends entirely on the
   * subclass; this class only promises that getAuthViewModel later returns the stored value.
   */
  public abstract void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel authViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  /**
   * The caller supplies the scope, so work the layout starts follows the fragment's lifecycle
   * rather than this binding's.
   */
  public abstract void setLifecycleCoroutineScope(@Nullable androidx.lifecycle.LifecycleCoroutineScope lifecycleCoroutineScope);

  @Nullable
  public androidx.lifecycle.LifecycleCoroutineScope getLifecycleCoroutineScope() {
    return mLifecycleCoroutineScope;
  }

  /**
   * Uses the default binding component; prefer this overload to the deprecated one that takes a
   * component.
   */
  @NonNull
  public static FragmentSsoLoginWorkspaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSsoLoginWorkspaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated, and the type argument returns the result as
    // this type without a cast.
    return ViewDataBinding.<FragmentSsoLoginWorkspaceBinding>inflateInternal(inflater, R.layout.fragment_sso_login_workspace, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSsoLoginWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, reached through the deprecated
    // component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSsoLoginWorkspaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no parent layout params are applied, and the root stays detached until
    // the caller adds it.
    return ViewDataBinding.<FragmentSsoLoginWorkspaceBinding>inflateInternal(inflater, R.layout.fragment_sso_login_workspace, null, false, component);
  }

  public static FragmentSsoLoginWorkspaceBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_sso_login_workspace, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSsoLoginWorkspaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast of ViewDataBinding.bind's result holds because the layout id given is this layout's
    // own.
    return (FragmentSsoLoginWorkspaceBinding)bind(component, view, R.layout.fragment_sso_login_workspace);
  }
}

/*
 * Binds the activity_call screen layout, which holds a fragment container for call navigation and
 * two included menu holders exposed as their own nested bindings. It also carries four binding
 * variables: a CallActivityViewModel, a CallModel and the right and left menu view models. All
 * inflate and bind overloads resolve through ViewDataBinding with R.layout.activity_call. A
 * concrete subclass implements the four setters, and each getter returns the matching protected
 * field.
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

public abstract class ActivityCallBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView callNavigationFragment;
  @NonNull
  public final de.gartania.share.mobile.databinding.MobileMenuHolderLeftBinding mobileLeftMenuHolder;
  @NonNull
  public final de.gartania.share.mobile.databinding.MobileMenuHolderRightBinding mobileRightMenuHolder;
  @Nullable
  protected de.gartania.share.base.stop.CallActivityViewModel mCallViewModel;
  @Nullable
  protected de.gartania.share.base.stop.CallModel mCallLogic;
  @Nullable
  protected de.gartania.share.base.viewmodel.MenuViewModelRight mViewmodelRight;
  @Nullable
  protected de.gartania.share.base.viewmodel.MenuViewModelLeft mViewmodelLeft;

  /**
   * Receives the container and both nested menu bindings already resolved from _root and stores
   * them as final fields; _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  protected ActivityCallBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.fragment.app.FragmentContainerView callNavigationFragment, de.gartania.share.mobile.databinding.MobileMenuHolderLeftBinding mobileLeftMenuHolder, de.gartania.share.mobile.databinding.MobileMenuHolderRightBinding mobileRightMenuHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callNavigationFragment = callNavigationFragment;
    this.mobileLeftMenuHolder = mobileLeftMenuHolder;
    this.mobileRightMenuHolder = mobileRightMenuHolder;
  }

  public abstract void setCallViewModel(@Nullable de.gartania.share.base.stop.CallActivityViewModel callViewModel);

  @Nullable
  public de.gartania.share.base.stop.CallActivityViewModel getCallViewModel() {
    return mCallViewModel;
  }

  /**
   * The logic object is held separately from the activity view model, so the layout can reach both
   * through different variables.
   */
  public abstract void setCallLogic(@Nullable de.gartania.share.base.stop.CallModel callLogic);

  @Nullable
  public de.gartania.share.base.stop.CallModel getCallLogic() {
    return mCallLogic;
  }

  public abstract void setViewmodelRight(@Nullable de.gartania.share.base.viewmodel.MenuViewModelRight viewmodelRight);

  @Nullable
  public de.gartania.share.base.viewmodel.MenuViewModelRight getViewmodelRight() {
    return mViewmodelRight;
  }

  public abstract void setViewmodelLeft(@Nullable de.gartania.share.base.viewmodel.MenuViewModelLeft viewmodelLeft);

  @Nullable
  public de.gartania.share.base.viewmodel.MenuViewModelLeft getViewmodelLeft() {
    return mViewmodelLeft;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so every non-deprecated inflate shares one
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned root view has no parent
    // until the caller attaches it, for example through setContentView.
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, null, false, component);
  }

  public static ActivityCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_call; the bind result is cast to this class.
    return (ActivityCallBinding)bind(component, view, R.layout.activity_call);
  }
}

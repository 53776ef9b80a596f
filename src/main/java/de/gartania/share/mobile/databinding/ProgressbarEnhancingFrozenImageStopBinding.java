/*
 * Declares the single referenced view of the progressbar_enhancing_frozen_image_stop layout, the
 * callRecNotification text, and a CallFragmentViewModel variable. The setter is abstract: a
 * concrete subclass implements it, stores mCallViewModel for getCallViewModel and drives the view
 * from it. The protected constructor receives the view. The static inflate and bind overloads
 * obtain the subclass through ViewDataBinding with this layout id, using the library's default
 * component unless a deprecated overload is given one.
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

public abstract class ProgressbarEnhancingFrozenImageStopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView callRecNotification;
  @Nullable
  protected de.gartania.share.base.stop.CallFragmentViewModel mCallViewModel;

  /**
   * Only the one view is kept as a field; _localFieldCount goes to the base class for its
   * observers.
   */
  protected ProgressbarEnhancingFrozenImageStopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView callRecNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callRecNotification = callRecNotification;
  }

  /**
   * Until a subclass setter runs, getCallViewModel returns null.
   */
  public abstract void setCallViewModel(@Nullable de.gartania.share.base.stop.CallFragmentViewModel callViewModel);

  @Nullable
  public de.gartania.share.base.stop.CallFragmentViewModel getCallViewModel() {
    return mCallViewModel;
  }

  @NonNull
  public static ProgressbarEnhancingFrozenImageStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressbarEnhancingFrozenImageStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgressbarEnhancingFrozenImageStopBinding>inflateInternal(inflater, R.layout.progressbar_enhancing_frozen_image_stop, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressbarEnhancingFrozenImageStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressbarEnhancingFrozenImageStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<ProgressbarEnhancingFrozenImageStopBinding>inflateInternal(inflater, R.layout.progressbar_enhancing_frozen_image_stop, null, false, component);
  }

  public static ProgressbarEnhancingFrozenImageStopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the binding the library creates for this layout id.
   */
  @Deprecated
  public static ProgressbarEnhancingFrozenImageStopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProgressbarEnhancingFrozenImageStopBinding)bind(component, view, R.layout.progressbar_enhancing_frozen_image_stop);
  }
}

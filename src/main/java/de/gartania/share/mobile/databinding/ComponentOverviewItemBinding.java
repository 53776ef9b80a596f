/*
 * Declares the component-information and documents-title TextViews of the component_overview_item
 * layout and its component entity variable as an abstract binding. The data-binding runtime builds
 * the concrete instance through inflateInternal or bind. Because setComponent is abstract and
 * getComponent returns mComponent, an implementation must keep the value in that field. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate.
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

public abstract class ComponentOverviewItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvComponentInformation;
  @NonNull
  public final android.widget.TextView tvDocumentsTitle;
  @Nullable
  protected de.gartania.share.base.data.room.entity.ComponentEntity mComponent;

  /**
   * Both TextViews are passed in already located and kept in final fields.
   */
  protected ComponentOverviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvComponentInformation, android.widget.TextView tvDocumentsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvComponentInformation = tvComponentInformation;
    this.tvDocumentsTitle = tvDocumentsTitle;
  }

  public abstract void setComponent(@Nullable de.gartania.share.base.data.room.entity.ComponentEntity component);

  @Nullable
  public de.gartania.share.base.data.room.entity.ComponentEntity getComponent() {
    return mComponent;
  }

  @NonNull
  public static ComponentOverviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated root is returned unattached even when a root is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentOverviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentOverviewItemBinding>inflateInternal(inflater, R.layout.component_overview_item, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentOverviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false means the layout is inflated with no parent at all.
    return ViewDataBinding.<ComponentOverviewItemBinding>inflateInternal(inflater, R.layout.component_overview_item, null, false, component);
  }

  public static ComponentOverviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentOverviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of component_overview_item for the cast to hold.
    return (ComponentOverviewItemBinding)bind(component, view, R.layout.component_overview_item);
  }
}

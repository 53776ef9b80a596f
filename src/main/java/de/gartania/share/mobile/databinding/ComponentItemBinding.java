/*
 * Declares the icon, the information LinearLayout and the name and type TextViews of the
 * component_item layout, together with one component entity variable, as an abstract binding. The
 * concrete instance is created by the data-binding runtime through inflateInternal or bind.
 * setComponent is abstract and getComponent returns mComponent, so an implementation must store
 * the entity there for the getter to see it. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ComponentItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.LinearLayout llInformation;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvType;
  @Nullable
  protected de.gartania.share.base.data.room.entity.ComponentEntity mComponent;

  /**
   * All four views arrive already found and are fixed for the life of the binding.
   */
  protected ComponentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.LinearLayout llInformation, android.widget.TextView tvName, android.widget.TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llInformation = llInformation;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  /**
   * The entity may be null, as the annotation allows.
   */
  public abstract void setComponent(@Nullable de.gartania.share.base.data.room.entity.ComponentEntity component);

  @Nullable
  public de.gartania.share.base.data.room.entity.ComponentEntity getComponent() {
    return mComponent;
  }

  @NonNull
  public static ComponentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to component_item, so the cast type and the inflated layout always
    // agree.
    return ViewDataBinding.<ComponentItemBinding>inflateInternal(inflater, R.layout.component_item, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentItemBinding>inflateInternal(inflater, R.layout.component_item, null, false, component);
  }

  public static ComponentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Calling this on a view that is not a component_item root makes the cast's assumption fail.
    return (ComponentItemBinding)bind(component, view, R.layout.component_item);
  }
}

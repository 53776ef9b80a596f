/*
 * Abstract binding for a menu option button layout. It holds a beta tag image, an icon image and a
 * name text, all passed in by the subclass constructor. There are no variables, so callers set the
 * icon, the text and the tag visibility through the public fields. Every factory resolves
 * menu_option_button through ViewDataBinding with either the default component or a given one.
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

public abstract class MenuOptionButtonBinding extends ViewDataBinding {
  /**
   * Only a reference to the view; nothing in this class changes whether it is shown.
   */
  @NonNull
  public final android.widget.ImageView ivBetaTag;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The views arrive already found, so this constructor only stores them after passing the local
   * field count to the superclass.
   */
  protected MenuOptionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBetaTag, android.widget.ImageView ivIcon, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBetaTag = ivBetaTag;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static MenuOptionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuOptionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; otherwise root just supplies layout params.
    return ViewDataBinding.<MenuOptionButtonBinding>inflateInternal(inflater, R.layout.menu_option_button, root, attachToRoot, component);
  }

  @NonNull
  public static MenuOptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuOptionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach return a detached row.
    return ViewDataBinding.<MenuOptionButtonBinding>inflateInternal(inflater, R.layout.menu_option_button, null, false, component);
  }

  public static MenuOptionButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuOptionButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from a layout other than menu_option_button.
    return (MenuOptionButtonBinding)bind(component, view, R.layout.menu_option_button);
  }
}

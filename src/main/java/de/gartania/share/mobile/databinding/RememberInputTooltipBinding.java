/*
 * Gives typed access to the two text views of the remember_input_tooltip layout through the data
 * binding base class. All inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout id. Both bind overloads cast the base class's result for an existing view. The shorter
 * overloads pass DataBindingUtil.getDefaultComponent() as the binding component. The class is
 * abstract, so the object handed back is whatever those base calls build for the layout.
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

public abstract class RememberInputTooltipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvGotIt;
  @NonNull
  public final android.widget.TextView tvTooltipText;

  /**
   * Receives views already found in the inflated layout; the base constructor takes the component,
   * the root and the count of observed local fields.
   */
  protected RememberInputTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvGotIt, android.widget.TextView tvTooltipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGotIt = tvGotIt;
    this.tvTooltipText = tvTooltipText;
  }

  @NonNull
  public static RememberInputTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RememberInputTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RememberInputTooltipBinding>inflateInternal(inflater, R.layout.remember_input_tooltip, root, attachToRoot, component);
  }

  @NonNull
  public static RememberInputTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RememberInputTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<RememberInputTooltipBinding>inflateInternal(inflater, R.layout.remember_input_tooltip, null, false, component);
  }

  public static RememberInputTooltipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RememberInputTooltipBinding bind(@NonNull View view, @Nullable Object component) {
    return (RememberInputTooltipBinding)bind(component, view, R.layout.remember_input_tooltip);
  }
}

/*
 * Abstract binding for the left list menu fragment. It holds the page up and page down buttons, a
 * LinearLayout field named root, a space, and a MenuViewModelLeft variable whose setter a subclass
 * supplies. The static factories pass either the default component or a given one to
 * inflateInternal or bind, which build the concrete subclass for the layout id.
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

public abstract class LeftListMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.utils.ShareMenuOptionButton ibListPageDown;
  @NonNull
  public final de.gartania.share.mobile.utils.ShareMenuOptionButton ibListPageUp;
  /**
   * Only the LinearLayout handed to the constructor; getRoot() returns the view given to the
   * superclass, which is a separate reference.
   */
  @NonNull
  public final android.widget.LinearLayout root;
  @NonNull
  public final android.widget.Space space;
  /**
   * Protected so the subclass setter can store the value, while getViewmodel only reads it back.
   */
  @Nullable
  protected de.gartania.share.base.viewmodel.MenuViewModelLeft mViewmodel;

  /**
   * The local field count tells the superclass how many observable fields to track, and the view
   * arguments arrive already resolved by the caller.
   */
  protected LeftListMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, de.gartania.share.mobile.utils.ShareMenuOptionButton ibListPageDown, de.gartania.share.mobile.utils.ShareMenuOptionButton ibListPageUp, android.widget.LinearLayout root, android.widget.Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibListPageDown = ibListPageDown;
    this.ibListPageUp = ibListPageUp;
    this.root = root;
    this.space = space;
  }

  /**
   * A subclass implements this and stores the value in mViewmodel, which getViewmodel returns.
   */
  public abstract void setViewmodel(@Nullable de.gartania.share.base.viewmodel.MenuViewModelLeft viewmodel);

  @Nullable
  public de.gartania.share.base.viewmodel.MenuViewModelLeft getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static LeftListMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeftListMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the layout id maps to, attached
    // to root only when attachToRoot is true.
    return ViewDataBinding.<LeftListMenuFragmentBinding>inflateInternal(inflater, R.layout.left_list_menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LeftListMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeftListMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LeftListMenuFragmentBinding>inflateInternal(inflater, R.layout.left_list_menu_fragment, null, false, component);
  }

  public static LeftListMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeftListMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected bind returns a ViewDataBinding for this layout id, which is cast to this type.
    return (LeftListMenuFragmentBinding)bind(component, view, R.layout.left_list_menu_fragment);
  }
}

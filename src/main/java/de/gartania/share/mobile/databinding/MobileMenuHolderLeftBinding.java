/*
 * Wraps the left menu layout, whose root is a FrameLayout holding one button, and exposes both
 * views as fields. It also holds a MenuViewModelLeft. The static inflate and bind methods go
 * through DataBindingUtil, which builds the instance with the public constructor. That constructor
 * casts the root and finds the button by id. setVariable routes the variable id to setViewmodel,
 * which only stores the reference. Because executeBindings is empty and hasPendingBindings reports
 * false, setting a view model changes nothing in the views.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.BR;
import de.gartania.share.mobile.R;

/** Binding for mobile_menu_holder_left; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class MobileMenuHolderLeftBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout menuHolderLeft;
  @NonNull
  public final android.widget.Button leftMenuButton;
  @Nullable
  protected de.gartania.share.base.viewmodel.MenuViewModelLeft mViewmodel;

  /**
   * The root must be a FrameLayout, or the cast throws ClassCastException. Passing 0 local fields
   * to super means no observable is tracked, which matches onFieldChange always returning false.
   */
  public MobileMenuHolderLeftBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.menuHolderLeft = (android.widget.FrameLayout) root; // the layout's root, whatever id an include gives it
    this.leftMenuButton = root.findViewById(R.id.left_menu_button);
    setRootTag(root);
  }

  public void setViewmodel(@Nullable de.gartania.share.base.viewmodel.MenuViewModelLeft viewmodel) {
    this.mViewmodel = viewmodel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.MenuViewModelLeft getViewmodel() {
    return mViewmodel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Example: setVariable(BR.viewmodel, vm) stores vm and returns true. Any other id returns
    // false, so the caller knows the variable was not taken. A value of another class fails the
    // cast with ClassCastException.
    if (BR.viewmodel == variableId) { setViewmodel((de.gartania.share.base.viewmodel.MenuViewModelLeft) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static MobileMenuHolderLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.mobile_menu_holder_left, root, attachToRoot);
  }

  @NonNull
  public static MobileMenuHolderLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's XML layout params are not generated; they only
    // take effect once the caller adds the view to a container.
    return DataBindingUtil.inflate(inflater, R.layout.mobile_menu_holder_left, null, false);
  }

  public static MobileMenuHolderLeftBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

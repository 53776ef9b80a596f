/*
 * Wraps the right menu layout, a FrameLayout root with no child views exposed as fields. It
 * carries four variables: two MenuViewModelRight slots, a CallActivityViewModel and a CallModel.
 * DataBindingUtil creates the instance through the public constructor when inflate or bind is
 * called. setVariable maps each BR id to its setter, and every setter only stores the reference
 * for its getter to return. executeBindings is empty, so these values never reach the views here.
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

/** Binding for mobile_menu_holder_right; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class MobileMenuHolderRightBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout menuHolderRight;
  @Nullable
  protected de.gartania.share.base.viewmodel.MenuViewModelRight mViewmodel;
  @Nullable
  protected de.gartania.share.base.stop.CallActivityViewModel mCallViewModel;
  @Nullable
  protected de.gartania.share.base.stop.CallModel mCallLogic;
  /**
   * This field is held apart from mViewmodel although both have the same type. setViewmodel and
   * setMenuViewModelRight each write only their own field, so getViewmodel and
   * getMenuViewModelRight can return different objects, or one can be null while the other is set.
   */
  @Nullable
  protected de.gartania.share.base.viewmodel.MenuViewModelRight mMenuViewModelRight;

  /**
   * The root must be a FrameLayout, or the cast throws. Passing 0 local fields to super means no
   * observable is watched, in line with onFieldChange returning false.
   */
  public MobileMenuHolderRightBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.menuHolderRight = (android.widget.FrameLayout) root; // the layout's root, whatever id an include gives it
    setRootTag(root);
  }

  public void setViewmodel(@Nullable de.gartania.share.base.viewmodel.MenuViewModelRight viewmodel) {
    this.mViewmodel = viewmodel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.MenuViewModelRight getViewmodel() {
    return mViewmodel;
  }

  public void setCallViewModel(@Nullable de.gartania.share.base.stop.CallActivityViewModel callViewModel) {
    this.mCallViewModel = callViewModel;
  }

  @Nullable
  public de.gartania.share.base.stop.CallActivityViewModel getCallViewModel() {
    return mCallViewModel;
  }

  public void setCallLogic(@Nullable de.gartania.share.base.stop.CallModel callLogic) {
    this.mCallLogic = callLogic;
  }

  @Nullable
  public de.gartania.share.base.stop.CallModel getCallLogic() {
    return mCallLogic;
  }

  public void setMenuViewModelRight(@Nullable de.gartania.share.base.viewmodel.MenuViewModelRight menuViewModelRight) {
    this.mMenuViewModelRight = menuViewModelRight;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.MenuViewModelRight getMenuViewModelRight() {
    return mMenuViewModelRight;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The ids are tested in order, and the first match stores the value and returns true. Example:
    // setVariable(BR.callLogic, model) puts model in mCallLogic, while an id matching none of the
    // four returns false. A value of the wrong class throws ClassCastException at the cast.
    if (BR.viewmodel == variableId) { setViewmodel((de.gartania.share.base.viewmodel.MenuViewModelRight) variable); return true; }
    if (BR.callViewModel == variableId) { setCallViewModel((de.gartania.share.base.stop.CallActivityViewModel) variable); return true; }
    if (BR.callLogic == variableId) { setCallLogic((de.gartania.share.base.stop.CallModel) variable); return true; }
    if (BR.menuViewModelRight == variableId) { setMenuViewModelRight((de.gartania.share.base.viewmodel.MenuViewModelRight) variable); return true; }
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
  public static MobileMenuHolderRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.mobile_menu_holder_right, root, attachToRoot);
  }

  @NonNull
  public static MobileMenuHolderRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not generated, so the returned view
    // takes its size from whatever container it is later added to.
    return DataBindingUtil.inflate(inflater, R.layout.mobile_menu_holder_right, null, false);
  }

  public static MobileMenuHolderRightBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

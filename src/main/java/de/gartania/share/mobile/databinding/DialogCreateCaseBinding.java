/*
 * Gives typed access to the views of the dialog_create_case layout, from the ImageButton and the
 * two TextViews in the nav RelativeLayout to the EditText, four plain views and the ViewPager2,
 * plus one slot for a CasesViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_create_case. The
 * overloads without a component first fill in DataBindingUtil.getDefaultComponent(). The
 * constructor sets the views once. Storing the view model is left to the abstract
 * setCasesViewModel, so getCasesViewModel returns only what a concrete subclass has put into
 * mCasesViewModel.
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

public abstract class DialogCreateCaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton ibExitDialog;
  @NonNull
  public final android.widget.RelativeLayout rlNav;
  @NonNull
  public final android.widget.RelativeLayout rlTitle;
  @NonNull
  public final android.widget.TextView tvBack;
  @NonNull
  public final android.widget.TextView tvNext;
  @NonNull
  public final android.widget.EditText tvTitle;
  @NonNull
  public final android.view.View vP1;
  @NonNull
  public final android.view.View vP2;
  @NonNull
  public final android.view.View vP3;
  @NonNull
  public final android.view.View vP4;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpCreateCase;
  /**
   * Null until a subclass's setCasesViewModel stores a model here; getCasesViewModel hands it back
   * unchanged.
   */
  @Nullable
  protected de.gartania.share.base.viewmodel.CasesViewModel mCasesViewModel;

  /**
   * Only keeps views that were already found, each in the field of the same name, and passes the
   * binding component, root and _localFieldCount unchanged to ViewDataBinding.
   */
  protected DialogCreateCaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton ibExitDialog, android.widget.RelativeLayout rlNav, android.widget.RelativeLayout rlTitle, android.widget.TextView tvBack, android.widget.TextView tvNext, android.widget.EditText tvTitle, android.view.View vP1, android.view.View vP2, android.view.View vP3, android.view.View vP4, androidx.viewpager2.widget.ViewPager2 vpCreateCase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibExitDialog = ibExitDialog;
    this.rlNav = rlNav;
    this.rlTitle = rlTitle;
    this.tvBack = tvBack;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.vP1 = vP1;
    this.vP2 = vP2;
    this.vP3 = vP3;
    this.vP4 = vP4;
    this.vpCreateCase = vpCreateCase;
  }

  public abstract void setCasesViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel casesViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.CasesViewModel getCasesViewModel() {
    return mCasesViewModel;
  }

  @NonNull
  public static DialogCreateCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as the four-argument overload called with the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCreateCaseBinding>inflateInternal(inflater, R.layout.dialog_create_case, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is neither attached anywhere nor given layout
    // params from a parent.
    return ViewDataBinding.<DialogCreateCaseBinding>inflateInternal(inflater, R.layout.dialog_create_case, null, false, component);
  }

  public static DialogCreateCaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateCaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding made for dialog_create_case.
    return (DialogCreateCaseBinding)bind(component, view, R.layout.dialog_create_case);
  }
}

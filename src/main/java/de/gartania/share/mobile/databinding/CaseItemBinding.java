/*
 * Holds the case list row: a product icon, the name, serial number, type and related-cases texts,
 * and a separator, plus a case entity and the cases view model. The implementations of the
 * abstract setters decide how the variables reach the views, and the getters return only the
 * protected fields. Every factory resolves to R.layout.case_item through ViewDataBinding. The
 * overloads without a component argument substitute DataBindingUtil.getDefaultComponent().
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

public abstract class CaseItemBinding extends ViewDataBinding {
  /**
   * The six view fields are final and injected through the constructor, so callers can reach the
   * row's views without findViewById.
   */
  @NonNull
  public final android.widget.ImageView ivProductIcon;
  @NonNull
  public final android.widget.TextView tvProductName;
  @NonNull
  public final android.widget.TextView tvProductSerialNum;
  @NonNull
  public final android.widget.TextView tvProductType;
  @NonNull
  public final android.widget.TextView tvRelatedCases;
  @NonNull
  public final android.view.View vNavigationBarSeparator;
  /**
   * Named mCases even though it holds a single CaseEntity; setCases and getCases follow the same
   * name.
   */
  @Nullable
  protected de.gartania.share.base.data.room.entity.CaseEntity mCases;
  @Nullable
  protected de.gartania.share.base.viewmodel.CasesViewModel mCasesViewModel;

  /**
   * Argument order follows the field order; swapping two TextView arguments would compile but show
   * values in the wrong views.
   */
  protected CaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivProductIcon, android.widget.TextView tvProductName, android.widget.TextView tvProductSerialNum, android.widget.TextView tvProductType, android.widget.TextView tvRelatedCases, android.view.View vNavigationBarSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProductIcon = ivProductIcon;
    this.tvProductName = tvProductName;
    this.tvProductSerialNum = tvProductSerialNum;
    this.tvProductType = tvProductType;
    this.tvRelatedCases = tvRelatedCases;
    this.vNavigationBarSeparator = vNavigationBarSeparator;
  }

  /**
   * getCases returns mCases, which only an implementing setter can change.
   */
  public abstract void setCases(@Nullable de.gartania.share.base.data.room.entity.CaseEntity cases);

  @Nullable
  public de.gartania.share.base.data.room.entity.CaseEntity getCases() {
    return mCases;
  }

  /**
   * getCasesViewModel returns null until an implementation stores a value in mCasesViewModel.
   */
  public abstract void setCasesViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel casesViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.CasesViewModel getCasesViewModel() {
    return mCasesViewModel;
  }

  @NonNull
  public static CaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers that never set one pass null
    // through here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates case_item and returns the binding produced for that layout.
    return ViewDataBinding.<CaseItemBinding>inflateInternal(inflater, R.layout.case_item, root, attachToRoot, component);
  }

  @NonNull
  public static CaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the row is detached and its root layout_ attributes
    // are ignored.
    return ViewDataBinding.<CaseItemBinding>inflateInternal(inflater, R.layout.case_item, null, false, component);
  }

  public static CaseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs a view whose layout is case_item; bind on a view from another layout returns
    // a different binding type.
    return (CaseItemBinding)bind(component, view, R.layout.case_item);
  }
}

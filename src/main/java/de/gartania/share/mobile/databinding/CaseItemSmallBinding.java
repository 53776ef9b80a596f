/*
 * Holds the compact case row: a product image, case id and case name, plus a case entity and the
 * cases view model. It mirrors the full case row but has fewer views, and the abstract setters are
 * left to an implementation that writes the protected fields the getters return. Inflation and
 * binding resolve to R.layout.case_item_small, with the default component filled in when none is
 * given.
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

public abstract class CaseItemSmallBinding extends ViewDataBinding {
  /**
   * Final view fields, fixed when the binding is created for an inflated root.
   */
  @NonNull
  public final android.widget.ImageView ivProductImg;
  @NonNull
  public final android.widget.TextView tvCaseId;
  @NonNull
  public final android.widget.TextView tvCaseName;
  /**
   * Stays null until setCases is implemented to store into it; getCases returns it unchanged.
   */
  @Nullable
  protected de.gartania.share.base.data.room.entity.CaseEntity mCases;
  @Nullable
  protected de.gartania.share.base.viewmodel.CasesViewModel mCasesViewModel;

  /**
   * The three views are passed in already resolved; the superclass receives _localFieldCount for
   * its change tracking.
   */
  protected CaseItemSmallBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivProductImg, android.widget.TextView tvCaseId, android.widget.TextView tvCaseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProductImg = ivProductImg;
    this.tvCaseId = tvCaseId;
    this.tvCaseName = tvCaseName;
  }

  /**
   * How the case reaches the three views is up to the implementation; this class only declares the
   * setter.
   */
  public abstract void setCases(@Nullable de.gartania.share.base.data.room.entity.CaseEntity cases);

  @Nullable
  public de.gartania.share.base.data.room.entity.CaseEntity getCases() {
    return mCases;
  }

  /**
   * getCasesViewModel sees a new value only when the implementation writes mCasesViewModel.
   */
  public abstract void setCasesViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel casesViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.CasesViewModel getCasesViewModel() {
    return mCasesViewModel;
  }

  @NonNull
  public static CaseItemSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseItemSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses case_item_small, not case_item, so each factory always returns the compact row's
    // binding.
    return ViewDataBinding.<CaseItemSmallBinding>inflateInternal(inflater, R.layout.case_item_small, root, attachToRoot, component);
  }

  @NonNull
  public static CaseItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseItemSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view's layout_ attributes have nothing to resolve against.
    return ViewDataBinding.<CaseItemSmallBinding>inflateInternal(inflater, R.layout.case_item_small, null, false, component);
  }

  public static CaseItemSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaseItemSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from case_item_small for the cast to hold.
    return (CaseItemSmallBinding)bind(component, view, R.layout.case_item_small);
  }
}

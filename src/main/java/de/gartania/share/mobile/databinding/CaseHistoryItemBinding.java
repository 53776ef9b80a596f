/*
 * Holds the case history row: its date field, container, case id text and separator, plus a
 * history entity and the cases view model. The variable setters are abstract, and the getters
 * return whatever those implementations store in the protected fields. Inflation and binding go
 * through ViewDataBinding with R.layout.case_history_item, and the overloads without a component
 * argument use the default component.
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

public abstract class CaseHistoryItemBinding extends ViewDataBinding {
  /**
   * The date is held in an EditText rather than a TextView, so it stays editable unless the layout
   * turns that off.
   */
  @NonNull
  public final android.widget.EditText evCaseHistoryDate;
  @NonNull
  public final android.widget.LinearLayout llCaseHistory;
  @NonNull
  public final android.widget.TextView tvCaseId;
  @NonNull
  public final android.view.View vNavigationBarSeparator;
  /**
   * The variable names differ: mCasesHistory pairs with setCasesHistory, and mCaseViewModel,
   * without the plural, pairs with setCaseViewModel.
   */
  @Nullable
  protected de.gartania.share.base.data.room.entity.CaseHistoryEntity mCasesHistory;
  @Nullable
  protected de.gartania.share.base.viewmodel.CasesViewModel mCaseViewModel;

  /**
   * The views arrive already looked up and are stored in final fields; _localFieldCount goes to
   * the superclass unchanged.
   */
  protected CaseHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText evCaseHistoryDate, android.widget.LinearLayout llCaseHistory, android.widget.TextView tvCaseId, android.view.View vNavigationBarSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evCaseHistoryDate = evCaseHistoryDate;
    this.llCaseHistory = llCaseHistory;
    this.tvCaseId = tvCaseId;
    this.vNavigationBarSeparator = vNavigationBarSeparator;
  }

  /**
   * getCasesHistory sees a new value only if the implementing setter writes mCasesHistory.
   */
  public abstract void setCasesHistory(@Nullable de.gartania.share.base.data.room.entity.CaseHistoryEntity casesHistory);

  @Nullable
  public de.gartania.share.base.data.room.entity.CaseHistoryEntity getCasesHistory() {
    return mCasesHistory;
  }

  /**
   * getCaseViewModel sees a new value only if the implementation writes mCaseViewModel.
   */
  public abstract void setCaseViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel caseViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.CasesViewModel getCaseViewModel() {
    return mCaseViewModel;
  }

  @NonNull
  public static CaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Set attachToRoot to false when a RecyclerView adapter inflates the row, because the
    // RecyclerView attaches the view itself.
    return ViewDataBinding.<CaseHistoryItemBinding>inflateInternal(inflater, R.layout.case_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static CaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating without a root drops the layout's root layout_ attributes.
    return ViewDataBinding.<CaseHistoryItemBinding>inflateInternal(inflater, R.layout.case_history_item, null, false, component);
  }

  public static CaseHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaseHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the view's layout for the cast to succeed.
    return (CaseHistoryItemBinding)bind(component, view, R.layout.case_history_item);
  }
}

/*
 * Binds assign_call_to_existing_case_dialog: the search field, the clear icon and the case list
 * are found by id. setCaseViewModel ties the search field to a CasesViewModel's
 * searchQueryAssignableCaseToCall. The field starts with the query's current value, and every
 * later edit replaces that value. No field is observed, so executeBindings and invalidateAll do
 * nothing.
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

/** Binding for assign_call_to_existing_case_dialog; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class AssignCallToExistingCaseDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchCases;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvCaseSelection;
  @Nullable
  protected Object mCaseViewModel;

  public AssignCallToExistingCaseDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero observed fields; the search link is set up in the setter instead of through
    // executeBindings.
    super(bindingComponent, root, 0);
    this.etSearchCases = root.findViewById(R.id.et_search_cases);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.rvCaseSelection = root.findViewById(R.id.rv_case_selection);
    setRootTag(root);
  }

  public void setCaseViewModel(@Nullable Object caseViewModel) {
    this.mCaseViewModel = caseViewModel;
    // The link is made only for a CasesViewModel; null or any other object is just stored.
    if (caseViewModel instanceof de.gartania.share.base.viewmodel.CasesViewModel) {
      // The search field writes its text into caseViewModel.searchQueryAssignableCaseToCall.
      androidx.lifecycle.MutableLiveData<String> query = ((de.gartania.share.base.viewmodel.CasesViewModel) caseViewModel).getSearchQueryAssignableCaseToCall();
      // Filling the field before the watcher is attached keeps this first text from being echoed
      // back into the query.
      etSearchCases.setText(query.getValue());
      // Every change writes the full text, so clearing the field stores "" rather than null.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etSearchCases, null, (s, start, before, count) -> query.setValue(s.toString()), null, null);
    }
  }

  @Nullable
  public Object getCaseViewModel() {
    return mCaseViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for BR.caseViewModel, false otherwise.
    if (BR.caseViewModel == variableId) { setCaseViewModel((Object) variable); return true; }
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
    // Always false; no path here marks the binding dirty.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static AssignCallToExistingCaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns a binding of this class because the layout id is fixed to
    // assign_call_to_existing_case_dialog.
    return DataBindingUtil.inflate(inflater, R.layout.assign_call_to_existing_case_dialog, root, attachToRoot);
  }

  @NonNull
  public static AssignCallToExistingCaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.assign_call_to_existing_case_dialog, null, false);
  }

  public static AssignCallToExistingCaseDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Wraps fragment_case_history: it finds the case list by id and keeps a CasesViewModel reference
 * typed as Object. No click listener, text watcher or observer is attached, so the stored model
 * has no effect on the views and is only returned by getCasesViewModel.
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

/** Binding for fragment_case_history; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCaseHistoryBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView caseList;

  @Nullable
  protected Object mCasesViewModel;

  public FragmentCaseHistoryBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Passing 0 local field observers to the base class matches onFieldChange returning false,
    // since there are no observable fields to react to.
    super(bindingComponent, root, 0);
    this.caseList = root.findViewById(R.id.case_list);
    setRootTag(root);
  }

  public void setCasesViewModel(@Nullable Object casesViewModel) {
    this.mCasesViewModel = casesViewModel;
  }

  @Nullable
  public Object getCasesViewModel() {
    return mCasesViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.casesViewModel is accepted. Other ids return false, including BR.casesViewmodel,
    // which the overview binding uses.
    if (BR.casesViewModel == variableId) { setCasesViewModel((Object) variable); return true; }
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
  public static FragmentCaseHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_history, root, attachToRoot);
  }

  @NonNull
  public static FragmentCaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_history, null, false);
  }

  public static FragmentCaseHistoryBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

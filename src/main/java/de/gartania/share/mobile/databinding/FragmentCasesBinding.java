/*
 * Binds fragment_cases, a case list, a search field, a clear-text icon and an add button, to a
 * CasesViewModel stored as an Object. Unlike the comment and document bindings, setting the model
 * here wires nothing: there is no watcher on the search field and there are no click listeners. As
 * a result, the search field and the clear icon get no behaviour from this class.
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

/** Binding for fragment_cases; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCasesBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView caseList;
  @NonNull
  public final android.widget.EditText etSearchCases;
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @Nullable
  protected Object mCasesViewModel;

  public FragmentCasesBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.caseList = root.findViewById(R.id.case_list);
    this.etSearchCases = root.findViewById(R.id.et_search_cases);
    this.floatingActionButton = root.findViewById(R.id.floating_action_button);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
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
    // Nothing is ever pending because the model never feeds any view, so executePendingBindings
    // does nothing.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static FragmentCasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil resolves the binding for the layout id. The single-argument form makes the
    // same call with no parent and no attaching.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_cases, root, attachToRoot);
  }

  @NonNull
  public static FragmentCasesBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_cases, null, false);
  }

  public static FragmentCasesBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

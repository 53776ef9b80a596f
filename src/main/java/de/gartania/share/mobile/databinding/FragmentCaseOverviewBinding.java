/*
 * Looks up nine views of fragment_case_overview and stores a view model as an Object. Most of the
 * views are TextViews for case attributes, plus one edit-description view. None of these views is
 * filled here: executeBindings is empty and the model is only stored, so any text they show must
 * be set on the exposed fields directly.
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

/** Binding for fragment_case_overview; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCaseOverviewBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.utils.ShareTextView stvCaseDescription;
  @NonNull
  public final de.gartania.share.mobile.utils.ShareTextView stvOverviewTitle;
  @NonNull
  public final android.widget.TextView tvAssignee;
  @NonNull
  public final android.widget.TextView tvCaseStatus;
  @NonNull
  public final android.widget.TextView tvCaseType;
  @NonNull
  public final android.widget.TextView tvCreatedOn;
  @NonNull
  public final android.widget.TextView tvLastModified;
  @NonNull
  public final android.widget.TextView tvReferenceNumber;
  @NonNull
  public final android.view.View vEditDescription;
  /**
   * The variable is named casesViewmodel with a lower-case m, which is a separate data binding id
   * from the casesViewModel used by the other case bindings.
   */
  @Nullable
  protected Object mCasesViewmodel;

  public FragmentCaseOverviewBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.stvCaseDescription = root.findViewById(R.id.stv_case_description);
    this.stvOverviewTitle = root.findViewById(R.id.stv_overview_title);
    this.tvAssignee = root.findViewById(R.id.tv_assignee);
    this.tvCaseStatus = root.findViewById(R.id.tv_case_status);
    this.tvCaseType = root.findViewById(R.id.tv_case_type);
    this.tvCreatedOn = root.findViewById(R.id.tv_created_on);
    this.tvLastModified = root.findViewById(R.id.tv_last_modified);
    this.tvReferenceNumber = root.findViewById(R.id.tv_reference_number);
    this.vEditDescription = root.findViewById(R.id.v_edit_description);
    setRootTag(root);
  }

  public void setCasesViewmodel(@Nullable Object casesViewmodel) {
    this.mCasesViewmodel = casesViewmodel;
  }

  @Nullable
  public Object getCasesViewmodel() {
    return mCasesViewmodel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Because the ids differ, passing BR.casesViewModel here returns false and leaves
    // mCasesViewmodel untouched.
    if (BR.casesViewmodel == variableId) { setCasesViewmodel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No expressions are evaluated, so text set on the fields stays until something else changes it.
   */
  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  /**
   * Empty because there are no binding expressions to mark dirty, so calling it schedules nothing.
   */
  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static FragmentCaseOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_overview, root, attachToRoot);
  }

  @NonNull
  public static FragmentCaseOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_overview, null, false);
  }

  public static FragmentCaseOverviewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

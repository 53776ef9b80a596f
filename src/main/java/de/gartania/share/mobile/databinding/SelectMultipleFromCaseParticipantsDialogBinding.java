/*
 * Binds the select_multiple_from_case_participants_dialog layout: an edit field, a clear icon, a
 * linear layout, a participant recycler view and a title, plus one untyped caseViewModel variable.
 * The constructor looks each view up by id and tags the root. Static inflate and bind go through
 * DataBindingUtil, which builds this class for the layout. Setting caseViewModel, directly or
 * through setVariable with BR.caseViewModel, only stores it. No field is observed, executeBindings
 * writes nothing and invalidateAll does nothing, so views keep what the layout or caller set.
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

/** Binding for select_multiple_from_case_participants_dialog; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class SelectMultipleFromCaseParticipantsDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etAddParticipants;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final android.widget.LinearLayout llAddParticipants;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvAddParticipants;
  @NonNull
  public final android.widget.TextView tvTitle;
  @Nullable
  protected Object mCaseViewModel;

  public SelectMultipleFromCaseParticipantsDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero observed local fields, matching onFieldChange always returning false.
    super(bindingComponent, root, 0);
    this.etAddParticipants = root.findViewById(R.id.et_add_participants);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.llAddParticipants = root.findViewById(R.id.ll_add_participants);
    this.rvAddParticipants = root.findViewById(R.id.rv_add_participants);
    this.tvTitle = root.findViewById(R.id.tv_title);
    // Tags the root with this binding so DataBindingUtil can later find it again from the same
    // view.
    setRootTag(root);
  }

  public void setCaseViewModel(@Nullable Object caseViewModel) {
    this.mCaseViewModel = caseViewModel;
  }

  @Nullable
  public Object getCaseViewModel() {
    return mCaseViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false for any other id tells the caller the variable does not belong to this
    // layout.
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
    // Always false, since there is never anything to rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static SelectMultipleFromCaseParticipantsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.select_multiple_from_case_participants_dialog, root, attachToRoot);
  }

  @NonNull
  public static SelectMultipleFromCaseParticipantsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.select_multiple_from_case_participants_dialog, null, false);
  }

  public static SelectMultipleFromCaseParticipantsDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

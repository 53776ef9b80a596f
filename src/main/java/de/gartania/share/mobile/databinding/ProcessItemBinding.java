/*
 * Binds one process row of the process_item layout. setProcess writes a CaseProcessEntity's title,
 * status name and assignee straight into the row's text views as soon as it is called, while the
 * cases view model is only stored. The constructor keeps the assignee and status views as fields,
 * but the title view is looked up again on every setProcess call. setVariable routes
 * BR.casesViewModel and BR.process to their setters, so assigning through the variable id fills
 * the row the same way. executeBindings is empty, so nothing is deferred to a later frame.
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

/** Binding for process_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ProcessItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemProcessAssignee;
  @NonNull
  public final android.widget.TextView processItemStatus;
  @Nullable
  protected de.gartania.share.base.viewmodel.CasesViewModel mCasesViewModel;
  @Nullable
  protected de.gartania.share.base.data.room.entity.CaseProcessEntity mProcess;

  public ProcessItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.itemProcessAssignee = root.findViewById(R.id.item_process_assignee);
    this.processItemStatus = root.findViewById(R.id.process_item_status);
    setRootTag(root);
  }

  public void setCasesViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel casesViewModel) {
    this.mCasesViewModel = casesViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.CasesViewModel getCasesViewModel() {
    return mCasesViewModel;
  }

  /**
   * The entity is stored before the null check, so passing null clears what getProcess returns but
   * leaves the previous row text on screen, which matters when a row view is reused for another
   * item.
   */
  public void setProcess(@Nullable de.gartania.share.base.data.room.entity.CaseProcessEntity process) {
    this.mProcess = process;
    if (process != null) {
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_process_title)).setText(process.getTitle());
      processItemStatus.setText(process.getStatus().getName());
      // A null assignee falls back to the add_assignee string, resolved through the root view's
      // context; otherwise the row shows the assignee's formatted name with username.
      itemProcessAssignee.setText(process.getAssignee() != null ? process.getAssignee().getFormattedNameWithUsername() : getRoot().getContext().getString(R.string.add_assignee));
    }
  }

  @Nullable
  public de.gartania.share.base.data.room.entity.CaseProcessEntity getProcess() {
    return mProcess;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.casesViewModel == variableId) { setCasesViewModel((de.gartania.share.base.viewmodel.CasesViewModel) variable); return true; }
    // The cast throws ClassCastException if a value of another type is passed for BR.process,
    // before setProcess runs.
    if (BR.process == variableId) { setProcess((de.gartania.share.base.data.room.entity.CaseProcessEntity) variable); return true; }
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
  public static ProcessItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.process_item, root, attachToRoot);
  }

  @NonNull
  public static ProcessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.process_item, null, false);
  }

  public static ProcessItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

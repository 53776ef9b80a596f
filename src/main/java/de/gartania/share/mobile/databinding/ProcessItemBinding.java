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
  public final android.view.View itemProcessAssignee;
  @NonNull
  public final android.view.View processItemStatus;
  @Nullable
  protected Object mCasesViewModel;
  @Nullable
  protected Object mProcess;

  public ProcessItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.itemProcessAssignee = root.findViewById(R.id.item_process_assignee);
    this.processItemStatus = root.findViewById(R.id.process_item_status);
    setRootTag(root);
  }

  public void setCasesViewModel(@Nullable Object casesViewModel) {
    this.mCasesViewModel = casesViewModel;
  }

  @Nullable
  public Object getCasesViewModel() {
    return mCasesViewModel;
  }

  public void setProcess(@Nullable Object process) {
    this.mProcess = process;
  }

  @Nullable
  public Object getProcess() {
    return mProcess;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.casesViewModel == variableId) { setCasesViewModel((Object) variable); return true; }
    if (BR.process == variableId) { setProcess((Object) variable); return true; }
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

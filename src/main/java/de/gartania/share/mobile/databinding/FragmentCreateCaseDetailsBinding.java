/*
 * Holds the views of the create-case details screen and a create-case view model that nothing here
 * reads. No binding logic runs: setting the variable only stores it, executeBindings does nothing
 * and hasPendingBindings is always false. Every view is therefore driven by the caller through the
 * public fields. Instances come from DataBindingUtil, either by inflating the layout or by binding
 * an existing view.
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

/** Binding for fragment_create_case_details; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCreateCaseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etAddName;
  @NonNull
  public final android.widget.EditText etDescription;
  @NonNull
  public final android.widget.EditText etNumber;
  @NonNull
  public final android.widget.TextView tvCaseStatus;
  @NonNull
  public final android.widget.TextView tvCaseType;
  @NonNull
  public final android.widget.TextView tvWrongNameWarning;
  @NonNull
  public final android.view.View vEmptyNameWarning;
  @Nullable
  protected Object mCreateCaseViewModel;

  public FragmentCreateCaseDetailsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero observable slots, because this binding observes nothing.
    super(bindingComponent, root, 0);
    this.etAddName = root.findViewById(R.id.et_add_name);
    this.etDescription = root.findViewById(R.id.et_description);
    this.etNumber = root.findViewById(R.id.et_number);
    this.tvCaseStatus = root.findViewById(R.id.tv_case_status);
    this.tvCaseType = root.findViewById(R.id.tv_case_type);
    this.tvWrongNameWarning = root.findViewById(R.id.tv_wrong_name_warning);
    this.vEmptyNameWarning = root.findViewById(R.id.v_empty_name_warning);
    // Tags the root view so DataBindingUtil can find this binding again from that view.
    setRootTag(root);
  }

  public void setCreateCaseViewModel(@Nullable Object createCaseViewModel) {
    // Stored as a plain Object with no rebind, so any type is accepted.
    this.mCreateCaseViewModel = createCaseViewModel;
  }

  @Nullable
  public Object getCreateCaseViewModel() {
    return mCreateCaseViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The matching id is stored and returns true; any other id returns false.
    if (BR.createCaseViewModel == variableId) { setCreateCaseViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no fields are ever registered.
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
  public static FragmentCreateCaseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns its binding. When attachToRoot is true, the
    // inflated view is also added to root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_case_details, root, attachToRoot);
  }

  @NonNull
  public static FragmentCreateCaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_case_details, null, false);
  }

  public static FragmentCreateCaseDetailsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}

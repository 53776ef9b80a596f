/*
 * Typed access to the views of dialog_new_process_step: the TextViews btnAdd and btnCancel, the
 * LinearLayout llAssignee with its TextViews, a ShareRecyclerView, a Material TextInputLayout
 * wrapping a TextInputEditText, two plain views and the heading TextView. It also has one variable
 * slot, mCaseViewModel, for a CasesViewModel. The constructor only stores views handed to it,
 * setCaseViewModel is abstract, and getCaseViewModel reads the field back. All inflate and bind
 * overloads reduce to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_new_process_step, using DataBindingUtil.getDefaultComponent() where the caller
 * gives no component.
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

public abstract class DialogNewProcessStepBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAdd;
  @NonNull
  public final android.widget.TextView btnCancel;
  @NonNull
  public final android.widget.LinearLayout llAssignee;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvAddParticipants;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInputEditTextProcessTitle;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout textInputLayoutProcessTitle;
  @NonNull
  public final android.widget.TextView tvAddAssignee;
  @NonNull
  public final android.widget.TextView tvAssignee;
  @NonNull
  public final android.widget.TextView tvEnterTitle;
  @NonNull
  public final android.widget.TextView tvNewProcessDialog;
  @NonNull
  public final android.view.View vNavigationBarSeparator;
  @NonNull
  public final android.view.View vRemoveParticipant;
  /**
   * Null until a subclass's setCaseViewModel stores a model here.
   */
  @Nullable
  protected de.gartania.share.base.viewmodel.CasesViewModel mCaseViewModel;

  /**
   * Twelve views arrive already found and are stored one to one, each in the field of the same
   * name; the component, root and _localFieldCount go straight to ViewDataBinding.
   */
  protected DialogNewProcessStepBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnAdd, android.widget.TextView btnCancel, android.widget.LinearLayout llAssignee, de.gartania.share.mobile.listviews.ShareRecyclerView rvAddParticipants, com.google.android.material.textfield.TextInputEditText textInputEditTextProcessTitle, com.google.android.material.textfield.TextInputLayout textInputLayoutProcessTitle, android.widget.TextView tvAddAssignee, android.widget.TextView tvAssignee, android.widget.TextView tvEnterTitle, android.widget.TextView tvNewProcessDialog, android.view.View vNavigationBarSeparator, android.view.View vRemoveParticipant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.llAssignee = llAssignee;
    this.rvAddParticipants = rvAddParticipants;
    this.textInputEditTextProcessTitle = textInputEditTextProcessTitle;
    this.textInputLayoutProcessTitle = textInputLayoutProcessTitle;
    this.tvAddAssignee = tvAddAssignee;
    this.tvAssignee = tvAssignee;
    this.tvEnterTitle = tvEnterTitle;
    this.tvNewProcessDialog = tvNewProcessDialog;
    this.vNavigationBarSeparator = vNavigationBarSeparator;
    this.vRemoveParticipant = vRemoveParticipant;
  }

  /**
   * Abstract; a concrete subclass implements it, and getCaseViewModel reflects the call only if
   * that implementation writes mCaseViewModel.
   */
  public abstract void setCaseViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel caseViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.CasesViewModel getCaseViewModel() {
    return mCaseViewModel;
  }

  @NonNull
  public static DialogNewProcessStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and forwards, so both overloads build the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewProcessStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewProcessStepBinding>inflateInternal(inflater, R.layout.dialog_new_process_step, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewProcessStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewProcessStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no root and false, so the returned root view is not attached to any parent.
    return ViewDataBinding.<DialogNewProcessStepBinding>inflateInternal(inflater, R.layout.dialog_new_process_step, null, false, component);
  }

  public static DialogNewProcessStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewProcessStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to a dialog_new_process_step layout.
    return (DialogNewProcessStepBinding)bind(component, view, R.layout.dialog_new_process_step);
  }
}

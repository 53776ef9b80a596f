/*
 * Binds call_safety_warning_dialog: the OK button, the don't-show checkbox, the title and the
 * description are found by id. Only enableDontShowAgainButton affects a view; its setter shows or
 * hides the checkbox directly. Nothing is observed, so the rebind hooks are empty and report no
 * pending work.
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

/** Binding for call_safety_warning_dialog; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class CallSafetyWarningDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton bOk;
  @NonNull
  public final android.widget.CheckBox cbDontshow;
  @NonNull
  public final android.widget.TextView tvDialogDescription;
  @NonNull
  public final android.widget.TextView tvDialogTitle;
  @Nullable
  protected java.lang.Boolean mEnableDontShowAgainButton;

  public CallSafetyWarningDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero observed fields; the single variable acts in its setter.
    super(bindingComponent, root, 0);
    this.bOk = root.findViewById(R.id.b_ok);
    this.cbDontshow = root.findViewById(R.id.cb_dontshow);
    this.tvDialogDescription = root.findViewById(R.id.tv_dialog_description);
    this.tvDialogTitle = root.findViewById(R.id.tv_dialog_title);
    setRootTag(root);
  }

  public void setEnableDontShowAgainButton(@Nullable java.lang.Boolean enableDontShowAgainButton) {
    this.mEnableDontShowAgainButton = enableDontShowAgainButton;
    // Only Boolean.TRUE shows the checkbox, while null and FALSE set it GONE. Until this setter
    // runs, the checkbox keeps whatever visibility the layout gives it.
    cbDontshow.setVisibility(Boolean.TRUE.equals(enableDontShowAgainButton) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public java.lang.Boolean getEnableDontShowAgainButton() {
    return mEnableDontShowAgainButton;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A non-null value that is not a Boolean fails the cast with ClassCastException; null passes
    // and hides the checkbox.
    if (BR.enableDontShowAgainButton == variableId) { setEnableDontShowAgainButton((java.lang.Boolean) variable); return true; }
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
    // Always false; nothing is ever queued for a later pass.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static CallSafetyWarningDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id is fixed, so the returned binding always matches call_safety_warning_dialog.
    return DataBindingUtil.inflate(inflater, R.layout.call_safety_warning_dialog, root, attachToRoot);
  }

  @NonNull
  public static CallSafetyWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container.
    return DataBindingUtil.inflate(inflater, R.layout.call_safety_warning_dialog, null, false);
  }

  public static CallSafetyWarningDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Drives one workflow answer option. It shows a radio button for single choice or a check box
 * otherwise, plus an optional text field. Both buttons always receive the same label and checked
 * state; the choice flag only decides which one is visible, so the two stay consistent when the
 * mode switches. Each setter writes its views immediately, so the four variables may arrive in any
 * order.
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

/** Binding for workflow_option_feedback; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class WorkflowOptionFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton radioButton;
  @NonNull
  public final android.widget.CheckBox checkBox;
  @NonNull
  public final android.widget.EditText etFeedback;
  @Nullable
  protected Boolean mSingelChoice;
  @Nullable
  protected Boolean mTextFeedback;
  @Nullable
  protected String mName;
  @Nullable
  protected Boolean mIsChecked;

  /**
   * The radio button, check box and feedback field are found once by id.
   */
  public WorkflowOptionFeedbackBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.radioButton = root.findViewById(R.id.radio_button);
    this.checkBox = root.findViewById(R.id.check_box);
    this.etFeedback = root.findViewById(R.id.et_feedback);
    setRootTag(root);
  }

  /** Single choice shows the radio button, multiple choice the check box. */
  public void setSingelChoice(@Nullable Boolean singelChoice) {
    this.mSingelChoice = singelChoice;
    // Null counts as false. An unset flag therefore shows the check box and hides the radio
    // button.
    boolean single = Boolean.TRUE.equals(singelChoice);
    radioButton.setVisibility(single ? View.VISIBLE : View.GONE);
    checkBox.setVisibility(single ? View.GONE : View.VISIBLE);
  }

  @Nullable
  public Boolean getSingelChoice() {
    return mSingelChoice;
  }

  /** The text field is shown only for options that take a text answer. */
  public void setTextFeedback(@Nullable Boolean textFeedback) {
    this.mTextFeedback = textFeedback;
    // Null or false hides the field with GONE, so it takes up no space in the row.
    etFeedback.setVisibility(Boolean.TRUE.equals(textFeedback) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Boolean getTextFeedback() {
    return mTextFeedback;
  }

  public void setName(@Nullable String name) {
    this.mName = name;
    // Both buttons get the label, so the hidden one is ready if the mode changes later.
    radioButton.setText(name);
    checkBox.setText(name);
  }

  @Nullable
  public String getName() {
    return mName;
  }

  public void setIsChecked(@Nullable Boolean isChecked) {
    this.mIsChecked = isChecked;
    // Null unchecks both buttons. For example, setIsChecked(null) leaves the radio button and the
    // check box both cleared.
    boolean checked = Boolean.TRUE.equals(isChecked);
    radioButton.setChecked(checked);
    checkBox.setChecked(checked);
  }

  @Nullable
  public Boolean getIsChecked() {
    return mIsChecked;
  }

  /**
   * The casts must match: Boolean for singelChoice, textFeedback and isChecked, and String for
   * name. Any other type throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.singelChoice == variableId) { setSingelChoice((Boolean) variable); return true; }
    if (BR.textFeedback == variableId) { setTextFeedback((Boolean) variable); return true; }
    if (BR.name == variableId) { setName((String) variable); return true; }
    if (BR.isChecked == variableId) { setIsChecked((Boolean) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because each setter already updated its views.
   */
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

  /**
   * DataBindingUtil inflates workflow_option_feedback and returns this binding for it.
   */
  @NonNull
  public static WorkflowOptionFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.workflow_option_feedback, root, attachToRoot);
  }

  @NonNull
  public static WorkflowOptionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.workflow_option_feedback, null, false);
  }

  public static WorkflowOptionFeedbackBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

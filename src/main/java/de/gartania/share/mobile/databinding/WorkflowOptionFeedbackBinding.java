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
  @Nullable
  protected Object mSingelChoice;
  @Nullable
  protected Object mTextFeedback;

  public WorkflowOptionFeedbackBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.radioButton = root.findViewById(R.id.radio_button);
    setRootTag(root);
  }

  public void setSingelChoice(@Nullable Object singelChoice) {
    this.mSingelChoice = singelChoice;
  }

  @Nullable
  public Object getSingelChoice() {
    return mSingelChoice;
  }

  public void setTextFeedback(@Nullable Object textFeedback) {
    this.mTextFeedback = textFeedback;
  }

  @Nullable
  public Object getTextFeedback() {
    return mTextFeedback;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.singelChoice == variableId) { setSingelChoice((Object) variable); return true; }
    if (BR.textFeedback == variableId) { setTextFeedback((Object) variable); return true; }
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

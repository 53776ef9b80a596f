/*
 * Binds the exit text layout. The constructor resolves the cancel button and the text view. Text
 * reaches the screen only through setText, either directly or via setVariable with BR.text. Since
 * executeBindings does nothing, the label changes at the moment of that call and is never
 * refreshed afterwards.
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

/** Binding for exit_textview: the text beside its cancel button. */
public class ExitTextviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton ibCancelButton;
  @NonNull
  public final android.widget.TextView tvExitText;
  @Nullable
  protected Object mText;

  public ExitTextviewBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.ibCancelButton = root.findViewById(R.id.ib_cancel_button);
    this.tvExitText = root.findViewById(R.id.tv_exit_text);
    setRootTag(root);
  }

  /**
   * Accepts any object and shows its toString. A String is shown as is, while a resource id passed
   * as an Integer would show as its digits. Null clears the label.
   */
  public void setText(@Nullable Object text) {
    this.mText = text;
    tvExitText.setText(text == null ? null : text.toString());
  }

  @Nullable
  public Object getText() {
    return mText;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Values of any type are accepted here because setText takes Object.
    if (BR.text == variableId) { setText((Object) variable); return true; }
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
  public static ExitTextviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.exit_textview, root, attachToRoot);
  }

  @NonNull
  public static ExitTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.exit_textview, null, false);
  }

  public static ExitTextviewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

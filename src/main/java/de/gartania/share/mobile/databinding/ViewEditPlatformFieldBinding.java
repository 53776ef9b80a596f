/*
 * Binds an editable platform text field. setPlatform passes the input field and a
 * MutableLiveData<String> to SearchTextBinding.bind as soon as it gets a non-null value. The
 * validity flag and the error text are only stored. No code in this class shows them on the
 * TextInputLayout, so callers must apply errors themselves. Nothing is deferred to
 * executeBindings.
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

/** Binding for view_edit_platform_field; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ViewEditPlatformFieldBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editTextPlatformInput;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout layoutPlatformInput;
  @Nullable
  protected androidx.lifecycle.MutableLiveData<java.lang.String> mPlatform;
  @Nullable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> mIsPlatformValid;
  @Nullable
  protected java.lang.String mInputPlatformErrorText;

  /**
   * The input field and its surrounding layout are found once by id.
   */
  public ViewEditPlatformFieldBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.editTextPlatformInput = root.findViewById(R.id.edit_text_platform_input);
    this.layoutPlatformInput = root.findViewById(R.id.layout_platform_input);
    setRootTag(root);
  }

  /**
   * A null platform is stored, but no call is made, so whatever an earlier setPlatform set up on
   * the field is not undone here. Each non-null call passes the same field to
   * SearchTextBinding.bind again.
   */
  public void setPlatform(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> platform) {
    this.mPlatform = platform;
    if (platform != null) SearchTextBinding.bind(editTextPlatformInput, platform);
  }

  @Nullable
  public androidx.lifecycle.MutableLiveData<java.lang.String> getPlatform() {
    return mPlatform;
  }

  /**
   * Only stored. No view in this class reads this value.
   */
  public void setIsPlatformValid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> isPlatformValid) {
    this.mIsPlatformValid = isPlatformValid;
  }

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getIsPlatformValid() {
    return mIsPlatformValid;
  }

  /**
   * Only stored. layoutPlatformInput never receives this text here.
   */
  public void setInputPlatformErrorText(@Nullable java.lang.String inputPlatformErrorText) {
    this.mInputPlatformErrorText = inputPlatformErrorText;
  }

  @Nullable
  public java.lang.String getInputPlatformErrorText() {
    return mInputPlatformErrorText;
  }

  /**
   * The LiveData casts are unchecked for their element type, because of type erasure. A LiveData
   * of another element type passes here, while a value that is not a LiveData throws
   * ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.platform == variableId) { setPlatform((androidx.lifecycle.MutableLiveData<java.lang.String>) variable); return true; }
    if (BR.isPlatformValid == variableId) { setIsPlatformValid((androidx.lifecycle.LiveData<java.lang.Boolean>) variable); return true; }
    if (BR.inputPlatformErrorText == variableId) { setInputPlatformErrorText((java.lang.String) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because only setPlatform acts, and it acts immediately.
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
   * DataBindingUtil inflates view_edit_platform_field and returns this binding for it.
   */
  @NonNull
  public static ViewEditPlatformFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.view_edit_platform_field, root, attachToRoot);
  }

  @NonNull
  public static ViewEditPlatformFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.view_edit_platform_field, null, false);
  }

  public static ViewEditPlatformFieldBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

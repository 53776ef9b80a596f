/*
 * Binds the fragment_terms_of_use layout: the constructor looks up its three views by id and keeps
 * one untyped settings view model variable. The setter only stores the value and affects no view.
 * Every binding lifecycle hook is a no-op, so setting the variable never changes what is shown.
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

/** Binding for fragment_terms_of_use; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentTermsOfUseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llTermsOfUse;
  @NonNull
  public final android.widget.ScrollView scTermsOfUse;
  @NonNull
  public final android.widget.TextView termsOfUseText;
  /**
   * Typed Object, so any value is stored as given; no code here reads it apart from the getter.
   */
  @Nullable
  protected Object mSettingsViewModel;

  /**
   * Passes 0 local fields, so nothing is observed. setRootTag lets a later DataBindingUtil.bind on
   * this root return this same instance.
   */
  public FragmentTermsOfUseBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.llTermsOfUse = root.findViewById(R.id.ll_terms_of_use);
    this.scTermsOfUse = root.findViewById(R.id.sc_terms_of_use);
    this.termsOfUseText = root.findViewById(R.id.terms_of_use_text);
    setRootTag(root);
  }

  /**
   * Only stores the value; no view is updated and no rebind is scheduled.
   */
  public void setSettingsViewModel(@Nullable Object settingsViewModel) {
    this.mSettingsViewModel = settingsViewModel;
  }

  @Nullable
  public Object getSettingsViewModel() {
    return mSettingsViewModel;
  }

  /**
   * Returns true only for BR.settingsViewModel, so a caller can tell when a variable id does not
   * belong to this layout.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.settingsViewModel == variableId) { setSettingsViewModel((Object) variable); return true; }
    return false;
  }

  /**
   * No observed fields exist, so there is never a change to report.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because no view depends on the stored variable.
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

  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate returns the binding it associates with this layout id.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_terms_of_use, root, attachToRoot);
  }

  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_terms_of_use, null, false);
  }

  public static FragmentTermsOfUseBinding bind(@NonNull View view) {
    // Returns the binding already tagged on the view, if there is one, which is the instance the
    // constructor registered.
    return DataBindingUtil.bind(view);
  }
}

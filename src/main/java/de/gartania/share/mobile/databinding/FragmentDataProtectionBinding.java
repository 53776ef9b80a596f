/*
 * Holds the views of the data protection screen and stores a settings view model that no view
 * reads. No binding logic runs: executeBindings is empty, nothing is observed and
 * hasPendingBindings is always false. The text and scroll views are filled and handled by their
 * callers.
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

/** Binding for fragment_data_protection; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentDataProtectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dataProtectionText;
  @NonNull
  public final android.widget.LinearLayout llDataProtection;
  @NonNull
  public final android.widget.ScrollView scDataProtection;
  @Nullable
  protected Object mSettingsViewModel;

  public FragmentDataProtectionBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // No observable slots are reserved.
    super(bindingComponent, root, 0);
    this.dataProtectionText = root.findViewById(R.id.data_protection_text);
    this.llDataProtection = root.findViewById(R.id.ll_data_protection);
    this.scDataProtection = root.findViewById(R.id.sc_data_protection);
    // Tags the root so DataBindingUtil can map the view back to this binding.
    setRootTag(root);
  }

  public void setSettingsViewModel(@Nullable Object settingsViewModel) {
    // Only stored, with no rebind requested.
    this.mSettingsViewModel = settingsViewModel;
  }

  @Nullable
  public Object getSettingsViewModel() {
    return mSettingsViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The matching id is stored and returns true; any other id returns false.
    if (BR.settingsViewModel == variableId) { setSettingsViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since nothing is registered.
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
  public static FragmentDataProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns its binding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_data_protection, root, attachToRoot);
  }

  @NonNull
  public static FragmentDataProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_data_protection, null, false);
  }

  public static FragmentDataProtectionBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}

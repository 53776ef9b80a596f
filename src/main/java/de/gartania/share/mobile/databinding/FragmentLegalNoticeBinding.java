/*
 * Data binding for the legal notice page: it looks up the title, the text, their linear layout and
 * the scroll view, and stores one untyped settings view model. The variable is only stored and
 * returned; no view reads it. With no observed fields, the rebind methods are stubs.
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

/** Binding for fragment_legal_notice; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentLegalNoticeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView legalNoticeText;
  @NonNull
  public final android.widget.TextView legalNoticeTitle;
  @NonNull
  public final android.widget.LinearLayout llLegalNotice;
  @NonNull
  public final android.widget.ScrollView scLegalNotice;
  @Nullable
  protected Object mSettingsViewModel;

  /**
   * A local field count of 0 matches the empty onFieldChange. All four ids must exist in the
   * layout, because findViewById returns null for a missing id.
   */
  public FragmentLegalNoticeBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.legalNoticeText = root.findViewById(R.id.legal_notice_text);
    this.legalNoticeTitle = root.findViewById(R.id.legal_notice_title);
    this.llLegalNotice = root.findViewById(R.id.ll_legal_notice);
    this.scLegalNotice = root.findViewById(R.id.sc_legal_notice);
    setRootTag(root);
  }

  public void setSettingsViewModel(@Nullable Object settingsViewModel) {
    this.mSettingsViewModel = settingsViewModel;
  }

  @Nullable
  public Object getSettingsViewModel() {
    return mSettingsViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only settingsViewModel is accepted; any other id returns false.
    if (BR.settingsViewModel == variableId) { setSettingsViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  /**
   * Always false, because setters only store values and there are no dirty flags to track.
   */
  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static FragmentLegalNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_legal_notice, root, attachToRoot);
  }

  @NonNull
  public static FragmentLegalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_legal_notice, null, false);
  }

  public static FragmentLegalNoticeBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

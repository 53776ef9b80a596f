/*
 * Holds the views of fragment_case_details, a tab strip and a ViewPager2, plus an optional case
 * view model kept as a plain Object. The model is only stored and returned. No listener, observer
 * or binding expression reads it, so executeBindings, hasPendingBindings and invalidateAll have
 * nothing to do. Instances come from inflate, which goes through DataBindingUtil, or from bind on
 * a view that is already inflated.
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

/** Binding for fragment_case_details; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCaseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout caseDetailsTabLayout;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpCasedetails;
  @Nullable
  protected Object mCaseViewModel;

  public FragmentCaseDetailsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.caseDetailsTabLayout = root.findViewById(R.id.case_details_tab_layout);
    this.vpCasedetails = root.findViewById(R.id.vp_casedetails);
    setRootTag(root);
  }

  public void setCaseViewModel(@Nullable Object caseViewModel) {
    this.mCaseViewModel = caseViewModel;
  }

  @Nullable
  public Object getCaseViewModel() {
    return mCaseViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A false result tells the caller that this layout has no variable with that id; in that case
    // nothing is stored.
    if (BR.caseViewModel == variableId) { setCaseViewModel((Object) variable); return true; }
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
    // Always false because executeBindings has no work, so executePendingBindings finds nothing to
    // refresh.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static FragmentCaseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_details, root, attachToRoot);
  }

  @NonNull
  public static FragmentCaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_details, null, false);
  }

  public static FragmentCaseDetailsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

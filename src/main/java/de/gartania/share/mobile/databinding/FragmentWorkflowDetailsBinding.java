/*
 * Binds the fragment_workflow_details layout: the constructor looks up a ViewPager2 and a
 * TabLayout by id and keeps one untyped view model variable. Setting the view model only stores
 * it; nothing here connects the pager to the tabs. All binding lifecycle hooks are no-ops.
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

/** Binding for fragment_workflow_details; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentWorkflowDetailsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpWorkflowDetails;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tlWorkflowDetails;

  /**
   * Stored as Object, so any value is accepted; only getViewmodel reads it back.
   */
  @Nullable
  protected Object mViewmodel;

  /**
   * Passes 0 local fields, so nothing is observed. The root tag makes DataBindingUtil.bind on this
   * root return this instance.
   */
  public FragmentWorkflowDetailsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.vpWorkflowDetails = root.findViewById(R.id.vp_workflow_details);
    this.tlWorkflowDetails = root.findViewById(R.id.tl_workflow_details);
    setRootTag(root);
  }

  /**
   * Only stores the value; it does not change the pager, the tabs or any pending bindings.
   */
  public void setViewmodel(@Nullable Object viewmodel) {
    this.mViewmodel = viewmodel;
  }

  @Nullable
  public Object getViewmodel() {
    return mViewmodel;
  }

  /**
   * Returns true only for BR.viewmodel; any other id is reported as not handled.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewmodel == variableId) { setViewmodel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because no view here depends on a variable.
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
  public static FragmentWorkflowDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate returns the binding it associates with this layout id.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_details, root, attachToRoot);
  }

  @NonNull
  public static FragmentWorkflowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_details, null, false);
  }

  public static FragmentWorkflowDetailsBinding bind(@NonNull View view) {
    // Returns the binding tagged on the view, which is the one the constructor registered.
    return DataBindingUtil.bind(view);
  }
}

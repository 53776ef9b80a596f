/*
 * Wraps fragment_contacts, an add button, a tab strip and a ViewPager2, plus a ContactViewModel.
 * The model is only stored and returned. No click listener, observer or binding expression uses it
 * here, so executeBindings and invalidateAll are empty and hasPendingBindings stays false.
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

/** Binding for fragment_contacts; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentContactsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpContacts;

  @Nullable
  protected de.gartania.share.base.viewmodel.ContactViewModel mContactViewModel;

  public FragmentContactsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // 0 is the count of observable local fields; there are none, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0);
    this.floatingActionButton = root.findViewById(R.id.floating_action_button);
    this.tabLayout = root.findViewById(R.id.tab_layout);
    this.vpContacts = root.findViewById(R.id.vp_contacts);
    // The tag links root back to this binding, so DataBindingUtil.bind on the same view returns
    // this object instead of a new one.
    setRootTag(root);
  }

  public void setContactViewModel(@Nullable de.gartania.share.base.viewmodel.ContactViewModel contactViewModel) {
    this.mContactViewModel = contactViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.ContactViewModel getContactViewModel() {
    return mContactViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The cast to ContactViewModel happens here, so a value of another type fails at setVariable
    // rather than later.
    if (BR.contactViewModel == variableId) { setContactViewModel((de.gartania.share.base.viewmodel.ContactViewModel) variable); return true; }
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
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, root, attachToRoot);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, null, false);
  }

  public static FragmentContactsBinding bind(@NonNull View view) {
    // Delegates to DataBindingUtil, which looks up the binding for the view's layout.
    return DataBindingUtil.bind(view);
  }
}

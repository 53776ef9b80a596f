/*
 * Holds the easy-mode contacts screen and sets up its contact list once all of its inputs are
 * present. The constructor connects the search field, so each text change is written to the
 * contact view model's searchQueryAllUsers. Each setter stores its value and requests a rebind.
 * executeBindings then checks that the list configuration, the four view models and a lifecycle
 * owner are all present. The first time they are, it configures the ContactListView with them and
 * calls create. After that the list is not configured again, even if a variable changes.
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

/** Binding for fragment_easymode_contacts; the layout's binding expressions are not part of the sources, so it holds its views and variables (the search field writes contactViewModel.searchQueryAllUsers; the variables set up the contact list). */
public class FragmentEasymodeContactsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchContacts;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final de.gartania.share.mobile.listviews.ContactListView lvEasymodeContacts;

  @Nullable
  protected de.gartania.share.mobile.listviews.ContactListView.UserContactList mContactListConfig;

  @Nullable
  protected de.gartania.share.base.viewmodel.ListViewModel mListViewModel;

  @Nullable
  protected de.gartania.share.base.viewmodel.ContactViewModel mContactViewModel;

  @Nullable
  protected de.gartania.share.base.viewmodel.NotificationViewModel mNotificationViewModel;

  @Nullable
  protected de.gartania.share.base.viewmodel.AuthViewModel mAuthViewModel;

  @Nullable
  protected java.lang.Boolean mFilterMySelf;

  public FragmentEasymodeContactsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // No observable slots: the list is configured once rather than driven by observed fields.
    super(bindingComponent, root, 0);
    this.etSearchContacts = root.findViewById(R.id.et_search_contacts);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.lvEasymodeContacts = root.findViewById(R.id.lv_easymode_contacts);
    setRootTag(root);
    // android:text="@={contactViewModel.searchQueryAllUsers}"
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etSearchContacts, null, null, null, () -> {
      // The view model is read when the text changes, not when the watcher is made, so the watcher
      // works once setContactViewModel has run. Text typed before that point is not written
      // anywhere.
      if (mContactViewModel != null) mContactViewModel.getSearchQueryAllUsers().setValue(etSearchContacts.getText().toString());
    });
  }

  public void setContactListConfig(@Nullable de.gartania.share.mobile.listviews.ContactListView.UserContactList contactListConfig) {
    this.mContactListConfig = contactListConfig;
    // Every setter requests a rebind, so the one-time list setup is tried again as soon as the
    // last missing input arrives.
    requestRebind();
  }

  @Nullable
  public de.gartania.share.mobile.listviews.ContactListView.UserContactList getContactListConfig() {
    return mContactListConfig;
  }

  public void setListViewModel(@Nullable de.gartania.share.base.viewmodel.ListViewModel listViewModel) {
    this.mListViewModel = listViewModel;
    requestRebind();
  }

  @Nullable
  public de.gartania.share.base.viewmodel.ListViewModel getListViewModel() {
    return mListViewModel;
  }

  public void setContactViewModel(@Nullable de.gartania.share.base.viewmodel.ContactViewModel contactViewModel) {
    this.mContactViewModel = contactViewModel;
    requestRebind();
  }

  @Nullable
  public de.gartania.share.base.viewmodel.ContactViewModel getContactViewModel() {
    return mContactViewModel;
  }

  public void setNotificationViewModel(@Nullable de.gartania.share.base.viewmodel.NotificationViewModel notificationViewModel) {
    this.mNotificationViewModel = notificationViewModel;
    requestRebind();
  }

  @Nullable
  public de.gartania.share.base.viewmodel.NotificationViewModel getNotificationViewModel() {
    return mNotificationViewModel;
  }

  public void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel authViewModel) {
    this.mAuthViewModel = authViewModel;
    requestRebind();
  }

  @Nullable
  public de.gartania.share.base.viewmodel.AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  public void setFilterMySelf(@Nullable java.lang.Boolean filterMySelf) {
    // A null value counts as false when the list is set up.
    this.mFilterMySelf = filterMySelf;
    requestRebind();
  }

  @Nullable
  public java.lang.Boolean getFilterMySelf() {
    return mFilterMySelf;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the auth, contact and list view models can be set by id. The list configuration,
    // notification view model and self filter must be set through their own setters, or the setup
    // in executeBindings never passes its guard.
    if (BR.authViewModel == variableId) { setAuthViewModel((de.gartania.share.base.viewmodel.AuthViewModel) variable); return true; }
    if (BR.contactViewModel == variableId) { setContactViewModel((de.gartania.share.base.viewmodel.ContactViewModel) variable); return true; }
    if (BR.listViewModel == variableId) { setListViewModel((de.gartania.share.base.viewmodel.ListViewModel) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The list is set up once, when its variables are all given (the fragment sets them together).
    if (mListCreated || mContactListConfig == null || mListViewModel == null || mContactViewModel == null
        || mNotificationViewModel == null || mAuthViewModel == null || getLifecycleOwner() == null) return;
    // The flag is set before configuring, so later rebinds return at the guard. If the auth,
    // contact and list view models arrive one per pass after the other inputs, the first two
    // passes return early and the third builds the list.
    mListCreated = true;
    // Passes every input to the list in one chain; a null mFilterMySelf becomes false here.
    lvEasymodeContacts.setConfiguration(mContactListConfig).setContactViewModel(mContactViewModel)
        .setNotificationViewModel(mNotificationViewModel).setAuthViewModel(mAuthViewModel)
        .setFilterMySelf(Boolean.TRUE.equals(mFilterMySelf)).setListViewModel(mListViewModel)
        .setLifecycleOwner(getLifecycleOwner());
    // create runs only after all the setters, so the list starts with its full configuration.
    lvEasymodeContacts.create();
  }

  /**
   * Set once and never cleared in this class.
   */
  private boolean mListCreated = false;

  @Override
  public boolean hasPendingBindings() {
    // Stays pending until the list exists, so executePendingBindings keeps running executeBindings
    // until then.
    return !mListCreated;
  }

  @Override
  public void invalidateAll() {
    // Only requests a rebind. It does not reset mListCreated, so a list that already exists is
    // left as it is.
    requestRebind();
  }

  @NonNull
  public static FragmentEasymodeContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_easymode_contacts, root, attachToRoot);
  }

  @NonNull
  public static FragmentEasymodeContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_easymode_contacts, null, false);
  }

  public static FragmentEasymodeContactsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}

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

/** Binding for fragment_easymode_contacts; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentEasymodeContactsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchContacts;
  @NonNull
  public final android.widget.ImageView ivClearText;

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
    super(bindingComponent, root, 0);
    this.etSearchContacts = root.findViewById(R.id.et_search_contacts);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    setRootTag(root);
  }

  public void setContactListConfig(@Nullable de.gartania.share.mobile.listviews.ContactListView.UserContactList contactListConfig) {
    this.mContactListConfig = contactListConfig;
  }

  @Nullable
  public de.gartania.share.mobile.listviews.ContactListView.UserContactList getContactListConfig() {
    return mContactListConfig;
  }

  public void setListViewModel(@Nullable de.gartania.share.base.viewmodel.ListViewModel listViewModel) {
    this.mListViewModel = listViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.ListViewModel getListViewModel() {
    return mListViewModel;
  }

  public void setContactViewModel(@Nullable de.gartania.share.base.viewmodel.ContactViewModel contactViewModel) {
    this.mContactViewModel = contactViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.ContactViewModel getContactViewModel() {
    return mContactViewModel;
  }

  public void setNotificationViewModel(@Nullable de.gartania.share.base.viewmodel.NotificationViewModel notificationViewModel) {
    this.mNotificationViewModel = notificationViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.NotificationViewModel getNotificationViewModel() {
    return mNotificationViewModel;
  }

  public void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel authViewModel) {
    this.mAuthViewModel = authViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  public void setFilterMySelf(@Nullable java.lang.Boolean filterMySelf) {
    this.mFilterMySelf = filterMySelf;
  }

  @Nullable
  public java.lang.Boolean getFilterMySelf() {
    return mFilterMySelf;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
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
    return DataBindingUtil.bind(view);
  }
}

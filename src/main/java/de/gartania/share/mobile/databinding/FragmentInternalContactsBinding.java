/*
 * Abstract data binding for the internal contacts tab: it keeps the search card, search field,
 * clear icon and list, plus the contact view model, while subclasses supply setContactViewModel.
 * The static inflate and bind methods go through ViewDataBinding with a binding component, which
 * picks the concrete class for the layout. The non-deprecated overloads pass DataBindingUtil's
 * default component.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.R;

public abstract class FragmentInternalContactsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cvSearchContacts;
  @NonNull
  public final android.widget.EditText etInternalSearchContacts;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView lvInternalContacts;
  @Nullable
  protected de.gartania.share.base.viewmodel.ContactViewModel mContactViewModel;

  /**
   * Receives its views already found instead of looking them up, and passes the local field count
   * through to the base class unchanged.
   */
  protected FragmentInternalContactsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cvSearchContacts, android.widget.EditText etInternalSearchContacts, android.widget.ImageView ivClearText, de.gartania.share.mobile.listviews.ShareRecyclerView lvInternalContacts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSearchContacts = cvSearchContacts;
    this.etInternalSearchContacts = etInternalSearchContacts;
    this.ivClearText = ivClearText;
    this.lvInternalContacts = lvInternalContacts;
  }

  /**
   * Abstract, so what gets stored in mContactViewModel and anything bound to it depend on the
   * subclass's implementation.
   */
  public abstract void setContactViewModel(@Nullable de.gartania.share.base.viewmodel.ContactViewModel contactViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ContactViewModel getContactViewModel() {
    return mContactViewModel;
  }

  @NonNull
  public static FragmentInternalContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInternalContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the component maps to it, typed
    // as this class.
    return ViewDataBinding.<FragmentInternalContactsBinding>inflateInternal(inflater, R.layout.fragment_internal_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInternalContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInternalContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentInternalContactsBinding>inflateInternal(inflater, R.layout.fragment_internal_contacts, null, false, component);
  }

  public static FragmentInternalContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInternalContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind(component, view, layoutId) returns a ViewDataBinding, so the cast assumes
    // the view was inflated from this layout.
    return (FragmentInternalContactsBinding)bind(component, view, R.layout.fragment_internal_contacts);
  }
}

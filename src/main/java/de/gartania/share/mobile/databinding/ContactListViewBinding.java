/*
 * Declares the ShareRecyclerView of the contact_list_view layout and its contact view model
 * variable as an abstract binding. The concrete instance is produced by the data-binding runtime
 * through inflateInternal or bind. setContactViewModel is abstract and the getter reads
 * mContactViewModel, so an implementation must store the view model there. The inflate and bind
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ContactListViewBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView shareRecyclerView;
  @Nullable
  protected de.gartania.share.base.viewmodel.ContactViewModel mContactViewModel;

  /**
   * The list view arrives already found and is exposed as a final public field for callers to
   * configure.
   */
  protected ContactListViewBinding(Object _bindingComponent, View _root, int _localFieldCount, de.gartania.share.mobile.listviews.ShareRecyclerView shareRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareRecyclerView = shareRecyclerView;
  }

  public abstract void setContactViewModel(@Nullable de.gartania.share.base.viewmodel.ContactViewModel contactViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ContactViewModel getContactViewModel() {
    return mContactViewModel;
  }

  @NonNull
  public static ContactListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both the public and the component-taking overloads
    // reach the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactListViewBinding>inflateInternal(inflater, R.layout.contact_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static ContactListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContactListViewBinding>inflateInternal(inflater, R.layout.contact_list_view, null, false, component);
  }

  public static ContactListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view that is the root of contact_list_view, since the cast depends on that
    // layout id.
    return (ContactListViewBinding)bind(component, view, R.layout.contact_list_view);
  }
}

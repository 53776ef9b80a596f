/*
 * Keeps the search EditText of the internal-contacts layout and the ContactViewModel's
 * searchQueryInternal LiveData in step, in both directions. From model to view, setting the model
 * or a LiveData change raises a dirty bit, and executeBindings rereads the LiveData and writes its
 * value into the field. From view to model, a text watcher installed on a full invalidation pushes
 * each edit back into the same LiveData, which in turn schedules a rebind.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.mobile.R;

public class FragmentInternalContactsBindingImpl extends FragmentInternalContactsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_search_contacts, 2);
    sViewsWithIds.put(R.id.iv_clear_text, 3);
    sViewsWithIds.put(R.id.lv_internal_contacts, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener etInternalSearchContactsandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInternalSearchContacts);
      // localize variables for thread safety
      // contactViewModel
      de.gartania.share.base.viewmodel.ContactViewModel contactViewModel = mContactViewModel;
      // contactViewModel != null
      boolean contactViewModelJavaLangObjectNull = false;
      // contactViewModel.searchQueryInternal
      androidx.lifecycle.MutableLiveData<java.lang.String> contactViewModelSearchQueryInternal = null;
      // contactViewModel.searchQueryInternal != null
      boolean contactViewModelSearchQueryInternalJavaLangObjectNull = false;



      contactViewModelJavaLangObjectNull = (contactViewModel) != (null);
      if (contactViewModelJavaLangObjectNull) {




        contactViewModelSearchQueryInternal = contactViewModel.getSearchQueryInternal();

        contactViewModelSearchQueryInternalJavaLangObjectNull = (contactViewModelSearchQueryInternal) != (null);
        if (contactViewModelSearchQueryInternalJavaLangObjectNull) {




          // Setting the value notifies the observer in slot 0, which sets flag 0 and schedules a
          // rebind that writes the same text back, and the text adapter skips unchanged text, so
          // this does not loop.
          contactViewModelSearchQueryInternal.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  public FragmentInternalContactsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array holds 5 slots, indexes 0 to 4, as read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentInternalContactsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A single observable slot, used for searchQueryInternal.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (de.gartania.share.mobile.listviews.ShareRecyclerView) bindings[4]
        );
    this.etInternalSearchContacts.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 2, which the one-time text watcher install depends on.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 2 also lies inside 0x7, so a full invalidation rereads the query as well as
        // installing the watcher.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 27 routes to setContactViewModel, the same id passed to notifyPropertyChanged there; any
    // other id returns false.
    if (27 == variableId) {
      setContactViewModel((de.gartania.share.base.viewmodel.ContactViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContactViewModel(@Nullable de.gartania.share.base.viewmodel.ContactViewModel ContactViewModel) {
    // Flag 1 is part of 0x7, so the next pass re-registers slot 0 on the new model's LiveData and
    // copies its value into the field.
    this.mContactViewModel = ContactViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContactViewModelSearchQueryInternal((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContactViewModelSearchQueryInternal(androidx.lifecycle.MutableLiveData<java.lang.String> ContactViewModelSearchQueryInternal, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags under the lock lets changes made during this pass schedule
    // another one instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String contactViewModelSearchQueryInternalGetValue = null;
    de.gartania.share.base.viewmodel.ContactViewModel contactViewModel = mContactViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> contactViewModelSearchQueryInternal = null;

    if ((dirtyFlags & 0x7L) != 0) {



            if (contactViewModel != null) {
              // read contactViewModel.searchQueryInternal
              contactViewModelSearchQueryInternal = contactViewModel.getSearchQueryInternal();
            }
        // Passes null when there is no model, so slot 0 stops following the previous model's
        // LiveData.
        updateLiveDataRegistration(0, contactViewModelSearchQueryInternal);


        if (contactViewModelSearchQueryInternal != null) {
          // read contactViewModel.searchQueryInternal.getValue()
          contactViewModelSearchQueryInternalGetValue = contactViewModelSearchQueryInternal.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // A null model, LiveData or value reaches the adapter as null text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInternalSearchContacts, contactViewModelSearchQueryInternalGetValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // The three nulls leave the before, on and after text hooks unset, so only the inverse
      // listener is attached, and only when flag 2 is set.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInternalSearchContacts, null, null, null, etInternalSearchContactsandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): contactViewModel.searchQueryInternal
      flag 1 (0x2L): contactViewModel
      flag 2 (0x4L): null
    flag mapping end*/
}

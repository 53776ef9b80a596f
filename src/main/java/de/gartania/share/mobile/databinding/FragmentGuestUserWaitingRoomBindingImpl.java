/*
 * Binds the guest waiting-room layout: it maps the inflated view tree into fields, observes three
 * LiveData values of the AuthViewModel, writes them into text views, and routes two click handlers
 * to AuthViewModel actions. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * refreshes only the views whose bits are set. On each pass the LiveData values are registered
 * again under fixed local slots 0 to 2, so a new AuthViewModel replaces the observed sources.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.mobile.R;

public class FragmentGuestUserWaitingRoomBindingImpl extends FragmentGuestUserWaitingRoomBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

  /**
   * There are no included layouts, and sViewsWithIds maps view ids to slots 6 to 10 of the binding
   * array, while slots 0 to 5 hold views located by their tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_guest_waiting_room, 6);
    sViewsWithIds.put(R.id.cl_guest_name_container, 7);
    sViewsWithIds.put(R.id.tv_guest_name, 8);
    sViewsWithIds.put(R.id.cl_company_container, 9);
    sViewsWithIds.put(R.id.tv_guest_company, 10);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView3;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback45;
  @Nullable
  private final android.view.View.OnClickListener mCallback46;

  public FragmentGuestUserWaitingRoomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root and fills an 11-element array, one slot for each index 0 to 10
    // read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentGuestUserWaitingRoomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the number of observable slots, matching the three cases handled in onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[6]
        , (de.gartania.share.mobile.utils.ShareTextView) bindings[5]
        , (de.gartania.share.mobile.utils.ShareTextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The tags used to find these views are cleared once the views are held in fields.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.stvGuestCompany.setTag(null);
    this.stvGuestName.setTag(null);
    this.tvCallNameTime.setTag(null);
    setRootTag(root);
    // listeners
    mCallback45 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 1);
    mCallback46 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 2);
    // Sets only flag 6, so the first executeBindings runs every branch, including the one that
    // attaches the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x40 is included in every mask tested in
        // executeBindings, so any pending partial bits are covered anyway.
        mDirtyFlags = 0x40L;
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

  /**
   * Maps an id to its typed setter: 1 to the AuthViewModel, 49 to the GuestViewModel and 64 to the
   * lifecycle owner. Any other id returns false so the caller knows it was not consumed, and a
   * value of the wrong type throws ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setAuthViewModel((de.gartania.share.base.viewmodel.AuthViewModel) variable);
    }
    else if (49 == variableId) {
      setGuestViewModel((de.gartania.share.base.viewmodel.GuestViewModel) variable);
    }
    else if (64 == variableId) {
      setLifecyleOwner((androidx.lifecycle.LifecycleOwner) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel AuthViewModel) {
    // Flag 3 is part of the 0x49, 0x4a and 0x4c masks, so a new model causes all three LiveData
    // reads and all three text writes to run again.
    this.mAuthViewModel = AuthViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setGuestViewModel(@Nullable de.gartania.share.base.viewmodel.GuestViewModel GuestViewModel) {
    this.mGuestViewModel = GuestViewModel;
  }
  @Override
  public void setLifecyleOwner(@Nullable androidx.lifecycle.LifecycleOwner LifecyleOwner) {
    // Flag 5 appears in no mask tested by executeBindings; the owner is instead read directly when
    // a click arrives.
    this.mLifecyleOwner = LifecyleOwner;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAuthViewModelInvitationCallStatusResponseInfo((androidx.lifecycle.LiveData<de.gartania.share.base.data.model.InvitationCallStatusResponse>) object, fieldId);
      case 1 :
        return onChangeAuthViewModelGuestName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeAuthViewModelGuestCompany((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAuthViewModelInvitationCallStatusResponseInfo(androidx.lifecycle.LiveData<de.gartania.share.base.data.model.InvitationCallStatusResponse> AuthViewModelInvitationCallStatusResponseInfo, int fieldId) {
    // Only fieldId 0 sets the flag; any other id returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAuthViewModelGuestName(androidx.lifecycle.MutableLiveData<java.lang.String> AuthViewModelGuestName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAuthViewModelGuestCompany(androidx.lifecycle.MutableLiveData<java.lang.String> AuthViewModelGuestCompany, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change arriving during this pass sets fresh bits
    // for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxAuthViewModelGuestCompanyC = null;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxAuthViewModelGuestNameCo = null;
    androidx.lifecycle.LiveData<de.gartania.share.base.data.model.InvitationCallStatusResponse> authViewModelInvitationCallStatusResponseInfoGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> authViewModelGuestCompany = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> authViewModelGuestName = null;
    java.lang.String formattedCallTimeSpanString = null;
    de.gartania.share.base.data.model.InvitationCallStatusResponse invitationCallStatusResponseInfoGetValue = null;
    de.gartania.share.base.viewmodel.AuthViewModel authViewModel = mAuthViewModel;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxAuthViewModelInvitationCa = null;
    java.lang.String invitationCallStatusResponseInfoName = null;

    // 0x4f covers flags 0 to 3 and 6. For example, a guest-name change sets only 0x2, which passes
    // this test and 0x4a but not 0x49 or 0x4c, so only the name is reread and rewritten.
    if ((dirtyFlags & 0x4fL) != 0) {


      if ((dirtyFlags & 0x49L) != 0) {

            if (authViewModel != null) {
              // read authViewModel.invitationCallStatusResponseInfo
              authViewModelInvitationCallStatusResponseInfoGetValue = authViewModel.getInvitationCallStatusResponseInfo();
            }
        // Runs even when the LiveData is null, so slot 0 follows the current model's LiveData, or
        // nothing when there is no model.
        updateLiveDataRegistration(0, authViewModelInvitationCallStatusResponseInfoGetValue);


        if ((dirtyFlags & 0x49L) != 0) {
          if(authViewModelInvitationCallStatusResponseInfoGetValue != null) {
            // read authViewModel.invitationCallStatusResponseInfo.value
            invitationCallStatusResponseInfoGetValue = authViewModelInvitationCallStatusResponseInfoGetValue.getValue();
          }


          // With no response value both parts stay null, and String.format renders each as "null",
          // so the text becomes "null - null".
          if (invitationCallStatusResponseInfoGetValue != null) {
            // read authViewModel.invitationCallStatusResponseInfo.value.name
            invitationCallStatusResponseInfoName = invitationCallStatusResponseInfoGetValue.getName();
            // read authViewModel.invitationCallStatusResponseInfo.value.formattedCallTimeSpanString
            formattedCallTimeSpanString = invitationCallStatusResponseInfoGetValue.getFormattedCallTimeSpanString();
          }

          // "name - time span"
          androidxDatabindingViewDataBindingSafeUnboxAuthViewModelInvitationCa = java.lang.String.format("%s - %s", invitationCallStatusResponseInfoName, formattedCallTimeSpanString);
        }
      }
      if ((dirtyFlags & 0x4aL) != 0) {
            if (authViewModel != null) {
              // read authViewModel.guestName
              authViewModelGuestName = authViewModel.getGuestName();
            }
        updateLiveDataRegistration(1, authViewModelGuestName);


        if (authViewModelGuestName != null) {
          // read authViewModel.guestName.getValue()
          androidxDatabindingViewDataBindingSafeUnboxAuthViewModelGuestNameCo = authViewModelGuestName.getValue();
        }
      }
      if ((dirtyFlags & 0x4cL) != 0) {
            if (authViewModel != null) {
              // read authViewModel.guestCompany
              authViewModelGuestCompany = authViewModel.getGuestCompany();
            }
        updateLiveDataRegistration(2, authViewModelGuestCompany);


        if (authViewModelGuestCompany != null) {
          // read authViewModel.guestCompany.getValue()
          androidxDatabindingViewDataBindingSafeUnboxAuthViewModelGuestCompanyC = authViewModelGuestCompany.getValue();
        }
      }
    }
    // Uses the same mask as the read above, so this text view is written only when one of its
    // inputs may have changed.
    if ((dirtyFlags & 0x49L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallNameTime, androidxDatabindingViewDataBindingSafeUnboxAuthViewModelInvitationCa);
    }
    // Only invalidateAll sets flag 6, so the listeners are attached on a full invalidation rather
    // than on every value change.
    if ((dirtyFlags & 0x40L) != 0) {

      this.mboundView1.setOnClickListener(mCallback45);
      this.mboundView3.setOnClickListener(mCallback46);
    }
    if ((dirtyFlags & 0x4cL) != 0) {

      this.stvGuestCompany.setText(androidxDatabindingViewDataBindingSafeUnboxAuthViewModelGuestCompanyC);
    }
    if ((dirtyFlags & 0x4aL) != 0) {

      de.gartania.share.mobile.utils.ShareTextViewBindingAdapterKt.setText(this.stvGuestName, androidxDatabindingViewDataBindingSafeUnboxAuthViewModelGuestNameCo);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // authViewModel
    de.gartania.share.base.viewmodel.AuthViewModel authViewModel = mAuthViewModel;
    // lifecyleOwner
    androidx.lifecycle.LifecycleOwner lifecyleOwner = mLifecyleOwner;
    // authViewModel != null
    boolean authViewModelJavaLangObjectNull2 = false;
    // authViewModel != null
    boolean authViewModelJavaLangObjectNull = false;



    // sourceId 1 is the listener on mboundView1 and 2 the one on mboundView3, and without an
    // AuthViewModel either click does nothing.
    switch(sourceId) {
      case 1: {
        authViewModelJavaLangObjectNull2 = (authViewModel) != (null);
        if (authViewModelJavaLangObjectNull2) {



          // The coroutine scope comes from the owner stored by setLifecyleOwner, so that setter
          // must have run before this view is clicked.
          authViewModel.endSessionAndReturnToLogin(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lifecyleOwner));
        }
        break;
      }
      case 2: {
        authViewModelJavaLangObjectNull = (authViewModel) != (null);
        if (authViewModelJavaLangObjectNull) {



          authViewModel.leaveGuestMode();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): authViewModel.invitationCallStatusResponseInfo
      flag 1 (0x2L): authViewModel.guestName
      flag 2 (0x4L): authViewModel.guestCompany
      flag 3 (0x8L): authViewModel
      flag 4 (0x10L): guestViewModel
      flag 5 (0x20L): lifecyleOwner
      flag 6 (0x40L): null
    flag mapping end*/
}

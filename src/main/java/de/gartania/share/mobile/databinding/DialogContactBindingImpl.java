/*
 * Binds the contact dialog. It shows a title built from the selected user's name and a description
 * string, and it wires three buttons that start a direct call, plan a call or open a direct chat
 * with that user. Each setter stores its variable, sets a bit in mDirtyFlags under the object lock
 * and asks for a rebind; executeBindings then takes and clears those bits and refreshes only the
 * views whose inputs changed. The plan-call button is shown only for an INTERNAL own account, and
 * the chat button only when both the shown user and the own session user can send chat messages.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.gartania.share.mobile.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implementing the click wrapper's Listener lets all three button wrappers call
 * _internalCallbackOnClick, where their source id picks the action.
 */
public class DialogContactBindingImpl extends DialogContactBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the cancel button is listed here: it has an id but no binding expression, so it is
     * found once by index and never updated by this class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.gartania.share.mobile.R.id.btn_cancel, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root's view tree into a 7-slot array: index 0 is the root
     * LinearLayout, 1 to 5 are the views with expressions, and 6 is the cancel button from
     * sViewsWithIds.
     */
    public DialogContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable field slots; slot 0 holds the own session LiveData.
        // The casts must follow the order of the base class constructor's view parameters.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views, so the
        // views carry no leftover tag.
        this.btnPlanCall.setTag(null);
        this.btnSendChatMessage.setTag(null);
        this.btnStartDirectCall.setTag(null);
        this.dialogContactDescription.setTag(null);
        this.dialogContactTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 2);
        mCallback86 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 1);
        mCallback88 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit, and every mask tested in executeBindings includes
                // it. Plain assignment also replaces the all-ones starting value of the field.
                mDirtyFlags = 0x100L;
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
        // The ids are the same values each setter passes to notifyPropertyChanged; any other id
        // returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        if (14 == variableId) {
            setCallsTimelineViewModel((de.gartania.share.base.viewmodel.CallsTimelineViewModel) variable);
        }
        else if (23 == variableId) {
            setChatsViewModel((de.gartania.share.base.viewmodel.ChatsViewModel) variable);
        }
        else if (1 == variableId) {
            setAuthViewModel((de.gartania.share.base.viewmodel.AuthViewModel) variable);
        }
        else if (32 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setCallViewModel((de.gartania.share.base.stop.CallActivityViewModel) variable);
        }
        else if (129 == variableId) {
            setUser((de.gartania.share.base.data.room.entity.UserEntity) variable);
        }
        else if (27 == variableId) {
            setContactViewModel((de.gartania.share.base.viewmodel.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallsTimelineViewModel(@Nullable de.gartania.share.base.viewmodel.CallsTimelineViewModel CallsTimelineViewModel) {
        this.mCallsTimelineViewModel = CallsTimelineViewModel;
        synchronized(this) {
            // No mask in executeBindings contains 0x2, so this view model is read only when the
            // plan-call button is clicked; the bit only keeps hasPendingBindings true until the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setChatsViewModel(@Nullable de.gartania.share.base.viewmodel.ChatsViewModel ChatsViewModel) {
        this.mChatsViewModel = ChatsViewModel;
        synchronized(this) {
            // 0x4 is in no binding mask either, so the chats view model is used only by the
            // send-chat click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel AuthViewModel) {
        this.mAuthViewModel = AuthViewModel;
        synchronized(this) {
            // 0x8 drives both the plan-call visibility (mask 0x108) and the chat button visibility
            // (mask 0x149), since both read from the auth view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            // 0x10 is tested only by mask 0x110, so a new description refreshes the description
            // text and nothing else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setContactViewModel(@Nullable de.gartania.share.base.viewmodel.ContactViewModel ContactViewModel) {
        // The reference is stored without a dirty bit, a notification or a rebind; no step in
        // executeBindings reads it.
        this.mContactViewModel = ContactViewModel;
    }
    @Override
    public void setCallViewModel(@Nullable de.gartania.share.base.stop.CallActivityViewModel CallViewModel) {
        this.mCallViewModel = CallViewModel;
        synchronized(this) {
            // 0x20 is in no binding mask; the call view model is read only when the direct-call
            // button is clicked.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable de.gartania.share.base.data.room.entity.UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            // 0x40 is in masks 0x140 (title) and 0x149 (chat button visibility), and the stored
            // user is also passed to every click action.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAuthViewModelUserSession((androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.SelfEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthViewModelUserSession(androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.SelfEntity> AuthViewModelUserSession, int fieldId) {
        // LiveData changes arrive with the _all field id, so only that id marks bit 0x1, which is
        // part of mask 0x149.
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.gartania.share.base.viewmodel.AuthViewModel authViewModel = mAuthViewModel;
        java.lang.String description = mDescription;
        de.gartania.share.base.data.room.entity.UserEntity user = mUser;
        de.gartania.share.base.core.SessionManager authViewModelSessionManager = null;
        java.lang.String dialogContactTitleResourcesGetStringContactDialogTitleFormattedNameWithoutUsername = null;
        int userTypeInternalUserUserTypeBtnPlanCallVISIBLEGONE = 0;
        boolean userCanSendChatMessage = false;
        de.gartania.share.base.data.room.entity.SelfEntity authViewModelSessionManagerSelf = null;
        de.gartania.share.base.data.room.entity.SelfEntity authViewModelUserSessionGetValue = null;
        de.gartania.share.base.data.room.entity.UserEntity authViewModelUserSessionUserEntity = null;
        int userCanSendChatMessageVISIBLEGONE = 0;
        boolean authViewModelUserSessionUserEntityCanSendChatMessage = false;
        boolean userCanSendChatMessageAuthViewModelUserSessionUserEntityCanSendChatMessage = false;
        boolean userTypeInternalUser = false;
        de.gartania.share.base.data.room.entity.UserEntity.UserType authViewModelSessionManagerSelfUserType = null;
        java.lang.String userFormattedNameWithoutUsername = null;
        androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.SelfEntity> authViewModelUserSession = null;

        // Runs on a full rebind or a new auth view model. A null anywhere in the chain auth view
        // model, session manager, self leaves the user type null, so the comparison is false.
        if ((dirtyFlags & 0x108L) != 0) {



                if (authViewModel != null) {
                    // read authViewModel.sessionManager
                    authViewModelSessionManager = authViewModel.getSessionManager();
                }
                if (authViewModelSessionManager != null) {
                    // read authViewModel.sessionManager.self
                    authViewModelSessionManagerSelf = authViewModelSessionManager.getSelf();
                }
                if (authViewModelSessionManagerSelf != null) {
                    // read authViewModel.sessionManager.self.userType
                    authViewModelSessionManagerSelfUserType = authViewModelSessionManagerSelf.getUserType();
                }


                // read authViewModel.sessionManager.self.userType == de.gartania.share.base.data.room.entity.UserEntity.UserType.INTERNAL
                userTypeInternalUser = (authViewModelSessionManagerSelfUserType) == (de.gartania.share.base.data.room.entity.UserEntity.UserType.INTERNAL);
            if((dirtyFlags & 0x108L) != 0) {
                if(userTypeInternalUser) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // For example, an own account of type INTERNAL gives VISIBLE; any other type, or a
                // missing self entity, gives GONE.
                userTypeInternalUserUserTypeBtnPlanCallVISIBLEGONE = userTypeInternalUser ? View.VISIBLE : View.GONE;
        }
        // Runs when the user, the auth view model or the own session LiveData changed, or on a
        // full rebind, because the chat button depends on all three.
        if ((dirtyFlags & 0x149L) != 0) {

            if ((dirtyFlags & 0x140L) != 0) {

                if (user != null) {
                    // read user.formattedNameWithoutUsername
                    userFormattedNameWithoutUsername = user.getFormattedNameWithoutUsername();
                }


                // read @string/contact_dialog_title
                dialogContactTitleResourcesGetStringContactDialogTitleFormattedNameWithoutUsername = dialogContactTitle.getResources().getString(R.string.contact_dialog_title, userFormattedNameWithoutUsername);
            }
            if (user != null) {
                // read user.canSendChatMessage
                userCanSendChatMessage = user.getCanSendChatMessage();
            }
            // The 0x1000 bit set here is what lets the following block read the own session.
            if((dirtyFlags & 0x149L) != 0) {
                if(userCanSendChatMessage) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // the own session is only read when the user can receive chat messages
        if ((dirtyFlags & 0x1000L) != 0) {

                if (authViewModel != null) {
                    // read authViewModel.userSession
                    authViewModelUserSession = authViewModel.getUserSession();
                }
                // Slot 0 is registered only on this path, so the own session LiveData is first
                // observed on a pass where the shown user can send chat messages.
                updateLiveDataRegistration(0, authViewModelUserSession);


                if (authViewModelUserSession != null) {
                    // read authViewModel.userSession.value
                    authViewModelUserSessionGetValue = authViewModelUserSession.getValue();
                }
                if (authViewModelUserSessionGetValue != null) {
                    // read authViewModel.userSession.value.userEntity
                    authViewModelUserSessionUserEntity = authViewModelUserSessionGetValue.userEntity();
                }
                if (authViewModelUserSessionUserEntity != null) {
                    // read authViewModel.userSession.value.userEntity.canSendChatMessage
                    authViewModelUserSessionUserEntityCanSendChatMessage = authViewModelUserSessionUserEntity.getCanSendChatMessage();
                }
        }
        if ((dirtyFlags & 0x149L) != 0) {

                // Example: the shown user can send but the own session user cannot, so the result
                // is false and the button is GONE. If the shown user cannot send, the result is
                // false and the own session value is not consulted.
                userCanSendChatMessageAuthViewModelUserSessionUserEntityCanSendChatMessage = ((userCanSendChatMessage) ? (authViewModelUserSessionUserEntityCanSendChatMessage) : (false));
            if((dirtyFlags & 0x149L) != 0) {
                if(userCanSendChatMessageAuthViewModelUserSessionUserEntityCanSendChatMessage) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                userCanSendChatMessageVISIBLEGONE = (userCanSendChatMessageAuthViewModelUserSessionUserEntityCanSendChatMessage) ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full rebind. The click handlers read the view model
        // fields at click time, so a later setter call needs no new attachment.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnPlanCall.setOnClickListener(mCallback87);
            this.btnSendChatMessage.setOnClickListener(mCallback88);
            this.btnStartDirectCall.setOnClickListener(mCallback86);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            this.btnPlanCall.setVisibility(userTypeInternalUserUserTypeBtnPlanCallVISIBLEGONE);
        }
        if ((dirtyFlags & 0x149L) != 0) {

            this.btnSendChatMessage.setVisibility(userCanSendChatMessageVISIBLEGONE);
        }
        // Mask 0x110 covers a full rebind and a description change; a null description is passed
        // to setText as is.
        if ((dirtyFlags & 0x110L) != 0) {

            TextViewBindingAdapter.setText(this.dialogContactDescription, description);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            TextViewBindingAdapter.setText(this.dialogContactTitle, dialogContactTitleResourcesGetStringContactDialogTitleFormattedNameWithoutUsername);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the view model field to a local and does nothing when it is null. The
        // stored user is passed on as is, even when it is null.
        switch(sourceId) {
            case 2: {
                // callsTimelineViewModel != null
                boolean callsTimelineViewModelJavaLangObjectNull = false;
                // callsTimelineViewModel
                de.gartania.share.base.viewmodel.CallsTimelineViewModel callsTimelineViewModel1 = mCallsTimelineViewModel;
                // user
                de.gartania.share.base.data.room.entity.UserEntity user1 = mUser;



                callsTimelineViewModelJavaLangObjectNull = (callsTimelineViewModel1) != (null);
                if (callsTimelineViewModelJavaLangObjectNull) {


                    callsTimelineViewModel1.navigateToCreateCallWithPreselectedParticipant(user1);
                }
                break;
            }
            case 1: {
                // callViewModel != null
                boolean callViewModelJavaLangObjectNull = false;
                // callViewModel
                de.gartania.share.base.stop.CallActivityViewModel callViewModel1 = mCallViewModel;
                // user
                de.gartania.share.base.data.room.entity.UserEntity user1 = mUser;



                callViewModelJavaLangObjectNull = (callViewModel1) != (null);
                if (callViewModelJavaLangObjectNull) {


                    callViewModel1.startCallWithUser(user1);
                }
                break;
            }
            case 3: {
                // chatsViewModel != null
                boolean chatsViewModelJavaLangObjectNull = false;
                // chatsViewModel
                de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel1 = mChatsViewModel;
                // user
                de.gartania.share.base.data.room.entity.UserEntity user1 = mUser;



                chatsViewModelJavaLangObjectNull = (chatsViewModel1) != (null);
                if (chatsViewModelJavaLangObjectNull) {


                    chatsViewModel1.createDirectChat(user1);
                }
                break;
            }
        }
    }
    // callback
    private final android.view.View.OnClickListener mCallback87;
    private final android.view.View.OnClickListener mCallback86;
    private final android.view.View.OnClickListener mCallback88;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one call participant row: the name, a company and department line, an online indicator
 * card, and a cancel icon hidden for the signed-in user. It reads the auth view model's user
 * session LiveData and registers it as local field 0. A session change then reaches onFieldChange
 * and sets bit 0x1. The setters set bits 0x2 and 0x4 and schedule a rebind. executeBindings
 * snapshots the bits and derives every value. Bit 0x8 forces a full refresh.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import de.gartania.share.base.data.room.entity.CallParticipantEntity;
import de.gartania.share.base.data.room.entity.SelfEntity;
import de.gartania.share.base.data.room.entity.UserEntity;
import de.gartania.share.base.viewmodel.AuthViewModel;

public class CreateCallUserItemBindingImpl extends CreateCallUserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CardView mboundView1;
    @NonNull
    private final TextView mboundView3;

    public CreateCallUserItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Five slots: 0 root, 1 online card, 2 name, 3 company and department text, 4 cancel icon.
        this(bindings, root, mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }
    private CreateCallUserItemBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        // One local field, the session LiveData slot handled by case 0 in onFieldChange.
        super(bindings, root, 1
            , (ImageView) bindingComponent[4]
            , (TextView) bindingComponent[2]
        );
        this.ibCancel.setTag(null);
        this.mboundView0 = (LinearLayout) bindingComponent[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindingComponent[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindingComponent[3];
        this.mboundView3.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside both the 0xf and 0xc masks, so every view is refreshed.
                mDirtyFlags = 0x8L;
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
        // Id 1 is the auth view model and 85 the participant; other ids return false.
        if (1 == variableId) {
            setAuthViewModel((AuthViewModel) variable);
        }
        else if (85 == variableId) {
            setParticipant((CallParticipantEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthViewModel(@Nullable AuthViewModel AuthViewModel) {
        this.mAuthViewModel = AuthViewModel;
        synchronized(this) {
            // Bit 0x2 only reaches the 0xf mask, so a new view model updates the cancel icon but
            // not the name, status or company texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setParticipant(@Nullable CallParticipantEntity Participant) {
        this.mParticipant = Participant;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the session LiveData registered by updateLiveDataRegistration
                // in executeBindings.
                return onChangeAuthViewModelUserSession((androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.SelfEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthViewModelUserSession(androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.SelfEntity> AuthViewModelUserSession, int fieldId) {
        switch (fieldId) {
            // Returning true marks the change as relevant, so the base class schedules a rebind;
            // bit 0x1 then refreshes the cancel icon.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so a session change or setter during the pass is
            // kept.
            mDirtyFlags = 0;
        }
        // field/expression local variables
        AuthViewModel authViewModel = mAuthViewModel;
        CallParticipantEntity participant = mParticipant;
        LiveData<SelfEntity> authViewModelUserSession = null;
        SelfEntity authViewModelUserSessionValue = null;
        UserEntity selfUser = null;
        UserEntity user = null;
        int participantUserId = 0;
        boolean participantIsThisUser = false;
        int ibCancelVisibility = 0;
        UserEntity.OnlineState status = null;
        boolean participantUserStatusNotNull = false;
        boolean participantUserStatusUserOnline = false;
        boolean participantUserOnline = false;
        int mboundView1Visibility = 0;
        java.lang.String userFormattedCompanyDepartmentString = null;
        java.lang.String formattedName = null;

        // Any of the four low bits, including a session change, recomputes whether the participant
        // is the signed-in user.
        if ((dirtyFlags & 0xfL) != 0) {
                if (authViewModel != null) {
                    // read authViewModel.getUserSession()
                    authViewModelUserSession = authViewModel.getUserSession();
                }
                // Runs on every pass, so it moves the observer to the current view model's
                // LiveData, or drops it when there is none. LiveData is only observed once a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, authViewModelUserSession);
                if (participant != null) {
                    // read participant.user
                    user = participant.getUser();
                }
                if (authViewModelUserSession != null) {
                    // read authViewModel.getUserSession().getValue()
                    authViewModelUserSessionValue = authViewModelUserSession.getValue();
                }
                if (user != null) {
                    // read participant.user.id
                    participantUserId = user.getId();
                }
                if (authViewModelUserSessionValue != null) {
                    // read authViewModel.getUserSession().getValue().userEntity
                    selfUser = authViewModelUserSessionValue.userEntity();
                }
                // read authViewModel.getUserSession().getValue().userEntity.id == participant.user.id
                participantIsThisUser = (selfUser != null ? selfUser.getId() : 0) == participantUserId;
            // A missing session user and a missing participant user both count as id 0. With
            // neither present the ids are equal, so the cancel icon is hidden. Example: no session
            // and participant id 5 gives 0 != 5, so the icon is shown.
            if((dirtyFlags & 0xfL) != 0) {
                if(participantIsThisUser) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // the own user cannot be removed from the call
            ibCancelVisibility = participantIsThisUser ? View.GONE : View.VISIBLE;
            // Participant details are read only when the participant changed or everything was
            // invalidated (0xc), not on a session change.
            if ((dirtyFlags & 0xcL) != 0) {
                if (user != null) {
                    // read participant.user.formattedCompanyDepartmentString
                    userFormattedCompanyDepartmentString = user.getFormattedCompanyDepartmentString();
                    // read participant.user.status
                    status = user.getStatus();
                    // read participant.user.formattedNameWithUsername
                    formattedName = user.getFormattedNameWithUsername();
                }
                // read participant.user.status != null
                participantUserStatusNotNull = status != null;
                if((dirtyFlags & 0xcL) != 0) {
                    if(participantUserStatusNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // Bit 0x200 means the status is not null, so only then is it compared with USERONLINE.
        if ((dirtyFlags & 0x200L) != 0) {
            // read participant.user.status == USERONLINE
            participantUserStatusUserOnline = status == UserEntity.OnlineState.USERONLINE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: USERONLINE shows the card, while a null status or any other state leaves it
            // GONE.
            participantUserOnline = participantUserStatusNotNull ? participantUserStatusUserOnline : false;
            if((dirtyFlags & 0xcL) != 0) {
                if(participantUserOnline) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            mboundView1Visibility = participantUserOnline ? View.VISIBLE : View.GONE;
        }
        // The cancel icon is updated for every change, because its value depends on both the
        // session and the participant.
        if ((dirtyFlags & 0xfL) != 0) {
            this.ibCancel.setVisibility(ibCancelVisibility);
        }
        // Card visibility and both texts change only under 0xc; a null user leaves both texts
        // null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
            TextViewBindingAdapter.setText(this.mboundView3, userFormattedCompanyDepartmentString);
            TextViewBindingAdapter.setText(this.tvUserName, formattedName);
        }
    }
    // dirty flag: 0x1 authViewModel.getUserSession(), 0x2 authViewModel, 0x4 participant, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

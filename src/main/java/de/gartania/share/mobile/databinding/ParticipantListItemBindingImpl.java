/*
 * Binds one participant row from a UserEntity, an AuthViewModel's user-session LiveData and a
 * ParticipantViewModel. It sets name and department text, a selection background and icon, the
 * visibility of a selection card and the visibility of a cancel button. Each setter sets its own
 * dirty bit and requests a rebind, and a change in the session LiveData sets bit 0x1 through
 * onFieldChange. executeBindings takes and clears the bits, then recomputes and applies only the
 * values whose inputs changed. invalidateAll in the constructor sets the full-rebind bit 0x10,
 * which every mask includes, so the first pass computes everything.
 */
package de.gartania.share.mobile.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.gartania.share.base.data.room.entity.SelfEntity;
import de.gartania.share.base.data.room.entity.UserEntity;
import de.gartania.share.base.viewmodel.AuthViewModel;
import de.gartania.share.base.viewmodel.ParticipantViewModel;
import de.gartania.share.mobile.R;

public class ParticipantListItemBindingImpl extends ParticipantListItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions go to indices 6 to 9; bound views found by tag fill
     * indices 0 to 5, which is why mapBindings is asked for 10 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.gartania.share.mobile.R.id.ll_content, 6);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.user_image, 7);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.ll_information, 8);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.v_navigation_bar_separator, 9);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final androidx.cardview.widget.CardView mboundView2;

    public ParticipantListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ParticipantListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, index 0, which executeBindings fills with the
        // session LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.ibCancel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDepartment.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing; 0x10 alone is enough because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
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
        // Ids 130, 1 and 86 select the user entity, auth view model and participant view model. An
        // unknown id returns false, and a value of the wrong type makes the cast throw
        // ClassCastException.
        if (130 == variableId) {
            setUserEntity((de.gartania.share.base.data.room.entity.UserEntity) variable);
        }
        else if (1 == variableId) {
            setAuthViewModel((de.gartania.share.base.viewmodel.AuthViewModel) variable);
        }
        else if (86 == variableId) {
            setParticipantViewModel((de.gartania.share.base.viewmodel.ParticipantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserEntity(@Nullable de.gartania.share.base.data.room.entity.UserEntity UserEntity) {
        this.mUserEntity = UserEntity;
        // The lock matches the one in executeBindings, so a bit set during a pass survives its
        // clear or is seen by the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Override
    public void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel AuthViewModel) {
        this.mAuthViewModel = AuthViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setParticipantViewModel(@Nullable de.gartania.share.base.viewmodel.ParticipantViewModel ParticipantViewModel) {
        this.mParticipantViewModel = ParticipantViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field: the session LiveData.
                return onChangeAuthViewModelUserSession((androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.SelfEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthViewModelUserSession(androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.SelfEntity> AuthViewModelUserSession, int fieldId) {
        // Returning true after setting 0x1 lets the base class schedule a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and resets them in one locked step, so setters that run during this
            // pass queue a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserEntity userEntity = mUserEntity;
        AuthViewModel authViewModel = mAuthViewModel;
        ParticipantViewModel participantViewModel = mParticipantViewModel;
        String userEntityDepartment = null;
        String userNameText = null;
        boolean userEntityIsGuest = false;
        int userEntityId = 0;
        boolean isSessionUser = false;
        boolean participantViewModelIsUserSelected = false;
        int backgroundColor = 0;
        Drawable selectionIcon = null;

        // Masks: 0x12 means the user entity changed, 0x1a means the user entity or participant
        // view model changed, and 0x17 means the session, user entity or auth view model changed;
        // each also covers the full rebind.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                String userEntityLastName = null;
                String userEntityUsername = null;
                String userEntityFirstName = null;
                if (userEntity != null) {
                    userEntityDepartment = userEntity.getDepartment();
                    userEntityLastName = userEntity.getLastName();
                    userEntityUsername = userEntity.getUsername();
                    userEntityFirstName = userEntity.getFirstName();
                }
                // "first last (username)"
                userNameText = "" + userEntityFirstName + " " + userEntityLastName + " (" + userEntityUsername + ")";
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // A null userEntity counts as not a guest. The bit chosen here (0x8000 for a
                // non-guest) decides whether the online check below runs.
                userEntityIsGuest = (userEntity != null ? userEntity.getUserType() : null) == UserEntity.UserType.GUEST;
                if (userEntityIsGuest) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0 && userEntity != null) {
                // Stays 0 when userEntity is null, the same value used for a missing session user.
                userEntityId = userEntity.getId();
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            LiveData<SelfEntity> authViewModelUserSession = null;
            SelfEntity authViewModelUserSessionValue = null;
            UserEntity sessionUserEntity = null;
            if (authViewModel != null) {
                authViewModelUserSession = authViewModel.getUserSession();
            }
            // Registers the current LiveData in slot 0, so a later value change reaches
            // onFieldChange and sets 0x1.
            updateLiveDataRegistration(0, authViewModelUserSession);
            if (authViewModelUserSession != null) {
                authViewModelUserSessionValue = authViewModelUserSession.getValue();
            }
            if (authViewModelUserSessionValue != null) {
                sessionUserEntity = authViewModelUserSessionValue.userEntity();
            }
            // Compares ids, with 0 for any missing side. Session id 7 and row id 7 give true; with
            // no session user and no row user, 0 equals 0, so the row also counts as the session
            // user.
            isSessionUser = (sessionUserEntity != null ? sessionUserEntity.getId() : 0) == userEntityId;
            if (isSessionUser) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (participantViewModel != null) {
                // A null participantViewModel leaves the row unselected.
                participantViewModelIsUserSelected = participantViewModel.isUserSelected(userEntity);
            }
            if (participantViewModelIsUserSelected) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                dirtyFlags |= participantViewModelIsUserSelected ? 0x4000L : 0x2000L;
            }
            // Selected rows get the gray background and a checkmark; unselected rows get white and
            // the direct-chat icon.
            backgroundColor = participantViewModelIsUserSelected ? getColorFromResource(mboundView0, R.color.background_login_gray) : getColorFromResource(mboundView0, R.color.share_white);
            selectionIcon = AppCompatResources.getDrawable(mboundView1.getContext(), participantViewModelIsUserSelected ? R.drawable.ic_checkmark : R.drawable.ic_direct_chat);
        }
        // the online state is only checked for users that are not guests
        boolean guestOrOffline = (dirtyFlags & 0x8000L) != 0
                && (userEntity != null ? userEntity.getStatus() : null) != UserEntity.OnlineState.USERONLINE;
        // Together with the isSessionUser override below, the cancel button is VISIBLE only when
        // an authViewModel is set and the row is not the session user; otherwise it is GONE.
        boolean cancelHidden = (dirtyFlags & 0x20L) != 0 && authViewModel == null;
        int cancelVisibility = 0;
        if ((dirtyFlags & 0x17L) != 0) {
            if (isSessionUser) {
                cancelHidden = true;
            }
            dirtyFlags |= cancelHidden ? 0x1000L : 0x800L;
            cancelVisibility = cancelHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (userEntityIsGuest) {
                // Guests join the GONE path even though their online state was never read.
                guestOrOffline = true;
            }
            if (guestOrOffline) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }
        else {
            // When 0x1a is clear, the selection values are not applied, so this reset has no
            // visible effect.
            guestOrOffline = false;
        }
        // Resulting visibility: an online non-guest that is selected is INVISIBLE; an online
        // non-guest that is not selected is VISIBLE; a guest or a non-guest who is not USERONLINE
        // is GONE.
        int selectionVisibility = (dirtyFlags & 0x20000L) != 0 && participantViewModelIsUserSelected ? View.INVISIBLE : View.VISIBLE;
        if ((dirtyFlags & 0x1aL) != 0) {
            if (guestOrOffline) {
                selectionVisibility = View.GONE;
            }
        }
        else {
            selectionVisibility = View.VISIBLE;
        }
        // Each view is written only when its mask is dirty, so views whose inputs did not change
        // are left as they are.
        if ((dirtyFlags & 0x17L) != 0) {
            this.ibCancel.setVisibility(cancelVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
            ViewBindingAdapter.setBackground(this.mboundView1, selectionIcon);
            this.mboundView2.setVisibility(selectionVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.tvDepartment, userEntityDepartment);
            TextViewBindingAdapter.setText(this.tvUserName, userNameText);
        }
        // The department view is made visible only on a full rebind, meaning the first pass or a
        // later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvDepartment.setVisibility(View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: authViewModel.userSession
        0x2L: userEntity
        0x4L: authViewModel
        0x8L: participantViewModel
        0x10L: full rebind
    flag mapping end*/
}

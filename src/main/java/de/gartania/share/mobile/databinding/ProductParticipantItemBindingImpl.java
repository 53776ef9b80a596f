/*
 * Binds one participant row. executeBindings reads the participant's expert flag and user fields,
 * plus the session manager's own user. From these it sets the visibility of the expert mark, the
 * online-status card, the department text and the options icon, and the text of the name and
 * department views. The setters and invalidateAll record what changed as bits in mDirtyFlags and
 * then request a rebind. executeBindings takes and clears those bits under the object lock and
 * recomputes only the values whose inputs changed. Bits 0x1 (participant), 0x2 (session manager)
 * and 0x4 (everything) are inputs; the higher bits record which branch each condition took in the
 * current pass.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.base.data.room.entity.SelfEntity;
import de.gartania.share.base.data.room.entity.UserEntity;
import de.gartania.share.mobile.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductParticipantItemBindingImpl extends ProductParticipantItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array:
     * ll_content to 6, user_image to 7 and the separator to 8. The bound views fill the remaining
     * slots 0 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.user_image, 7);
        sViewsWithIds.put(R.id.v_navigation_bar_separator, 8);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final CardView mboundView1;

    public ProductParticipantItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot for each mapped view, indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }
    private ProductParticipantItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives its public views by fixed slot: 4 is the expert card, 5 the
        // options image, 3 the department text and 2 the user name. The 0 is the number of
        // observed fields, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.view.View) bindings[8]
        );

        // Clears the tags that mapBindings used to locate the bound views, leaving each view's tag
        // free for other code.
        this.cvExpertMark.setTag(null);
        this.ivParticipantOptions.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDepartment.setTag(null);
        this.tvUserName.setTag(null);

        // The root tag lets this binding be found again from its root view. invalidateAll
        // schedules the first full bind, so the views get values even if no setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so any pending bits are replaced by 0x4 alone. 0x4
            // is contained in both the 0x5 and 0x7 masks, so every value is recomputed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a setter or invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id. An unknown id returns false, telling the caller this layout
        // does not use that variable; a value of the wrong type fails the cast with
        // ClassCastException.
        if (85 == variableId) {
            setParticipant((de.gartania.share.base.data.room.entity.ParticipantEntity) variable);
        }
        else if (103 == variableId) {
            setSessionManager((de.gartania.share.base.core.SessionManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParticipant(@Nullable de.gartania.share.base.data.room.entity.ParticipantEntity Participant) {
        // The field is written before the flag is set, so the rebind requested below sees the new
        // participant. Bit 0x1 passes both masks, refreshing the participant views and the options
        // icon.
        this.mParticipant = Participant;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(de.gartania.share.mobile.BR.participant);
        super.requestRebind();
    }
    public void setSessionManager(@Nullable de.gartania.share.base.core.SessionManager SessionManager) {
        // Bit 0x2 passes only the 0x7 tests, so a new session manager refreshes the options icon
        // and leaves the participant texts and marks untouched.
        this.mSessionManager = SessionManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(de.gartania.share.mobile.BR.sessionManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change can never mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter that runs during the bind sets
        // fresh bits, which schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int participantExpertViewVISIBLEViewGONE = 0;
        int participantStatusViewVISIBLEViewGONE = 0;
        int participantUserFormattedCompanyDepartmentStringEmptyStringViewGONEViewVISIBLE = 0;
        int sessionManagerSelfEntityUserTypeInternalViewVISIBLEViewGONE = 0;
        UserEntity participantUser = null;
        java.lang.String participantUserFormattedNameWithUsername = null;
        java.lang.String participantUserFormattedCompanyDepartmentString = null;
        de.gartania.share.base.data.room.entity.ParticipantEntity participant = mParticipant;
        UserEntity.OnlineState participantUserStatus = null;
        boolean participantUserStatusNotNull = false;
        SelfEntity sessionManagerSelfEntity = null;
        boolean sessionManagerSelfEntityUserTypeInternal = false;
        de.gartania.share.base.core.SessionManager sessionManager = mSessionManager;

        // if variable participant has been changed
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.Boolean participantExpert = null;
            // With a null participant, expert and user both stay null. safeUnbox turns the null
            // expert into false, so the expert mark becomes GONE.
            if (participant != null) {
                // read participant.expert
                participantExpert = participant.getExpert();
                // read participant.user
                participantUser = participant.getUser();
            }
            // read safeUnbox(participant.expert)
            boolean participantExpertBoolean0 = ViewDataBinding.safeUnbox(participantExpert);
            if((dirtyFlags & 0x5L) != 0) {
                if(participantExpertBoolean0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // With a null user, the name, department and status all stay null, so both texts are
            // cleared and the status card is hidden.
            if (participantUser != null) {
                // read participant.user.formattedCompanyDepartmentString
                participantUserFormattedCompanyDepartmentString = participantUser.getFormattedCompanyDepartmentString();
                // read participant.user.status
                participantUserStatus = participantUser.getStatus();
                // read participant.user.formattedNameWithUsername
                participantUserFormattedNameWithUsername = participantUser.getFormattedNameWithUsername();
            }

            participantExpertViewVISIBLEViewGONE = participantExpertBoolean0 ? android.view.View.VISIBLE : android.view.View.GONE;
            // read participant.user.formattedCompanyDepartmentString == ""
            boolean participantUserFormattedCompanyDepartmentStringEmptyString = (participantUserFormattedCompanyDepartmentString) == ("");
            // read participant.user.status != null
            participantUserStatusNotNull = participantUserStatus != null;
            if((dirtyFlags & 0x5L) != 0) {
                if(participantUserFormattedCompanyDepartmentStringEmptyString) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(participantUserStatusNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // The department view is GONE only when the string equals the "" literal. With no user
            // the string is null, the comparison is false, and the view stays VISIBLE with empty
            // text.
            participantUserFormattedCompanyDepartmentStringEmptyStringViewGONEViewVISIBLE = participantUserFormattedCompanyDepartmentStringEmptyString ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Runs for 0x1, 0x2 or 0x4, because the id comparison further down needs both the
        // participant and the session manager. A null session manager or self entity yields a null
        // user type, which does not count as INTERNAL.
        if ((dirtyFlags & 0x7L) != 0) {
            // get sessionManager.selfEntity
            if (sessionManager != null) {
                sessionManagerSelfEntity = sessionManager.getSelfEntity();
            }
            // read sessionManager.selfEntity.userType
            UserEntity.UserType sessionManagerSelfEntityUserType = ((sessionManagerSelfEntity) != null) ? sessionManagerSelfEntity.getUserType() : null;
            //read sessionManager.selfEntity.userType == UserType.INTERNAL
            sessionManagerSelfEntityUserTypeInternal = (sessionManagerSelfEntityUserType) == (UserEntity.UserType.INTERNAL);
            if((dirtyFlags & 0x7L) != 0) {
                if(sessionManagerSelfEntityUserTypeInternal) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // read participant.user.status == USERONLINE, only when the status is set
        boolean participantUserStatusUSERONLINE = false;
        // Counts the user as online only if this pass set bit 0x400 (status not null) and the
        // status equals USERONLINE; in every other case the flag stays false.
        if (((dirtyFlags & 0x400L) != 0) && ((participantUserStatus) == (UserEntity.OnlineState.USERONLINE))) {
            participantUserStatusUSERONLINE = true;
        }
        boolean userEntityIdParticipantUserId = false;
        // Bit 0x1000 is set only for an INTERNAL self user, so the id comparison runs only then. A
        // missing user reads as id 0. For example, self id 7 against participant id 7 gives false,
        // while self id 7 against no participant user gives 7 != 0, which is true.
        if (((dirtyFlags & 0x1000L) != 0)) {
            UserEntity userEntity = null;
            // get sessionManager.selfEntity.user
            if (sessionManagerSelfEntity != null) {
                userEntity = sessionManagerSelfEntity.userEntity();
            }
            // get participant.user
            if (participant != null) {
                // The user is read again here because the participant block may have been skipped,
                // for example when only the session manager changed (bit 0x2).
                participantUser = participant.getUser();
            }
            // read sessionManager.selfEntity.user.id
            long userEntityId = (userEntity != null) ? userEntity.getId() : 0;
            // read participant.user.id
            long participantUserId = (participantUser != null) ? participantUser.getId() : 0;

            // read sessionManager.selfEntity.user.id != participant.user.id
            userEntityIdParticipantUserId = (userEntityId) != (participantUserId);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null status counts as offline, so the status card is GONE.
            if (!participantUserStatusNotNull) {
                participantUserStatusUSERONLINE = false;
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(participantUserStatusUSERONLINE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            participantStatusViewVISIBLEViewGONE = participantUserStatusUSERONLINE ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The options icon is VISIBLE only when an internal self user views someone else's row.
        // For an external user, or on the user's own row, it is GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            // read sessionManager.selfEntity.userType == UserType.INTERNAL ? (sessionManager.selfEntity.user.id != participant.user.id) : false
            boolean sessionManagerSelfEntityUserTypeInternalUserEntityIdParticipantUserId = sessionManagerSelfEntityUserTypeInternal && userEntityIdParticipantUserId;
            if((dirtyFlags & 0x7L) != 0) {
                if(sessionManagerSelfEntityUserTypeInternalUserEntityIdParticipantUserId) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            sessionManagerSelfEntityUserTypeInternalViewVISIBLEViewGONE = sessionManagerSelfEntityUserTypeInternalUserEntityIdParticipantUserId ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Views are written only when their inputs changed. Participant changes touch five views
        // here; the options icon below also follows session manager changes.
        if ((dirtyFlags & 0x5L) != 0) {
            this.cvExpertMark.setVisibility(participantExpertViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(participantStatusViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvDepartment, participantUserFormattedCompanyDepartmentString);
            this.tvDepartment.setVisibility(participantUserFormattedCompanyDepartmentStringEmptyStringViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvUserName, participantUserFormattedNameWithUsername);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.ivParticipantOptions.setVisibility(sessionManagerSelfEntityUserTypeInternalViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): participant
        flag 1 (0x2L): sessionManager
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): department string not empty
        flag 4 (0x10L): department string empty
        flag 5 (0x20L): participant not online
        flag 6 (0x40L): participant online
        flag 7 (0x80L): participant not expert
        flag 8 (0x100L): participant expert
        flag 9 (0x200L): participant.user.status == null
        flag 10 (0x400L): participant.user.status != null
        flag 11 (0x800L): self user not internal
        flag 12 (0x1000L): self user internal
        flag 13 (0x2000L): options hidden
        flag 14 (0x4000L): options shown
    flag mapping end*/
}

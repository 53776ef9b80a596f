/*
 * Binds one team member row. executeBindings reads the member's user to fill the name and
 * department texts, hides the department when it equals the "" literal, and shows the status card
 * only when the user's status is USERONLINE. setParticipant and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings copies and clears those bits under the lock
 * and recomputes views only when bit 0x1 or 0x4 is present. Bits 0x8 to 0x100 record, within a
 * single pass, which branch the department, status and online tests took.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import de.gartania.share.base.data.room.entity.UserEntity;
import de.gartania.share.mobile.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductTeamParticipantItemBindingImpl extends ProductTeamParticipantItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // ll_content, user_image and the separator carry no expressions and sit at slots 4, 5 and
        // 6; the bound views use slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.user_image, 5);
        sViewsWithIds.put(R.id.v_navigation_bar_separator, 6);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final CardView mboundView1;

    public ProductTeamParticipantItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }
    private ProductTeamParticipantItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives its views by slot: 4 is the content layout, 3 the department, 2
        // the name, 5 the user image and 6 the separator. The 0 means no fields are observed.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.view.View) bindings[6]
        );

        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the status card, whose visibility follows the online state.
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDepartment.setTag(null);
        this.tvUserName.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is contained in the 0x5 mask, so a full invalidation recomputes every view, just
            // as a participant change does.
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
        // Dispatches by variable id to the matching setter. An unknown id returns false, and a
        // value of the wrong type fails its cast.
        if (85 == variableId) {
            setParticipant((de.gartania.share.base.data.room.entity.TeamMemberEntity) variable);
        }
        else if (97 == variableId) {
            setProductsViewModel((de.gartania.share.base.viewmodel.ProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParticipant(@Nullable de.gartania.share.base.data.room.entity.TeamMemberEntity Participant) {
        // The participant is stored before bit 0x1 is set, so the rebind that follows reads the
        // new value.
        this.mParticipant = Participant;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(de.gartania.share.mobile.BR.participant);
        super.requestRebind();
    }
    public void setProductsViewModel(@Nullable de.gartania.share.base.viewmodel.ProductsViewModel ProductsViewModel) {
        this.mProductsViewModel = ProductsViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter running mid-bind leaves its bits
        // set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int participantStatusViewVISIBLEViewGONE = 0;
        java.lang.String participantUserFormattedCompanyDepartmentString1 = null;
        UserEntity.OnlineState participantUserStatus = null;
        boolean participantUserStatusNotNull = false;
        de.gartania.share.base.data.room.entity.TeamMemberEntity participant = mParticipant;
        de.gartania.share.base.data.room.entity.UserEntity participantUser = null;
        java.lang.String participantUserFormattedNameWithUsername = null;
        int participantUserFormattedCompanyDepartmentStringEmptyStringViewGONEViewVISIBLE = 0;

        // if variable participant has been changed
        if ((dirtyFlags & 0x5L) != 0) {
            // get participant.user
            participantUser = ((participant) != null) ? participant.getUser() : null;
            // read participant.user.formattedCompanyDepartmentString
            participantUserFormattedCompanyDepartmentString1 = ((participantUser) != null) ? participantUser.getFormattedCompanyDepartmentString() : null;
            // read participant.user.status
            participantUserStatus = ((participantUser) != null) ? participantUser.getStatus() : null;
            // read participant.user.formattedNameWithUsername
            participantUserFormattedNameWithUsername = ((participantUser) != null) ? participantUser.getFormattedNameWithUsername() : null;

            // read participant.user.formattedCompanyDepartmentString == ""
            boolean participantUserFormattedCompanyDepartmentStringEmptyString = (participantUserFormattedCompanyDepartmentString1) == ("");
            // read participant.user.status != null
            participantUserStatusNotNull = participantUserStatus != null;
            // Every user read above is guarded against null, so a null member or user yields null
            // texts and a null status. The branches below record which way the department and
            // status tests went.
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
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // GONE only when the department equals the "" literal. A null department, as with a
            // missing user, leaves the view VISIBLE with empty text.
            participantUserFormattedCompanyDepartmentStringEmptyStringViewGONEViewVISIBLE = participantUserFormattedCompanyDepartmentStringEmptyString ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // read participant.user.status == USERONLINE, only when the status is set
        boolean participantUserStatusUSERONLINE = false;
        // Online only if this pass set bit 0x100 (status not null) and the status is USERONLINE. A
        // missing user leaves it false.
        if (((dirtyFlags & 0x100L) != 0) && ((participantUserStatus) == (UserEntity.OnlineState.USERONLINE))) {
            participantUserStatusUSERONLINE = true;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null status counts as offline.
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
            // The status card is VISIBLE only for an online user, otherwise GONE.
            participantStatusViewVISIBLEViewGONE = participantUserStatusUSERONLINE ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The status card and both texts are written together, whenever the member changed or
        // everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setVisibility(participantStatusViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvDepartment, participantUserFormattedCompanyDepartmentString1);
            this.tvDepartment.setVisibility(participantUserFormattedCompanyDepartmentStringEmptyStringViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvUserName, participantUserFormattedNameWithUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): participant
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): department string not empty
        flag 4 (0x10L): department string empty
        flag 5 (0x20L): participant not online
        flag 6 (0x40L): participant online
        flag 7 (0x80L): participant.user.status == null
        flag 8 (0x100L): participant.user.status != null
    flag mapping end*/
}

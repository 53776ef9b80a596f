/*
 * Fills a case-participant row from a UserEntity and a Boolean expert flag. It sets the name text
 * and the department text, hiding the department when the string is the empty literal. It shows
 * the online card only when the status is USERONLINE, and shows the expert mark when expert is
 * true. Bit 0x1 is the participant, 0x2 expert and 0x4 refresh. Masks 0x5 and 0x6 split the work
 * so changing one variable rewrites only its own views. Bits 0x8 to 0x400 record branch outcomes
 * in the local copy, and 0x40 gates the USERONLINE comparison.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CaseParticipantItemBindingImpl extends CaseParticipantItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no expressions are found by id: content container 5, user image 6, options
        // icon 7 and separator 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.gartania.share.mobile.R.id.ll_content, 5);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.user_image, 6);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.iv_participant_options, 7);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.v_navigation_bar_separator, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The card in slot 1 carries the online visibility. It has no field on the base class, so it
     * is kept here.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;

    public CaseParticipantItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, online card 1, name 2, expert mark 3, department 4, and the
        // id-mapped views 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CaseParticipantItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor order differs from slot order: expert mark 3, options 7, content 5,
        // department 4, name 2, user image 6 and separator 8.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[8]
            );
        this.cvExpertMark.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
                // Refresh bit 0x4 lies in both masks 0x5 and 0x6, so the first pass computes every
                // view.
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
        // Id 43 selects the expert flag and id 85 the participant; any other id returns false.
        if (43 == variableId) {
            setExpert((java.lang.Boolean) variable);
        }
        else if (85 == variableId) {
            setParticipant((de.gartania.share.base.data.room.entity.UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpert(@Nullable java.lang.Boolean Expert) {
        this.mExpert = Expert;
        synchronized(this) {
            // The expert flag uses bit 0x2, so only the expert-mark branch (mask 0x6) reruns when
            // it alone changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setParticipant(@Nullable de.gartania.share.base.data.room.entity.UserEntity Participant) {
        this.mParticipant = Participant;
        synchronized(this) {
            // The participant uses bit 0x1, which drives the name, department and online card
            // through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying then clearing under the lock keeps setter calls made during this pass from
            // being lost.
            mDirtyFlags = 0;
        }
        de.gartania.share.base.data.room.entity.UserEntity participant = mParticipant;
        java.lang.Boolean expert = mExpert;
        de.gartania.share.base.data.room.entity.UserEntity.OnlineState participantStatus = null;
        java.lang.String participantFormattedCompanyDepartmentString = null;
        java.lang.String participantFormattedNameWithUsername = null;
        boolean safeUnboxExpert = false;
        boolean participantStatusUSERONLINE = false;
        boolean participantStatusNullParticipantStatusUSERONLINEBooleanFalse = false;
        int participantStatusNullParticipantStatusUSERONLINEBooleanFalseVIVISIBLEVIGONE = 0;
        boolean participantFormattedCompanyDepartmentStringEqualsEmptyString = false;
        int participantFormattedCompanyDepartmentStringEqualsEmptyStringVIVISIBLEVIGONE = 0;
        boolean participantStatusNull = false;

        // Mask 0x5 means the participant or a refresh changed.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null participant, the name, department and status stay null. The department
            // then counts as not equal to the empty literal, so it stays VISIBLE, and the online
            // card is hidden.
            if (participant != null) {
                // read participant.formattedNameWithUsername
                participantFormattedNameWithUsername = participant.getFormattedNameWithUsername();
                // read participant.formattedCompanyDepartmentString
                participantFormattedCompanyDepartmentString = participant.getFormattedCompanyDepartmentString();
                // read participant.status
                participantStatus = participant.getStatus();
            }


                // read participant.formattedCompanyDepartmentString == "" (reference comparison)
                participantFormattedCompanyDepartmentStringEqualsEmptyString = participantFormattedCompanyDepartmentString == "";
                // read participant.status != null
                participantStatusNull = (participantStatus) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                // 0x10 marks the department as the empty literal and 0x8 marks any other value,
                // matching the mapping below.
                if(participantFormattedCompanyDepartmentStringEqualsEmptyString) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // 0x40 is set only for a non-null status, and it later gates the USERONLINE
                // comparison so that comparison runs only when a status was read.
                if(participantStatusNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read participant.formattedCompanyDepartmentString == "" ? View.GONE : View.VISIBLE
                participantFormattedCompanyDepartmentStringEqualsEmptyStringVIVISIBLEVIGONE = participantFormattedCompanyDepartmentStringEqualsEmptyString ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Mask 0x6 means the expert flag or a refresh changed.
        if ((dirtyFlags & 0x6L) != 0) {

            // read safeUnbox(expert)
            safeUnboxExpert = androidx.databinding.ViewDataBinding.safeUnbox(expert);
            if ((dirtyFlags & 0x6L) != 0) {
                // 0x100 records expert true and 0x80 false in the local flags.
                if(safeUnboxExpert) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Example: status USERONLINE sets 0x40, the comparison is true, 0x400 follows and the card
        // is VISIBLE. A null status sets 0x20, skips the comparison and leaves the card GONE.
        if ((dirtyFlags & 0x40L) != 0) {

                // read participant.status == de.gartania.share.base.data.room.entity.UserEntity.OnlineState.USERONLINE
                participantStatusUSERONLINE = participantStatus == de.gartania.share.base.data.room.entity.UserEntity.OnlineState.USERONLINE;
        }
        // Folds the null check and the comparison into one boolean; a null status gives false.
        if ((dirtyFlags & 0x5L) != 0) {

                // read participant.status != null ? participant.status == USERONLINE : false
                participantStatusNullParticipantStatusUSERONLINEBooleanFalse = participantStatusNull ? participantStatusUSERONLINE : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(participantStatusNullParticipantStatusUSERONLINEBooleanFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read (participant.status != null ? participant.status == USERONLINE : false) ? View.VISIBLE : View.GONE
                participantStatusNullParticipantStatusUSERONLINEBooleanFalseVIVISIBLEVIGONE = participantStatusNullParticipantStatusUSERONLINEBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Computed inline from the unboxed flag: true shows the mark and false, including null
            // input, hides it.
            this.cvExpertMark.setVisibility(safeUnboxExpert ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The online card, department text and visibility, and the name are written together,
            // since all depend only on the participant or a refresh.
            this.mboundView1.setVisibility(participantStatusNullParticipantStatusUSERONLINEBooleanFalseVIVISIBLEVIGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartment, participantFormattedCompanyDepartmentString);
            this.tvDepartment.setVisibility(participantFormattedCompanyDepartmentStringEqualsEmptyStringVIVISIBLEVIGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, participantFormattedNameWithUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): participant
        flag 1 (0x2L): expert
        flag 2 (0x4L): null
        flag 3 (0x8L): participant.formattedCompanyDepartmentString == "" ? View.GONE : View.VISIBLE
        flag 4 (0x10L): participant.formattedCompanyDepartmentString == "" ? View.GONE : View.VISIBLE
        flag 5 (0x20L): participant.status != null ? participant.status == USERONLINE : false
        flag 6 (0x40L): participant.status != null ? participant.status == USERONLINE : false
        flag 7 (0x80L): expert ? View.VISIBLE : View.GONE
        flag 8 (0x100L): expert ? View.VISIBLE : View.GONE
        flag 9 (0x200L): (participant.status != null ? participant.status == USERONLINE : false) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): (participant.status != null ? participant.status == USERONLINE : false) ? View.VISIBLE : View.GONE
    flag mapping end*/
}

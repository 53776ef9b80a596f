/*
 * Shows one chat participant row: the user's formatted name, the department, and a card whose
 * visibility follows whether the user is online. setParticipant sets bit 0x1 and requests a
 * rebind. executeBindings then walks from participant to user, reads department, status and
 * formattedNameWithoutUsername, and derives two visibility values before writing all four view
 * properties together. A null participant or user leaves every value null: the name is cleared,
 * the online card is hidden, and the department view stays visible with null text. The
 * ContactViewModel setter only keeps its argument.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.base.data.room.entity.ParticipantEntity;
import de.gartania.share.base.data.room.entity.UserEntity;
import de.gartania.share.mobile.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemChatParticipantBindingImpl extends ListItemChatParticipantBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The four views reachable only by id take slots 4 to 7. Slots 0 to 3 hold the root, the
     * status card and the two text views, which are found by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.user_image, 5);
        sViewsWithIds.put(R.id.ll_information, 6);
        sViewsWithIds.put(R.id.v_navigation_bar_separator, 7);
    }

    /**
     * The root and the CardView are kept here because the base class has no fields for them. The
     * card's visibility is driven by the user's online state.
     */
    private final RelativeLayout mboundView0;

    private final CardView mboundView1;

    private long mDirtyFlags = -1L;

    public ListItemChatParticipantBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ListItemChatParticipantBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No observable slots: only the plain participant variable feeds the expressions, so edits
        // inside the entity show only after setParticipant is called again.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[5]
                , (View) bindings[7]
                );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDepartment.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x5 mask, so a full invalidation reruns every expression,
                // while the contact view model bit 0x2 does not.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The participant and contact view model ids go to their setters. Any other id returns
        // false.
        if (85 == variableId) {
            setParticipant((de.gartania.share.base.data.room.entity.ParticipantEntity) variable);
        }
        else if (27 == variableId) {
            setContactViewModel((de.gartania.share.base.viewmodel.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParticipant(de.gartania.share.base.data.room.entity.ParticipantEntity Participant) {
        this.mParticipant = Participant;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setContactViewModel(de.gartania.share.base.viewmodel.ContactViewModel ContactViewModel) {
        // Stores the reference only. No dirty bit is set, so this alone causes no view update.
        this.mContactViewModel = ContactViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a participant set during
            // binding leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParticipantEntity participant = mParticipant;
        UserEntity participantUser = null;
        String userDepartment = null;
        UserEntity.OnlineState participantUserStatus = null;
        String participantUserFormattedNameWithoutUsername = null;
        boolean userDepartmentEmpty = false;
        boolean participantUserStatusOnline = false;
        int userDepartmentEmptyViewGONEViewVISIBLE = 0;
        int participantUserStatusOnlineViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // Each step of the participant-to-user chain is null-checked, so a missing link
                // leaves the later values at their defaults instead of throwing.
                if (participant != null) {
                    // read participant.user
                    participantUser = participant.getUser();
                }


                if (participantUser != null) {
                    // read participant.user.department
                    userDepartment = participantUser.getDepartment();
                    // read participant.user.status
                    participantUserStatus = participantUser.getStatus();
                    // read participant.user.formattedNameWithoutUsername
                    participantUserFormattedNameWithoutUsername = participantUser.getFormattedNameWithoutUsername();
                }


                // a missing department counts as not empty
                if (userDepartment != null) {
                    // Example: an empty department string gives true and hides the view, while any
                    // non-empty string gives false and shows it.
                    userDepartmentEmpty = userDepartment.isEmpty();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(userDepartmentEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read participant.user.status == UserEntity.OnlineState.USERONLINE
                participantUserStatusOnline = (participantUserStatus) == (UserEntity.OnlineState.USERONLINE);
            if((dirtyFlags & 0x5L) != 0) {
                if(participantUserStatusOnline) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                userDepartmentEmptyViewGONEViewVISIBLE = userDepartmentEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // Example: status USERONLINE makes the card VISIBLE. Any other state, or a null
                // status from a missing user, makes it GONE.
                participantUserStatusOnlineViewVISIBLEViewGONE = participantUserStatusOnline ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All four writes sit under one mask check, so a new participant refreshes the card,
            // both texts and the department visibility together.
            this.mboundView1.setVisibility(participantUserStatusOnlineViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvDepartment, userDepartment);
            this.tvDepartment.setVisibility(userDepartmentEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvUserName, participantUserFormattedNameWithoutUsername);
        }
    }
    /* flag mapping
        flag 0 (0x1L): participant
        flag 1 (0x2L): contactViewModel
    flag mapping end*/
}

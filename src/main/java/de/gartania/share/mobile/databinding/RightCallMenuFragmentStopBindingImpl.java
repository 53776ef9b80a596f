/*
 * Binds a right-side call menu layout to four view models. Their LiveData values become page
 * arrows and colours, a page counter, the enabled state and tint of the participant buttons, the
 * visibility of guest controls and a waiting-room badge. Four button clicks are forwarded back to
 * the view models. Setters and LiveData change handlers only record what changed, as bits in the
 * shared mDirtyFlags word under a lock, and then ask for a rebind. executeBindings later takes and
 * clears that word, recomputes only the values whose bits are set, and writes them to the views.
 * Click listeners are created once in the constructor and attached only on a full invalidation.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.gartania.share.mobile.R;
import de.gartania.share.mobile.utils.DataBindingAdapters;

/**
 * Implements OnClickListener.Listener so each of its four listener objects can call back into
 * _internalCallbackOnClick with its own source id. View fields such as ibAddContact and variable
 * fields such as mCallLogic belong to the RightCallMenuFragmentStopBinding superclass.
 */
public class RightCallMenuFragmentStopBindingImpl extends RightCallMenuFragmentStopBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes stays null because no included layouts are mapped for this layout.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 15 to 19 of the bindings array so mapBindings can find those
        // views by id. The other slots are filled from views located through their tags, which the
        // constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_small_peers, 15);
        sViewsWithIds.put(R.id.btn_right_menu_chat, 16);
        sViewsWithIds.put(R.id.peer_list_view, 17);
        sViewsWithIds.put(R.id.container_big_peers, 18);
        sViewsWithIds.put(R.id.btn_right_menu_waiting_room_big, 19);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView3 is the image that is hidden from guest users, and mboundView0 is the root
     * layout. Both are held here rather than in the superclass.
     */
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback99;
    /**
     * Each listener wraps this binding with a source id from 1 to 4. A click on the view it is
     * attached to reaches _internalCallbackOnClick with that id: 1 for ibNavigateToChatPip, 2 for
     * ibAddContact, 3 for ibAddGuest and 4 for ibCopyCallLink.
     */
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback98;
    private final android.view.View.OnClickListener mCallback97;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the root view and fills a 20-slot array, and the
     * private constructor picks the typed views out of it by slot index.
     */
    public RightCallMenuFragmentStopBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RightCallMenuFragmentStopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed here is the number of observable local fields this binding tracks, matching
        // localFieldId values 0 to 6 in onFieldChange. Each cast reads the slot mapBindings filled
        // for that view.
        super(bindingComponent, root, 7
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (de.gartania.share.mobile.utils.PeerGridLayout) bindings[9]
            , (de.gartania.share.mobile.utils.PeerListLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // The views were located through their tags during mapBindings. Those tags are cleared
        // here, so each bound view starts with a null tag.
        this.btnRightMenuPageDown.setTag(null);
        this.btnRightMenuPageUp.setTag(null);
        this.btnRightMenuWaitingRoomSmall.setTag(null);
        this.ibAddContact.setTag(null);
        this.ibAddGuest.setTag(null);
        this.ibCopyCallLink.setTag(null);
        this.ibNavigateToChatPip.setTag(null);
        this.ivPageDown.setTag(null);
        this.ivPageUp.setTag(null);
        this.leftButtonsLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.peerGridView.setTag(null);
        this.tvNotificationBadge.setTag(null);
        this.tvPagesIndicator.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback99 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 4);
        mCallback96 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 1);
        mCallback98 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 3);
        mCallback97 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with the full-invalidation bit and
        // schedules the first executeBindings pass. This way every view gets its first values even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 is the full-invalidation bit. Every mask that executeBindings tests
                // against incoming changes includes it, so this bit alone recomputes and rewrites
                // every bound value and reattaches the click listeners.
                mDirtyFlags = 0x1000L;
        }
        // requestRebind defers the work: the views are updated on a later executeBindings pass,
        // not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether from a setter, a LiveData change or invalidateAll, means
            // executeBindings has not yet consumed that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the numeric variable id and casts the value to the matching type. An unknown
     * id returns false so the caller can tell the variable does not belong to this layout. A value
     * of the wrong type under a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (71 == variableId) {
            setMenuViewModel((de.gartania.share.base.viewmodel.MenuViewModelRight) variable);
        }
        else if (5 == variableId) {
            setCallActivityViewModel((de.gartania.share.base.stop.CallActivityViewModel) variable);
        }
        else if (1 == variableId) {
            setAuthViewModel((de.gartania.share.base.viewmodel.AuthViewModel) variable);
        }
        else if (7 == variableId) {
            setCallLogic((de.gartania.share.base.stop.CallModel) variable);
        }
        else if (6 == variableId) {
            setCallFragmentViewModel((de.gartania.share.base.stop.CallFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, and
     * executeBindings reads nothing from this view model.
     */
    @Override
    public void setMenuViewModel(@androidx.annotation.Nullable de.gartania.share.base.viewmodel.MenuViewModelRight MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
    }
    /**
     * The four setters that follow share one order: store the field, set its own dirty bit under
     * the lock, notify the variable id, then request a rebind. The bits are 0x100 here, 0x200 for
     * auth, 0x400 for call logic and 0x800 for the fragment view model.
     */
    @Override
    public void setCallActivityViewModel(@androidx.annotation.Nullable de.gartania.share.base.stop.CallActivityViewModel CallActivityViewModel) {
        this.mCallActivityViewModel = CallActivityViewModel;
        synchronized(this) {
            // The bit must be set before the rebind is requested so executeBindings can see which
            // variable changed. It feeds every mask that depends on callActivityViewModel, such as
            // 0x1101 for paging up.
            mDirtyFlags |= 0x100L;
        }
        // The id passed here is the same one setVariable maps to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAuthViewModel(@androidx.annotation.Nullable de.gartania.share.base.viewmodel.AuthViewModel AuthViewModel) {
        this.mAuthViewModel = AuthViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setCallLogic(@androidx.annotation.Nullable de.gartania.share.base.stop.CallModel CallLogic) {
        this.mCallLogic = CallLogic;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setCallFragmentViewModel(@androidx.annotation.Nullable de.gartania.share.base.stop.CallFragmentViewModel CallFragmentViewModel) {
        this.mCallFragmentViewModel = CallFragmentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits. localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings, and each slot has a handler that sets one
     * dirty bit. Returning true tells the base class a rebind is needed; an unknown slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCallActivityViewModelCanPageUp((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAuthViewModelIsGuestEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCallActivityViewModelCanPageDown((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCallActivityViewModelCurrentPagesRightMenu((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeCallActivityViewModelTotalPagesRightMenu((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeCallLogicCanAddCallParticipant((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeCallFragmentViewModelGuestInWaitingRoomCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeCallActivityViewModelCanPageUp(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CallActivityViewModelCanPageUp, int fieldId) {
        // Slot 0 (canPageUp) marks bit 0x1. The other handlers follow the same pattern: 0x2 for
        // isGuestEnabled, 0x4 for canPageDown, 0x8 for the current page, 0x10 for the total pages,
        // 0x20 for canAddCallParticipant and 0x40 for the waiting-room guest count.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthViewModelIsGuestEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> AuthViewModelIsGuestEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallActivityViewModelCanPageDown(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CallActivityViewModelCanPageDown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallActivityViewModelCurrentPagesRightMenu(androidx.lifecycle.MutableLiveData<java.lang.Integer> CallActivityViewModelCurrentPagesRightMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallActivityViewModelTotalPagesRightMenu(androidx.lifecycle.MutableLiveData<java.lang.Integer> CallActivityViewModelTotalPagesRightMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallLogicCanAddCallParticipant(androidx.lifecycle.LiveData<java.lang.Boolean> CallLogicCanAddCallParticipant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 belongs to both the badge-text mask 0x1840 and the guest mask 0x1e42. One count
     * change therefore updates both the badge text and its visibility.
     */
    private boolean onChangeCallFragmentViewModelGuestInWaitingRoomCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> CallFragmentViewModelGuestInWaitingRoomCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the variable fields to locals, then evaluates blocks in dependency order: paging and
     * page counter, the self user's type, the participant-adding state, the guest count, the guest
     * feature switch and finally badge visibility. Some blocks OR extra bits into the local
     * dirtyFlags copy, and later blocks in the same pass test those bits. Views are written only
     * after all values are computed, each group guarded by the mask of the inputs it depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading each field once into a local keeps the whole pass consistent even if a setter
        // replaces a view model meanwhile.
        de.gartania.share.base.stop.CallActivityViewModel callActivityViewModel = mCallActivityViewModel;
        de.gartania.share.base.viewmodel.AuthViewModel authViewModel = mAuthViewModel;
        de.gartania.share.base.stop.CallModel callLogic = mCallLogic;
        de.gartania.share.base.stop.CallFragmentViewModel callFragmentViewModel = mCallFragmentViewModel;
        android.graphics.drawable.Drawable pageUpDrawable = null;
        int pageUpTextColor = 0;
        android.graphics.drawable.Drawable pageDownDrawable = null;
        int pageDownTextColor = 0;
        java.lang.String pagesIndicatorText = null;
        boolean isInternalUser = false;
        int hiddenForGuestVisibility = 0;
        boolean canAddCallParticipant = false;
        int addContactTint = 0;
        int addContactTextColor = 0;
        int navigateToChatPipTint = 0;
        int navigateToChatPipTextColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> callFragmentViewModelGuestInWaitingRoomCount = null;
        java.lang.Integer guestInWaitingRoomCountValue = null;
        java.lang.String notificationBadgeText = null;
        boolean guestFeaturesEnabled = false;
        int waitingRoomVisibility = 0;
        boolean hasGuestsWaiting = false;
        int notificationBadgeVisibility = 0;

        // 0x111d is the union of the three callActivityViewModel masks below. It covers full
        // invalidation, the view model itself, and its canPageUp, canPageDown, current-page and
        // total-page bits.
        if ((dirtyFlags & 0x111dL) != 0) {
            if ((dirtyFlags & 0x1101L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> callActivityViewModelCanPageUp = null;
                if (callActivityViewModel != null) {
                    // read callActivityViewModel.canPageUp
                    callActivityViewModelCanPageUp = callActivityViewModel.getCanPageUp();
                }
                // Registering slot 0 makes a later change of canPageUp reach onFieldChange.
                // Passing null when the view model is absent drops any earlier registration for
                // that slot.
                updateLiveDataRegistration(0, callActivityViewModelCanPageUp);

                // read androidx.databinding.ViewDataBinding.safeUnbox(callActivityViewModel.canPageUp.getValue())
                boolean canPageUp = androidx.databinding.ViewDataBinding.safeUnbox(callActivityViewModelCanPageUp != null ? callActivityViewModelCanPageUp.getValue() : null);
                // A missing view model or a null LiveData value unboxes to false through
                // safeUnbox. The page-up arrow and text therefore show the gray variant until a
                // true value arrives.
                if ((dirtyFlags & 0x1101L) != 0) {
                    if(canPageUp) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800000000L;
                    }
                }

                // read canPageUp ? @drawable/ic_arrow_backward_white : @drawable/ic_arrow_backward_gray
                pageUpDrawable = AppCompatResources.getDrawable(ivPageUp.getContext(), canPageUp ? R.drawable.ic_arrow_backward_white : R.drawable.ic_arrow_backward_gray);
                // read canPageUp ? @color/share_white : @color/medium_gray
                pageUpTextColor = ((canPageUp) ? (androidx.databinding.ViewDataBinding.getColorFromResource(btnRightMenuPageUp, R.color.share_white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(btnRightMenuPageUp, R.color.medium_gray)));
            }
            // Same pattern as paging up, on slot 2 and bit 0x4: true gives the white forward arrow
            // and white text, while false or missing gives gray.
            if ((dirtyFlags & 0x1104L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> callActivityViewModelCanPageDown = null;
                if (callActivityViewModel != null) {
                    // read callActivityViewModel.canPageDown
                    callActivityViewModelCanPageDown = callActivityViewModel.getCanPageDown();
                }
                updateLiveDataRegistration(2, callActivityViewModelCanPageDown);

                // read androidx.databinding.ViewDataBinding.safeUnbox(callActivityViewModel.canPageDown.getValue())
                boolean canPageDown = androidx.databinding.ViewDataBinding.safeUnbox(callActivityViewModelCanPageDown != null ? callActivityViewModelCanPageDown.getValue() : null);
                if ((dirtyFlags & 0x1104L) != 0) {
                    if(canPageDown) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }

                // read canPageDown ? @drawable/ic_arrow_forward_white : @drawable/ic_arrow_forward_gray
                pageDownDrawable = ((canPageDown) ? (AppCompatResources.getDrawable(ivPageDown.getContext(), R.drawable.ic_arrow_forward_white)) : (AppCompatResources.getDrawable(ivPageDown.getContext(), R.drawable.ic_arrow_forward_gray)));
                // read canPageDown ? @color/white : @color/medium_gray
                pageDownTextColor = ((canPageDown) ? (androidx.databinding.ViewDataBinding.getColorFromResource(btnRightMenuPageDown, R.color.white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(btnRightMenuPageDown, R.color.medium_gray)));
            }
            // A change in either page LiveData, bit 0x8 or 0x10, rebuilds the whole counter text,
            // so slots 3 and 4 are registered together.
            if ((dirtyFlags & 0x1118L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> callActivityViewModelCurrentPagesRightMenu = null;
                androidx.lifecycle.MutableLiveData<java.lang.Integer> callActivityViewModelTotalPagesRightMenu = null;
                if (callActivityViewModel != null) {
                    // read callActivityViewModel.currentPagesRightMenu
                    callActivityViewModelCurrentPagesRightMenu = callActivityViewModel.getCurrentPagesRightMenu();
                    // read callActivityViewModel.totalPagesRightMenu
                    callActivityViewModelTotalPagesRightMenu = callActivityViewModel.getTotalPagesRightMenu();
                }
                // "%1s" and "%2s" are minimum widths, not argument positions. Current 3 of total
                // 12 gives "3 / 12", while current 2 of total 7 gives "2 /  7", with the total
                // padded to two characters. A missing value prints as "null".
                updateLiveDataRegistration(3, callActivityViewModelCurrentPagesRightMenu);
                updateLiveDataRegistration(4, callActivityViewModelTotalPagesRightMenu);

                // read String.format("%1s / %2s", currentPagesRightMenu.getValue(), totalPagesRightMenu.getValue())
                pagesIndicatorText = java.lang.String.format("%1s / %2s",
                        callActivityViewModelCurrentPagesRightMenu != null ? callActivityViewModelCurrentPagesRightMenu.getValue() : null,
                        callActivityViewModelTotalPagesRightMenu != null ? callActivityViewModelTotalPagesRightMenu.getValue() : null);
            }
        }
        // 0x1e62 covers full invalidation, all four view-model variables, isGuestEnabled,
        // canAddCallParticipant and the guest count. The nested blocks narrow it down.
        if ((dirtyFlags & 0x1e62L) != 0) {

                // The user type is recomputed whenever anything in the guest mask 0x1e42 changes.
                // Both the guest controls and the badge depend on whether the self user is
                // internal.
                if ((dirtyFlags & 0x1e42L) != 0) {
                        de.gartania.share.base.core.SessionManager sessionManager = null;
                        de.gartania.share.base.data.room.entity.SelfEntity selfEntity = null;
                        de.gartania.share.base.data.room.entity.UserEntity userEntity = null;
                        de.gartania.share.base.data.room.entity.UserEntity.UserType userType = null;

                        // Each link in the chain (call logic, session manager, self entity, user
                        // entity, user type) is read only when the previous one is non-null. A
                        // break anywhere leaves userType null.
                        if (callLogic != null) {
                            // read callLogic.sessionManager
                            sessionManager = callLogic.getSessionManager();
                        }


                        if (sessionManager != null) {
                            // read callLogic.sessionManager.selfEntity
                            selfEntity = sessionManager.getSelfEntity();
                        }


                        if (selfEntity != null) {
                            // read callLogic.sessionManager.selfEntity.userEntity()
                            userEntity = selfEntity.userEntity();
                        }


                        if (userEntity != null) {
                            // read callLogic.sessionManager.selfEntity.userEntity().userType
                            userType = userEntity.getUserType();
                        }


                    // read callLogic.sessionManager.selfEntity.userEntity().userType == UserType.INTERNAL
                    isInternalUser = userType == de.gartania.share.base.data.room.entity.UserEntity.UserType.INTERNAL;
                    // A null userType counts as not internal, so guest features stay off below.
                    // Only the internal branch sets bit 0x10000000, and that bit is what lets
                    // isGuestEnabled be read and registered later in this pass.
                    if ((dirtyFlags & 0x1e42L) != 0) {
                        if(isInternalUser) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    // The guest-hiding visibility depends only on callLogic (0x400) and full
                    // invalidation. A null userType compares unequal to GUEST, so an unknown user
                    // keeps the image visible.
                    if ((dirtyFlags & 0x1400L) != 0) {
                        // read callLogic.sessionManager.selfEntity.userEntity().userType != UserType.GUEST
                        boolean isNotGuest = userType != de.gartania.share.base.data.room.entity.UserEntity.UserType.GUEST;
                        if ((dirtyFlags & 0x1400L) != 0) {
                            if(isNotGuest) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }

                        // read isNotGuest ? View.VISIBLE : View.GONE
                        hiddenForGuestVisibility = ((isNotGuest) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
                // This mask means a change of callLogic itself or of its canAddCallParticipant
                // LiveData in slot 5.
                if ((dirtyFlags & 0x1420L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> callLogicCanAddCallParticipant = null;

                    if (callLogic != null) {
                        // read callLogic.canAddCallParticipant
                        callLogicCanAddCallParticipant = callLogic.getCanAddCallParticipant();
                    }

                    updateLiveDataRegistration(5, callLogicCanAddCallParticipant);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(callLogic.canAddCallParticipant.getValue())
                    canAddCallParticipant = androidx.databinding.ViewDataBinding.safeUnbox(callLogicCanAddCallParticipant != null ? callLogicCanAddCallParticipant.getValue() : null);
                    // When canAddCallParticipant is true, the add-contact and chat buttons get the
                    // primary tint and the on-primary text colour. When it is false or missing,
                    // they get the inactive tint and the auxiliary text colour, and the later
                    // write also disables both buttons.
                    if ((dirtyFlags & 0x1420L) != 0) {
                        if(canAddCallParticipant) {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x400000000L;
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x200000000L;
                                dirtyFlags |= 0x2000000000L;
                        }
                    }


                    // read !canAddCallParticipant ? @color/semantic_inactive_ui : @color/shareColorPrimary
                    addContactTint = androidx.databinding.ViewDataBinding.getColorFromResource(ibAddContact, !canAddCallParticipant ? R.color.semantic_inactive_ui : R.color.shareColorPrimary);
                    // read canAddCallParticipant ? @color/typoIco_on_primary_light : @color/typoIco_on_tile_element_background_auxiliaryInfo
                    navigateToChatPipTextColor = ((canAddCallParticipant) ? (androidx.databinding.ViewDataBinding.getColorFromResource(ibNavigateToChatPip, R.color.typoIco_on_primary_light)) : (androidx.databinding.ViewDataBinding.getColorFromResource(ibNavigateToChatPip, R.color.typoIco_on_tile_element_background_auxiliaryInfo)));
                    // read canAddCallParticipant ? @color/typoIco_on_primary_light : @color/typoIco_on_tile_element_background_auxiliaryInfo
                    addContactTextColor = ((canAddCallParticipant) ? (androidx.databinding.ViewDataBinding.getColorFromResource(ibAddContact, R.color.typoIco_on_primary_light)) : (androidx.databinding.ViewDataBinding.getColorFromResource(ibAddContact, R.color.typoIco_on_tile_element_background_auxiliaryInfo)));
                    // read canAddCallParticipant ? @color/shareColorPrimary : @color/semantic_inactive_ui
                    navigateToChatPipTint = ((canAddCallParticipant) ? (androidx.databinding.ViewDataBinding.getColorFromResource(ibNavigateToChatPip, R.color.shareColorPrimary)) : (androidx.databinding.ViewDataBinding.getColorFromResource(ibNavigateToChatPip, R.color.semantic_inactive_ui)));
                }
        }
        // 0x1840 covers full invalidation, a new fragment view model (0x800) and a new count value
        // (0x40).
        if ((dirtyFlags & 0x1840L) != 0) {



                if (callFragmentViewModel != null) {
                    // read callFragmentViewModel.guestInWaitingRoomCount
                    callFragmentViewModelGuestInWaitingRoomCount = callFragmentViewModel.getGuestInWaitingRoomCount();
                }

            // Slot 6 is registered here and again in the later guest-count block. Re-registering
            // the same LiveData on the same slot keeps a single observer.
            updateLiveDataRegistration(6, callFragmentViewModelGuestInWaitingRoomCount);


            // Concatenating with "" turns a count of 5 into "5", but a missing view model or value
            // gives the text "null". In that case the badge is made invisible below, because the
            // unboxed count is 0.
            if (callFragmentViewModelGuestInWaitingRoomCount != null) {
                // read callFragmentViewModel.guestInWaitingRoomCount.getValue()
                guestInWaitingRoomCountValue = callFragmentViewModelGuestInWaitingRoomCount.getValue();
            }


            // read "" + callFragmentViewModel.guestInWaitingRoomCount.getValue()
            notificationBadgeText = "" + guestInWaitingRoomCountValue;
        }
        // This bit is set only for an internal user earlier in this same pass. isGuestEnabled is
        // therefore read, and slot 1 registered, only then; for other users that LiveData is not
        // observed in this pass.
        if ((dirtyFlags & 0x10000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> authViewModelIsGuestEnabled = null;

                    if (authViewModel != null) {
                        // read authViewModel.isGuestEnabled
                        authViewModelIsGuestEnabled = authViewModel.isGuestEnabled();
                    }

                updateLiveDataRegistration(1, authViewModelIsGuestEnabled);


                // read androidx.databinding.ViewDataBinding.safeUnbox(authViewModel.isGuestEnabled.getValue())
                guestFeaturesEnabled = androidx.databinding.ViewDataBinding.safeUnbox(authViewModelIsGuestEnabled != null ? authViewModelIsGuestEnabled.getValue() : null);
        }
        // guestFeaturesEnabled ends up true only for an internal user whose isGuestEnabled value
        // is true. A missing AuthViewModel or a null value unboxes to false.
        if ((dirtyFlags & 0x1e42L) != 0) {
            // guest features only count for internal users
            if (!isInternalUser) {
                guestFeaturesEnabled = false;
            }
            if ((dirtyFlags & 0x1e42L) != 0) {
                if(guestFeaturesEnabled) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // 0x1602 narrows to full invalidation, a new auth view model, a new call logic or an
            // isGuestEnabled change, which are the inputs that decide the waiting-room controls.
            if ((dirtyFlags & 0x1602L) != 0) {
                if(guestFeaturesEnabled) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            // With guest features off, both the small waiting-room button and the left button
            // group are GONE, so they take no layout space.
            if ((dirtyFlags & 0x1602L) != 0) {

                    // read guestFeaturesEnabled ? View.VISIBLE : View.GONE
                    waitingRoomVisibility = ((guestFeaturesEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        else {
            // Outside the guest mask the flag is forced off, so the guest-count block below is
            // skipped.
            guestFeaturesEnabled = false;
        }
        // Bit 0x1000000 is set only when guest features are enabled in this pass, so the guest
        // count is compared with zero only then. A count of 0 or a missing count gives false.
        if ((dirtyFlags & 0x1000000L) != 0) {



                if (callFragmentViewModel != null) {
                    // read callFragmentViewModel.guestInWaitingRoomCount
                    callFragmentViewModelGuestInWaitingRoomCount = callFragmentViewModel.getGuestInWaitingRoomCount();
                }

            updateLiveDataRegistration(6, callFragmentViewModelGuestInWaitingRoomCount);


            // read androidx.databinding.ViewDataBinding.safeUnbox(callFragmentViewModel.guestInWaitingRoomCount.getValue()) > 0
            hasGuestsWaiting = androidx.databinding.ViewDataBinding.safeUnbox(callFragmentViewModelGuestInWaitingRoomCount != null ? callFragmentViewModelGuestInWaitingRoomCount.getValue() : guestInWaitingRoomCountValue) > 0;
        }
        // Guest features being off overrides any count, so for a non-internal user the badge stays
        // hidden even with guests waiting. The hidden state is INVISIBLE rather than GONE, which
        // keeps the badge's space reserved.
        if ((dirtyFlags & 0x1e42L) != 0) {
            if (!guestFeaturesEnabled) {
                hasGuestsWaiting = false;
            }
            if ((dirtyFlags & 0x1e42L) != 0) {
                if(hasGuestsWaiting) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                // read hasGuestsWaiting ? View.VISIBLE : View.INVISIBLE
                notificationBadgeVisibility = ((hasGuestsWaiting) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // batch finished
        if ((dirtyFlags & 0x1104L) != 0) {

            // Each write group is guarded by the mask of its inputs, so views whose inputs did not
            // change are not touched.
            this.btnRightMenuPageDown.setTextColor(pageDownTextColor);
            DataBindingAdapters.setImageDrawable(this.ivPageDown, pageDownDrawable);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            this.btnRightMenuPageUp.setTextColor(pageUpTextColor);
            DataBindingAdapters.setImageDrawable(this.ivPageUp, pageUpDrawable);
        }
        // One visibility value drives two views, keeping the small waiting-room button and the
        // left button group shown or hidden together.
        if ((dirtyFlags & 0x1602L) != 0) {
            this.btnRightMenuWaitingRoomSmall.setVisibility(waitingRoomVisibility);
            this.leftButtonsLayout.setVisibility(waitingRoomVisibility);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            // setBackgroundTintList exists on View only from API level 21. On older devices the
            // tints are skipped, while the enabled state and text colours are still applied.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.ibAddContact.setBackgroundTintList(Converters.convertColorToColorStateList(addContactTint));
                this.ibNavigateToChatPip.setBackgroundTintList(Converters.convertColorToColorStateList(navigateToChatPipTint));
            }
            // A disabled view does not deliver clicks, so the chat and add-contact callbacks are
            // not reached while adding participants is not allowed.
            this.ibAddContact.setEnabled(canAddCallParticipant);
            this.ibAddContact.setTextColor(addContactTextColor);
            this.ibNavigateToChatPip.setEnabled(canAddCallParticipant);
            this.ibNavigateToChatPip.setTextColor(navigateToChatPipTextColor);
        }
        // Listeners are set only on a full invalidation. They read the view model fields at click
        // time, so replacing a view model later needs no reattachment.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.ibAddContact.setOnClickListener(mCallback97);
            this.ibAddGuest.setOnClickListener(mCallback98);
            this.ibCopyCallLink.setOnClickListener(mCallback99);
            this.ibNavigateToChatPip.setOnClickListener(mCallback96);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            // peerGridView receives callLogic under the same mask because both writes depend only
            // on the call logic variable.
            this.mboundView3.setVisibility(hiddenForGuestVisibility);
            this.peerGridView.setCallLogic(callLogic);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            TextViewBindingAdapter.setText(this.tvNotificationBadge, notificationBadgeText);
        }
        if ((dirtyFlags & 0x1e42L) != 0) {

            this.tvNotificationBadge.setVisibility(notificationBadgeVisibility);
        }
        if ((dirtyFlags & 0x1118L) != 0) {
            TextViewBindingAdapter.setText(this.tvPagesIndicator, pagesIndicatorText);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each listener in the constructor. Every case copies
        // the needed fields into locals first and does nothing when the view model it calls is
        // null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // callFragmentViewModel
                de.gartania.share.base.stop.CallFragmentViewModel callFragmentViewModel = mCallFragmentViewModel;
                // callFragmentViewModel != null
                boolean callFragmentViewModelJavaLangObjectNull = false;



                callFragmentViewModelJavaLangObjectNull = (callFragmentViewModel) != (null);
                if (callFragmentViewModelJavaLangObjectNull) {
                    callFragmentViewModel.navigateToChatInPIP();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // callFragmentViewModel != null
                boolean callFragmentViewModelJavaLangObjectNull = false;
                // callFragmentViewModel
                de.gartania.share.base.stop.CallFragmentViewModel callFragmentViewModel = mCallFragmentViewModel;



                callFragmentViewModelJavaLangObjectNull = (callFragmentViewModel) != (null);
                if (callFragmentViewModelJavaLangObjectNull) {
                    callFragmentViewModel.onAddCallParticipantClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // callFragmentViewModel != null
                boolean callFragmentViewModelJavaLangObjectNull = false;
                // callFragmentViewModel
                de.gartania.share.base.stop.CallFragmentViewModel callFragmentViewModel = mCallFragmentViewModel;



                callFragmentViewModelJavaLangObjectNull = (callFragmentViewModel) != (null);
                if (callFragmentViewModelJavaLangObjectNull) {
                    callFragmentViewModel.onAddGuestClicked();
                }
                break;
            }
            // Copying the invite link needs both callLogic, which supplies the current call, and
            // the fragment view model. If either is null the click is ignored.
            case 4: {
                // localize variables for thread safety
                // callLogic
                de.gartania.share.base.stop.CallModel callLogic = mCallLogic;
                // callFragmentViewModel
                de.gartania.share.base.stop.CallFragmentViewModel callFragmentViewModel = mCallFragmentViewModel;
                // callFragmentViewModel != null
                boolean callFragmentViewModelJavaLangObjectNull = false;
                // callLogic != null
                boolean callLogicJavaLangObjectNull = false;



                callLogicJavaLangObjectNull = (callLogic) != (null);
                callFragmentViewModelJavaLangObjectNull = (callFragmentViewModel) != (null);
                if (callFragmentViewModelJavaLangObjectNull) {
                    if (callLogicJavaLangObjectNull) {


                        callFragmentViewModel.copyInviteLink(callLogic.getCall());
                    }
                }
                break;
            }
        }
    }
}

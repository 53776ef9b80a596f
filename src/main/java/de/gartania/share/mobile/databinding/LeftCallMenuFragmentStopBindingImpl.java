package de.gartania.share.mobile.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.gartania.share.base.core.SessionManager;
import de.gartania.share.base.data.room.entity.SelfEntity;
import de.gartania.share.base.data.room.entity.UserEntity;
import de.gartania.share.base.stop.CallActivityViewModel;
import de.gartania.share.base.stop.CallFragmentViewModel;
import de.gartania.share.base.stop.CallModel;
import de.gartania.share.base.stop.ICallParticipant;
import de.gartania.share.base.viewmodel.CasesViewModel;
import de.gartania.share.base.viewmodel.MenuViewModelLeft;
import de.gartania.share.mobile.R;
import de.gartania.share.mobile.generated.callback.OnClickListener;
import de.gartania.share.mobile.utils.DataBindingAdapters;
import de.gartania.share.mobile.utils.ShareMenuOptionButton;
import de.gartania.share.mobile.utils.VisibleBindingAdapterKt;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Acts as the Listener of its own click wrappers: each OnClickListener built in the constructor is
 * given this instance and a source id, and every click comes back through _internalCallbackOnClick
 * with that id.
 */
public class LeftCallMenuFragmentStopBindingImpl extends LeftCallMenuFragmentStopBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: the layout has no included sub-bindings and no views reached by id
     * alone, so mapBindings fills its 14 slots only from the views' binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Pending-change bits, one per source. Bits 0x1 to 0x10000 match observed slots 0 to 16 (bit =
     * 1 << slot, e.g. slot 13, flashlightState, is 0x2000). Bits 0x20000 to 0x200000 are the five
     * bound variables in setter order, and 0x400000 is a full invalidation. Bits above that are
     * set only on local copies inside executeBindings, to record branch choices. The field starts
     * as -1L until invalidateAll in the constructor replaces it, and it is only read or written
     * under synchronized(this), because setters and change callbacks mark bits while
     * executeBindings takes and clears them.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second word of bits. executeBindings copies it into dirtyFlagsLocal_1, where extra branch
     * choices that do not fit into the first word are recorded, and resets it to zero together
     * with mDirtyFlags.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and returns an array of 14 views
     * indexed by their binding tag numbers, which the private constructor then casts into the
     * typed fields.
     */
    public LeftCallMenuFragmentStopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 17 passed to super is the number of observable slots (localFieldId 0 to 16) the base
     * class keeps registrations for; it must agree with the cases handled in onFieldChange. Array
     * positions follow the layout's tag numbers, not field order: position 0 is the root
     * LinearLayout and positions 1 to 13 are the menu buttons.
     */
    private LeftCallMenuFragmentStopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 17
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[9]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[7]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[1]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[4]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[5]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[8]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[3]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[11]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[12]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[2]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[10]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[13]
            , (LinearLayout) bindings[0]
            , (de.gartania.share.mobile.utils.ShareMenuOptionButton) bindings[6]
            );
        // Once each view is held in a field, the tag used to locate it is cleared, so the view's
        // tag is free again; setRootTag below then ties the root back to this binding object.
        this.callMenuAssignCallToCase.setTag(null);
        this.callMenuDeactivateVideo.setTag(null);
        this.callMenuEndVideocallButton.setTag(null);
        this.callMenuFlashlight.setTag(null);
        this.callMenuFreezevideo.setTag(null);
        this.callMenuLivezoom.setTag(null);
        this.callMenuMute.setTag(null);
        this.callMenuNavigationMode.setTag(null);
        this.callMenuPipMainMenu.setTag(null);
        this.callMenuScreenshot.setTag(null);
        this.callMenuSharedPointer.setTag(null);
        this.callMenuStats.setTag(null);
        this.root.setTag(null);
        this.toggleCamera.setTag(null);
        // Associates the root view with this binding so the data binding library can return this
        // instance when later asked for the root's binding.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 4);
        // Each wrapper keeps its source id and forwards clicks to _internalCallbackOnClick: 1
        // screenshot, 2 freeze video, 3 toggle camera, 4 assign call to case, 5 PiP main menu, 6
        // call stats. They are created once here and attached to the buttons in the
        // full-invalidation branch of executeBindings, so the same listener objects stay on the
        // views across rebinds.
        mCallback8 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 2);
        mCallback11 = new OnClickListener(this, 6);
        mCallback6 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 5);
        // Runs last so the first executeBindings pass recomputes every value and attaches the
        // listeners; nothing is written to the views while the fields above are still unset.
        invalidateAll();
    }

    /**
     * Sets the flags rather than ORing them: 0x400000 alone is enough because every mask tested in
     * executeBindings contains it, so each block is recomputed and the one-time block that sets
     * listeners, the live-zoom label and the camera icon also runs. Bits still pending in either
     * word are dropped, since the full pass covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
                mDirtyFlags_1 = 0x0L;
        }
        // requestRebind schedules a later executeBindings pass; the flags set above tell that pass
        // what to recompute.
        requestRebind();
    }

    /**
     * Reports true while any bit is set in either word, that is, between a setter, change callback
     * or invalidateAll and the executeBindings pass that clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps data-binding variable ids to the typed setters: 71 menuViewModel, 5
     * callActivityViewModel, 17 caseViewModel, 7 callLogic, 6 callFragmentViewModel. The cast
     * throws ClassCastException when an id is paired with an object of another type. Any other id
     * returns false, so callers can tell that the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (71 == variableId) {
            setMenuViewModel((de.gartania.share.base.viewmodel.MenuViewModelLeft) variable);
        }
        else if (5 == variableId) {
            setCallActivityViewModel((de.gartania.share.base.stop.CallActivityViewModel) variable);
        }
        else if (17 == variableId) {
            setCaseViewModel((de.gartania.share.base.viewmodel.CasesViewModel) variable);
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
     * Every setter follows the same order: store the reference, OR its own bit under the lock,
     * notify with the variable's id, then request a rebind. Null is accepted; executeBindings then
     * treats every value read through it as null or false and unregisters the sources it held.
     * This setter sets bit 0x20000, which feeds the left-side-open visibility of the buttons.
     */
    @Override
    public void setMenuViewModel(@Nullable de.gartania.share.base.viewmodel.MenuViewModelLeft MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Lets listeners on this binding know that the variable changed; the views themselves are
        // updated only by the rebind requested next.
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 0x40000. Every value read from CallActivityViewModel depends on it: the audio and video
     * toggles, the camera switching state and flashlight support. It also receives the
     * toggle-camera and stats clicks.
     */
    @Override
    public void setCallActivityViewModel(@Nullable de.gartania.share.base.stop.CallActivityViewModel CallActivityViewModel) {
        this.mCallActivityViewModel = CallActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x80000. CasesViewModel is read only for canAddDocumentsToCase, and only while a case id
     * is assigned.
     */
    @Override
    public void setCaseViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel CaseViewModel) {
        this.mCaseViewModel = CaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x100000. CallModel supplies the assigned case id, the case-button enabling and the
     * flashlight state, and through its session manager the own user id and user type, so this bit
     * appears in many masks.
     */
    @Override
    public void setCallLogic(@Nullable de.gartania.share.base.stop.CallModel CallLogic) {
        this.mCallLogic = CallLogic;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x200000. CallFragmentViewModel holds the main peer and the frozen, shared-pointer,
     * navigation-mode and screenshot states, and it receives four of the six click actions.
     */
    @Override
    public void setCallFragmentViewModel(@Nullable de.gartania.share.base.stop.CallFragmentViewModel CallFragmentViewModel) {
        this.mCallFragmentViewModel = CallFragmentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called by the base class when a source registered with updateLiveDataRegistration or
     * updateStateFlowRegistration reports a change; localFieldId is the slot given at
     * registration. Returning true makes the base class request a rebind, and false ignores the
     * event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCallFragmentViewModelCanEnableNavigationMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMenuViewModelLeftSideOpened((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCaseViewModelCanAddDocumentsToCase((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCallLogicAssignedCaseId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeCallFragmentViewModelMainPeerVideoState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeCallActivityViewModelEnableAudioState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeCallActivityViewModelCameraSelection((androidx.lifecycle.LiveData<de.gartania.share.base.stop.CallActivityViewModel.CameraSelection>) object, fieldId);
            case 7 :
                return onChangeCallLogicCaseButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeCallActivityViewModelIsFlashlightSupported((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeCallActivityViewModelEnableVideoState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeCallFragmentViewModelMainPeer((StateFlow<de.gartania.share.base.stop.ICallParticipant>) object, fieldId);
            case 11 :
                return onChangeCallFragmentViewModelFrozenState((androidx.lifecycle.LiveData<de.gartania.share.base.stop.CallActivityViewModel.FrozenState>) object, fieldId);
            case 12 :
                return onChangeCallFragmentViewModelIsSharedPointerEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeCallLogicFlashlightState((androidx.lifecycle.LiveData<de.gartania.share.base.stop.CallModel.FlashlightState>) object, fieldId);
            case 14 :
                return onChangeCallFragmentViewModelMainPeerOwnMediaState((androidx.lifecycle.LiveData<de.gartania.share.base.stop.ICallParticipant.StreamConfig>) object, fieldId);
            case 15 :
                return onChangeCallFragmentViewModelNavigationModeState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeCallFragmentViewModelScreenShotState((androidx.lifecycle.LiveData<de.gartania.share.base.stop.CallActivityViewModel.ScreenShotState>) object, fieldId);
        }
        // Reached only for a slot outside 0 to 16, which no registration in this class uses.
        return false;
    }
    /**
     * Slot 0 handler. Only a change of the whole object (BR._all, the id LiveData and StateFlow
     * observers report) marks bit 0x1, and any other field id is ignored; every handler below
     * follows the same rule. This one feeds the enabled state of the navigation-mode button.
     */
    private boolean onChangeCallFragmentViewModelCanEnableNavigationMode(androidx.lifecycle.LiveData<java.lang.Boolean> CallFragmentViewModelCanEnableNavigationMode, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the left side is open. It drives the visibility of every menu button except
     * the PiP main menu and stats buttons.
     */
    private boolean onChangeMenuViewModelLeftSideOpened(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MenuViewModelLeftSideOpened, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: canAddDocumentsToCase, which matters only for the screenshot enabling while
     * a case is assigned.
     */
    private boolean onChangeCaseViewModelCanAddDocumentsToCase(androidx.lifecycle.LiveData<java.lang.Boolean> CaseViewModelCanAddDocumentsToCase, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the assigned case id. It switches the assign/open case icon and label and
     * takes part in the screenshot enabling.
     */
    private boolean onChangeCallLogicAssignedCaseId(androidx.lifecycle.LiveData<java.lang.Integer> CallLogicAssignedCaseId, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: the video state of the current main peer. This source belongs to the peer,
     * so its registration moves whenever the main peer changes.
     */
    private boolean onChangeCallFragmentViewModelMainPeerVideoState(androidx.lifecycle.LiveData<java.lang.Boolean> CallFragmentViewModelMainPeerVideoState, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: audio enabled; it selects the mute button's icon and label.
     */
    private boolean onChangeCallActivityViewModelEnableAudioState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CallActivityViewModelEnableAudioState, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: camera selection; it disables the toggle-camera button while a switch is
     * in progress.
     */
    private boolean onChangeCallActivityViewModelCameraSelection(androidx.lifecycle.LiveData<de.gartania.share.base.stop.CallActivityViewModel.CameraSelection> CallActivityViewModelCameraSelection, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: the enabled state of the assign-call-to-case button.
     */
    private boolean onChangeCallLogicCaseButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> CallLogicCaseButtonEnabled, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: flashlight support; it enables the flashlight button.
     */
    private boolean onChangeCallActivityViewModelIsFlashlightSupported(androidx.lifecycle.LiveData<java.lang.Boolean> CallActivityViewModelIsFlashlightSupported, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: video enabled; it selects the deactivate-video icon and label.
     */
    private boolean onChangeCallActivityViewModelEnableVideoState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CallActivityViewModelEnableVideoState, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: the main peer StateFlow itself. A new peer re-runs every value built
     * from the peer's video and media state and from the own-peer check.
     */
    private boolean onChangeCallFragmentViewModelMainPeer(StateFlow<de.gartania.share.base.stop.ICallParticipant> CallFragmentViewModelMainPeer, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: frozen state; it feeds the freeze button and the navigation and
     * live-zoom icons.
     */
    private boolean onChangeCallFragmentViewModelFrozenState(androidx.lifecycle.LiveData<de.gartania.share.base.stop.CallActivityViewModel.FrozenState> CallFragmentViewModelFrozenState, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: shared pointer on or off; it selects that button's label and icon.
     */
    private boolean onChangeCallFragmentViewModelIsSharedPointerEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> CallFragmentViewModelIsSharedPointerEnabled, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: flashlight state; it selects the flashlight icon and label.
     */
    private boolean onChangeCallLogicFlashlightState(androidx.lifecycle.LiveData<de.gartania.share.base.stop.CallModel.FlashlightState> CallLogicFlashlightState, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: the main peer's own media state. Its relay-video flag is one of the
     * screenshot conditions.
     */
    private boolean onChangeCallFragmentViewModelMainPeerOwnMediaState(androidx.lifecycle.LiveData<de.gartania.share.base.stop.ICallParticipant.StreamConfig> CallFragmentViewModelMainPeerOwnMediaState, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: navigation mode on or off; it selects the navigation button's label and
     * icon.
     */
    private boolean onChangeCallFragmentViewModelNavigationModeState(androidx.lifecycle.LiveData<java.lang.Boolean> CallFragmentViewModelNavigationModeState, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: screenshot state. The screenshot button is disabled while it equals
     * SCREENSHOT_PROCESSING.
     */
    private boolean onChangeCallFragmentViewModelScreenShotState(androidx.lifecycle.LiveData<de.gartania.share.base.stop.CallActivityViewModel.ScreenShotState> CallFragmentViewModelScreenShotState, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: take and clear the pending bits, compute each derived value whose
     * inputs are dirty, then write to a view only where the matching mask is set. Each mask is the
     * OR of the source bits a value depends on plus 0x400000; for example, 0x500008 = full
     * invalidation | callLogic | assignedCaseId for the case-button icon. Branch results are ORed
     * into the local copies as extra bits, and a nested value that an earlier step read only under
     * another mask is read again where it is needed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlagsLocal_1 = 0;
        // Bits are taken and cleared in one locked step, so a change marked after this point sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlagsLocal_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Each bound variable is read once into a local, so a setter running during this pass
        // affects only the next pass.
        MenuViewModelLeft menuViewModel = mMenuViewModel;
        CallActivityViewModel callActivityViewModel = mCallActivityViewModel;
        CasesViewModel caseViewModel = mCaseViewModel;
        CallModel callLogic = mCallLogic;
        CallFragmentViewModel callFragmentViewModel = mCallFragmentViewModel;
        // Defaults stand for anything not read in this pass: false and null, which is also what a
        // null view model or LiveData value yields.
        boolean menuViewModelLeftSideOpenedBoolean = false;
        CallActivityViewModel.CameraSelection callActivityViewModelCameraSelectionValue = null;
        boolean cameraNotSwitchingFromBackfacing = false;
        Drawable callMenuMuteDrawable = null;
        String callMenuMuteText = null;
        boolean callActivityViewModelIsFlashlightSupportedBoolean = false;
        String callMenuDeactivateVideoText = null;
        Drawable callMenuDeactivateVideoDrawable = null;
        String selfIdAsString = null;
        SessionManager callLogicSessionManager = null;
        SelfEntity callLogicSessionManagerSelfEntity = null;
        Drawable callMenuAssignCallToCaseDrawable = null;
        String callMenuAssignCallToCaseText = null;
        String callMenuFlashlightText = null;
        Drawable callMenuFlashlightDrawable = null;
        boolean callLogicAssignedCaseIdIsNull = false;
        boolean callLogicCaseButtonEnabledBoolean = false;
        boolean mainPeerIsSelf = false;
        Boolean mainPeerVideoStateValue = null;
        LiveData<Boolean> callFragmentViewModelIsSharedPointerEnabled = null;
        String callMenuSharedPointerText = null;
        LiveData<Boolean> mainPeerVideoState = null;
        boolean frozenStateUnfrozen = false;
        Drawable callMenuFreezevideoDrawable = null;
        Boolean sharedPointerEnabledValue = null;
        boolean mainPeerVideoStateBoolean = false;
        Boolean navigationModeStateValue = null;
        ICallParticipant mainPeerValue = null;
        String callMenuFreezevideoText = null;
        String callMenuNavigationModeText = null;
        LiveData<CallActivityViewModel.FrozenState> callFragmentViewModelFrozenState = null;
        StateFlow<ICallParticipant> callFragmentViewModelMainPeer = null;
        CallActivityViewModel.FrozenState frozenStateValue = null;
        LiveData<Boolean> callFragmentViewModelNavigationModeState = null;
        boolean canEnableNavigationModeBoolean = false;

        // Left-side state is read when the menu view model, its LiveData or callLogic (needed for
        // the user type) is dirty, or on a full invalidation. Registering again on every pass
        // keeps slot 1 attached to whatever LiveData the current view model returns, and a null
        // LiveData clears the slot.
        if ((dirtyFlags & 0x520002L) != 0) {
                MutableLiveData<Boolean> menuViewModelLeftSideOpened = null;
                if (menuViewModel != null) {
                    // read menuViewModel.leftSideOpened
                    menuViewModelLeftSideOpened = menuViewModel.getLeftSideOpened();
                }
            updateLiveDataRegistration(1, menuViewModelLeftSideOpened);

            Boolean menuViewModelLeftSideOpenedValue = null;
            if (menuViewModelLeftSideOpened != null) {
                // read menuViewModel.leftSideOpened.getValue()
                menuViewModelLeftSideOpenedValue = menuViewModelLeftSideOpened.getValue();
            }
            // safeUnbox turns a missing value into false, so an unset LiveData counts as closed.
            menuViewModelLeftSideOpenedBoolean = ViewDataBinding.safeUnbox(menuViewModelLeftSideOpenedValue);

            // When the side is open, second-word bit 0x1 asks for the user-type lookup further
            // down; the visibility of the case and screenshot buttons needs both the open state
            // and an INTERNAL user.
            if((dirtyFlags & 0x520002L) != 0) {
                if(menuViewModelLeftSideOpenedBoolean) {
                        dirtyFlagsLocal_1 |= 0x1L;
                }
                else {
                        dirtyFlags |= 0x8000000000000000L;
                }
            }
        }
        // CallActivityViewModel values, grouped under the OR of their four source bits, the view
        // model bit and full invalidation.
        if ((dirtyFlags & 0x440360L) != 0) {

            if ((dirtyFlags & 0x440020L) != 0) {
                    LiveData<Boolean> callActivityViewModelEnableAudioState = null;
                    if (callActivityViewModel != null) {
                        // read callActivityViewModel.enableAudioState
                        callActivityViewModelEnableAudioState = callActivityViewModel.getEnableAudioState();
                    }
                updateLiveDataRegistration(5, callActivityViewModelEnableAudioState);

                Boolean callActivityViewModelEnableAudioStateValue = null;
                if (callActivityViewModelEnableAudioState != null) {
                    // read callActivityViewModel.enableAudioState.getValue()
                    callActivityViewModelEnableAudioStateValue = callActivityViewModelEnableAudioState.getValue();
                }
                boolean callActivityViewModelEnableAudioStateBoolean = ViewDataBinding.safeUnbox(callActivityViewModelEnableAudioStateValue);

                // Records the audio branch as bits for later steps. The icon and label below
                // follow the same value: true gives ic_micro_white with audio_off, and false or
                // null gives the mute icon with audio_on.
                if((dirtyFlags & 0x440020L) != 0) {
                    if(callActivityViewModelEnableAudioStateBoolean) {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlagsLocal_1 |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlagsLocal_1 |= 0x20L;
                    }
                }

                // read callActivityViewModel.enableAudioState.getValue() ? @drawable/ic_micro_white : @drawable/ic_micro_mute_white
                callMenuMuteDrawable = ((callActivityViewModelEnableAudioStateBoolean) ? (AppCompatResources.getDrawable(callMenuMute.getContext(), R.drawable.ic_micro_white)) : (AppCompatResources.getDrawable(callMenuMute.getContext(), R.drawable.ic_micro_mute_white)));
                // read callActivityViewModel.enableAudioState.getValue() ? @string/audio_off : @string/audio_on
                callMenuMuteText = ((callActivityViewModelEnableAudioStateBoolean) ? (callMenuMute.getResources().getString(R.string.audio_off)) : (callMenuMute.getResources().getString(R.string.audio_on)));
            }
            // Camera selection: a null value compares unequal to SWITCHING_FROM_BACKFACING and so
            // counts as not switching.
            if ((dirtyFlags & 0x440040L) != 0) {
                    LiveData<CallActivityViewModel.CameraSelection> callActivityViewModelCameraSelection = null;
                    if (callActivityViewModel != null) {
                        // read callActivityViewModel.cameraSelection
                        callActivityViewModelCameraSelection = callActivityViewModel.getCameraSelection();
                    }
                updateLiveDataRegistration(6, callActivityViewModelCameraSelection);

                if (callActivityViewModelCameraSelection != null) {
                    // read callActivityViewModel.cameraSelection.getValue()
                    callActivityViewModelCameraSelectionValue = callActivityViewModelCameraSelection.getValue();
                }

                // read callActivityViewModel.cameraSelection.getValue() != SWITCHING_FROM_BACKFACING
                cameraNotSwitchingFromBackfacing = (callActivityViewModelCameraSelectionValue) != (CallActivityViewModel.CameraSelection.SWITCHING_FROM_BACKFACING);

                // Bit 0x4000000000 marks "not switching from backfacing"; the toggle-camera step
                // later requires it together with a value other than SWITCHING_FROM_FRONTFACING.
                // Example: SWITCHING_FROM_FRONTFACING sets this bit, but the second test fails, so
                // the button ends up disabled.
                if((dirtyFlags & 0x440040L) != 0) {
                    if(cameraNotSwitchingFromBackfacing) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
            }
            // Flashlight support is only unboxed here and goes straight to the flashlight button's
            // enabled state.
            if ((dirtyFlags & 0x440100L) != 0) {
                    LiveData<Boolean> callActivityViewModelIsFlashlightSupported = null;
                    if (callActivityViewModel != null) {
                        // read callActivityViewModel.isFlashlightSupported
                        callActivityViewModelIsFlashlightSupported = callActivityViewModel.isFlashlightSupported();
                    }
                updateLiveDataRegistration(8, callActivityViewModelIsFlashlightSupported);

                Boolean callActivityViewModelIsFlashlightSupportedValue = null;
                if (callActivityViewModelIsFlashlightSupported != null) {
                    // read callActivityViewModel.isFlashlightSupported.getValue()
                    callActivityViewModelIsFlashlightSupportedValue = callActivityViewModelIsFlashlightSupported.getValue();
                }
                callActivityViewModelIsFlashlightSupportedBoolean = ViewDataBinding.safeUnbox(callActivityViewModelIsFlashlightSupportedValue);
            }
            if ((dirtyFlags & 0x440200L) != 0) {
                    LiveData<Boolean> callActivityViewModelEnableVideoState = null;
                    if (callActivityViewModel != null) {
                        // read callActivityViewModel.enableVideoState
                        callActivityViewModelEnableVideoState = callActivityViewModel.getEnableVideoState();
                    }
                updateLiveDataRegistration(9, callActivityViewModelEnableVideoState);

                Boolean callActivityViewModelEnableVideoStateValue = null;
                if (callActivityViewModelEnableVideoState != null) {
                    // read callActivityViewModel.enableVideoState.getValue()
                    callActivityViewModelEnableVideoStateValue = callActivityViewModelEnableVideoState.getValue();
                }
                boolean callActivityViewModelEnableVideoStateBoolean = ViewDataBinding.safeUnbox(callActivityViewModelEnableVideoStateValue);

                // The chosen branch is recorded as two bits of the second word. The icon and label
                // follow the same boolean: true gives ic_camcorder_white with deactivate_video,
                // and false or null gives ic_camcorder_off_white with activate_video.
                if((dirtyFlags & 0x440200L) != 0) {
                    if(callActivityViewModelEnableVideoStateBoolean) {
                            dirtyFlagsLocal_1 |= 0x100L | 0x1000000L;
                    }
                    else {
                            dirtyFlagsLocal_1 |= 0x80L | 0x800000L;
                    }
                }

                // read callActivityViewModel.enableVideoState.getValue() ? @drawable/ic_camcorder_white : @drawable/ic_camcorder_off_white
                callMenuDeactivateVideoDrawable = ((callActivityViewModelEnableVideoStateBoolean) ? (AppCompatResources.getDrawable(callMenuDeactivateVideo.getContext(), R.drawable.ic_camcorder_white)) : (AppCompatResources.getDrawable(callMenuDeactivateVideo.getContext(), R.drawable.ic_camcorder_off_white)));
                // read callActivityViewModel.enableVideoState.getValue() ? @string/deactivate_video : @string/activate_video
                callMenuDeactivateVideoText = ((callActivityViewModelEnableVideoStateBoolean) ? (callMenuDeactivateVideo.getResources().getString(R.string.deactivate_video)) : (callMenuDeactivateVideo.getResources().getString(R.string.activate_video)));
            }
        }
        // CallModel values. The outer mask is the union of the inner ones, so a dirty
        // CallFragmentViewModel source, such as the main peer or screenshot state, still brings
        // the case id in, because the screenshot condition needs both.
        if ((dirtyFlags & 0x796c9cL) != 0) {

            if ((dirtyFlags & 0x79440cL) != 0) {
                    LiveData<Integer> callLogicAssignedCaseId = null;
                    if (callLogic != null) {
                        // read callLogic.assignedCaseId
                        callLogicAssignedCaseId = callLogic.getAssignedCaseId();
                    }
                updateLiveDataRegistration(3, callLogicAssignedCaseId);

                Integer callLogicAssignedCaseIdValue = null;
                if (callLogicAssignedCaseId != null) {
                    // read callLogic.assignedCaseId.getValue()
                    callLogicAssignedCaseIdValue = callLogicAssignedCaseId.getValue();
                }

                // read callLogic.assignedCaseId.getValue() == null
                callLogicAssignedCaseIdIsNull = (callLogicAssignedCaseIdValue) == (null);

                // A null case id means no case is assigned; the result is recorded as high bits of
                // the first word.
                if((dirtyFlags & 0x500008L) != 0) {
                    if(callLogicAssignedCaseIdIsNull) {
                            dirtyFlags |= 0x40000000000L | 0x1000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L | 0x800000000000000L;
                    }
                }
                // Second-word bit 0x200000 (case assigned) makes this pass read
                // canAddDocumentsToCase further down. With no case assigned that value is not
                // needed, since documents may be added anyway.
                if((dirtyFlags & 0x79440cL) != 0) {
                    if(callLogicAssignedCaseIdIsNull) {
                            dirtyFlagsLocal_1 |= 0x400000L;
                    }
                    else {
                            dirtyFlagsLocal_1 |= 0x200000L;
                    }
                }
                // Example: a null case id gives ic_case_add_white with assign_call_to_case, while
                // any id, even 0, gives ic_case_white with open_case.
                if((dirtyFlags & 0x500008L) != 0) {
                    // read callLogic.assignedCaseId.getValue() == null ? @drawable/ic_case_add_white : @drawable/ic_case_white
                    callMenuAssignCallToCaseDrawable = ((callLogicAssignedCaseIdIsNull) ? (AppCompatResources.getDrawable(callMenuAssignCallToCase.getContext(), R.drawable.ic_case_add_white)) : (AppCompatResources.getDrawable(callMenuAssignCallToCase.getContext(), R.drawable.ic_case_white)));
                    // read callLogic.assignedCaseId.getValue() == null ? @string/assign_call_to_case : @string/open_case
                    callMenuAssignCallToCaseText = ((callLogicAssignedCaseIdIsNull) ? (callMenuAssignCallToCase.getResources().getString(R.string.assign_call_to_case)) : (callMenuAssignCallToCase.getResources().getString(R.string.open_case)));
                }
            }
            // caseButtonEnabled is used unchanged for the assign button's enabled state; null
            // counts as disabled.
            if ((dirtyFlags & 0x500080L) != 0) {
                    LiveData<Boolean> callLogicCaseButtonEnabled = null;
                    if (callLogic != null) {
                        // read callLogic.caseButtonEnabled
                        callLogicCaseButtonEnabled = callLogic.getCaseButtonEnabled();
                    }
                updateLiveDataRegistration(7, callLogicCaseButtonEnabled);

                Boolean callLogicCaseButtonEnabledValue = null;
                if (callLogicCaseButtonEnabled != null) {
                    // read callLogic.caseButtonEnabled.getValue()
                    callLogicCaseButtonEnabledValue = callLogicCaseButtonEnabled.getValue();
                }
                callLogicCaseButtonEnabledBoolean = ViewDataBinding.safeUnbox(callLogicCaseButtonEnabledValue);
            }
            // Own user id, read through a null-safe chain: callLogic, session manager, self
            // entity, user entity. Any null link leaves selfIdAsString null, and then no peer id
            // can match it. The mask includes the main-peer sources because the own-peer test
            // compares against this id.
            if ((dirtyFlags & 0x700c10L) != 0) {
                    if (callLogic != null) {
                        // read callLogic.sessionManager
                        callLogicSessionManager = callLogic.getSessionManager();
                    }
                    if (callLogicSessionManager != null) {
                        // read callLogic.sessionManager.getSelfEntity()
                        callLogicSessionManagerSelfEntity = callLogicSessionManager.getSelfEntity();
                    }
                    UserEntity callLogicSessionManagerSelfEntityUserEntity = null;
                    if (callLogicSessionManagerSelfEntity != null) {
                        // read callLogic.sessionManager.getSelfEntity().userEntity()
                        callLogicSessionManagerSelfEntityUserEntity = callLogicSessionManagerSelfEntity.userEntity();
                    }
                    if (callLogicSessionManagerSelfEntityUserEntity != null) {
                        // read callLogic.sessionManager.getSelfEntity().userEntity().getIdAsString()
                        selfIdAsString = callLogicSessionManagerSelfEntityUserEntity.getIdAsString();
                    }
            }
            // Flashlight state: only ENABLED counts as on. ENABLED selects ic_flashlight_off_white
            // with flashlight_off, and null or any other value selects ic_flashlight_on_white with
            // flashlight_on.
            if ((dirtyFlags & 0x502000L) != 0) {
                    LiveData<CallModel.FlashlightState> callLogicFlashlightState = null;
                    if (callLogic != null) {
                        // read callLogic.flashlightState
                        callLogicFlashlightState = callLogic.getFlashlightState();
                    }
                updateLiveDataRegistration(13, callLogicFlashlightState);

                CallModel.FlashlightState callLogicFlashlightStateValue = null;
                if (callLogicFlashlightState != null) {
                    // read callLogic.flashlightState.getValue()
                    callLogicFlashlightStateValue = callLogicFlashlightState.getValue();
                }

                // read callLogic.flashlightState.getValue() == ENABLED
                boolean callLogicFlashlightStateEnabled = (callLogicFlashlightStateValue) == (CallModel.FlashlightState.ENABLED);

                    if((dirtyFlags & 0x502000L) != 0) {
                        if(callLogicFlashlightStateEnabled) {
                                dirtyFlags |= 0x40000000000000L;
                                dirtyFlagsLocal_1 |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000000L;
                                dirtyFlagsLocal_1 |= 0x800L;
                        }
                    }

                // read callLogic.flashlightState.getValue() == ENABLED ? @drawable/ic_flashlight_off_white : @drawable/ic_flashlight_on_white
                callMenuFlashlightDrawable = ((callLogicFlashlightStateEnabled) ? (AppCompatResources.getDrawable(callMenuFlashlight.getContext(), R.drawable.ic_flashlight_off_white)) : (AppCompatResources.getDrawable(callMenuFlashlight.getContext(), R.drawable.ic_flashlight_on_white)));
                // read callLogic.flashlightState.getValue() == ENABLED ? @string/flashlight_off : @string/flashlight_on
                callMenuFlashlightText = ((callLogicFlashlightStateEnabled) ? (callMenuFlashlight.getResources().getString(R.string.flashlight_off)) : (callMenuFlashlight.getResources().getString(R.string.flashlight_on)));
            }
        }
        // CallFragmentViewModel values. This block is also entered for callLogic, because the
        // own-peer test needs the own user id.
        if ((dirtyFlags & 0x709c11L) != 0) {

            // canEnableNavigationMode is unboxed and used directly for the navigation button's
            // enabled state.
            if ((dirtyFlags & 0x600001L) != 0) {
                    LiveData<Boolean> callFragmentViewModelCanEnableNavigationMode = null;
                    if (callFragmentViewModel != null) {
                        // read callFragmentViewModel.canEnableNavigationMode
                        callFragmentViewModelCanEnableNavigationMode = callFragmentViewModel.getCanEnableNavigationMode();
                    }
                updateLiveDataRegistration(0, callFragmentViewModelCanEnableNavigationMode);

                Boolean callFragmentViewModelCanEnableNavigationModeValue = null;
                if (callFragmentViewModelCanEnableNavigationMode != null) {
                    // read callFragmentViewModel.canEnableNavigationMode.getValue()
                    callFragmentViewModelCanEnableNavigationModeValue = callFragmentViewModelCanEnableNavigationMode.getValue();
                }
                canEnableNavigationModeBoolean = ViewDataBinding.safeUnbox(callFragmentViewModelCanEnableNavigationModeValue);
            }
            // The main peer comes from a StateFlow registered in slot 10 and is taken with
            // getValue; a null flow or null peer leaves mainPeerValue null. The flow is registered
            // again on each pass, so a replaced flow is observed.
            if ((dirtyFlags & 0x709c10L) != 0) {
                    if (callFragmentViewModel != null) {
                        // read callFragmentViewModel.mainPeer
                        callFragmentViewModelMainPeer = callFragmentViewModel.getMainPeer();
                    }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, callFragmentViewModelMainPeer);

                    if (callFragmentViewModelMainPeer != null) {
                        // read callFragmentViewModel.mainPeer.getValue()
                        mainPeerValue = callFragmentViewModelMainPeer.getValue();
                    }

                // The peer's video state is a LiveData owned by the peer, so slot 4 is registered
                // again against the current peer. With a null peer, the null source unregisters
                // slot 4 and video counts as off.
                if ((dirtyFlags & 0x609c10L) != 0) {
                        if (mainPeerValue != null) {
                            // read callFragmentViewModel.mainPeer.getValue().getVideoState()
                            mainPeerVideoState = mainPeerValue.getVideoState();
                        }
                    updateLiveDataRegistration(4, mainPeerVideoState);

                    if (mainPeerVideoState != null) {
                        // read callFragmentViewModel.mainPeer.getValue().getVideoState().getValue()
                        mainPeerVideoStateValue = mainPeerVideoState.getValue();
                    }
                    mainPeerVideoStateBoolean = ViewDataBinding.safeUnbox(mainPeerVideoStateValue);

                        // Bits 0x1000000000 (video on) and 0x800000000 (video off) later choose
                        // which pair of shared-pointer icons is built.
                        if((dirtyFlags & 0x601410L) != 0) {
                            if(mainPeerVideoStateBoolean) {
                                    dirtyFlags |= 0x1000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000000L;
                            }
                        }
                        // Bit 0x400000000000000 (video on) later triggers a re-read of the frozen
                        // state for the navigation-mode icon.
                        if((dirtyFlags & 0x608c10L) != 0) {
                            if(mainPeerVideoStateBoolean) {
                                    dirtyFlags |= 0x400000000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000000000000L;
                            }
                        }
                }
                // Own-peer test: the main peer is the local user when its peer id equals the own
                // id string. A null peer id leaves mainPeerIsSelf false, and a null own id also
                // gives false, since String.equals(null) is false.
                if ((dirtyFlags & 0x700c10L) != 0) {
                    String mainPeerId = null;
                    if (mainPeerValue != null) {
                        // read callFragmentViewModel.mainPeer.getValue().getPeerId()
                        mainPeerId = mainPeerValue.getPeerId();
                    }

                    // read mainPeer.getPeerId() equals callLogic.sessionManager.getSelfEntity().userEntity().getIdAsString()
                    if (mainPeerId != null) {
                        mainPeerIsSelf = mainPeerId.equals(selfIdAsString);
                    }

                        // Bit 0x100000000 (own peer) asks for a re-read of the frozen state for
                        // the live-zoom icon.
                        if((dirtyFlags & 0x700c10L) != 0) {
                            if(mainPeerIsSelf) {
                                    dirtyFlags |= 0x100000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000L;
                            }
                        }
                }
            }
            // Frozen state: only UNFROZEN counts as unfrozen. UNFROZEN selects ic_pause_white with
            // freeze_video, and null or any other value selects ic_play_white with resume_video.
            if ((dirtyFlags & 0x600c10L) != 0) {
                    if (callFragmentViewModel != null) {
                        // read callFragmentViewModel.frozenState
                        callFragmentViewModelFrozenState = callFragmentViewModel.getFrozenState();
                    }
                updateLiveDataRegistration(11, callFragmentViewModelFrozenState);

                if (callFragmentViewModelFrozenState != null) {
                    // read callFragmentViewModel.frozenState.getValue()
                    frozenStateValue = callFragmentViewModelFrozenState.getValue();
                }

                // read callFragmentViewModel.frozenState.getValue() == UNFROZEN
                frozenStateUnfrozen = (frozenStateValue) == (CallActivityViewModel.FrozenState.UNFROZEN);

                        if((dirtyFlags & 0x600800L) != 0) {
                            if(frozenStateUnfrozen) {
                                    dirtyFlags |= 0x10000000L | 0x40000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000L | 0x20000000L;
                            }
                        }
                    if((dirtyFlags & 0x600c10L) != 0) {
                        if(frozenStateUnfrozen) {
                                dirtyFlagsLocal_1 |= 0x4000L;
                        }
                        else {
                                dirtyFlagsLocal_1 |= 0x2000L;
                        }
                    }

                if ((dirtyFlags & 0x600800L) != 0) {
                    // read frozenState == UNFROZEN ? @drawable/ic_pause_white : @drawable/ic_play_white
                    callMenuFreezevideoDrawable = ((frozenStateUnfrozen) ? (AppCompatResources.getDrawable(callMenuFreezevideo.getContext(), R.drawable.ic_pause_white)) : (AppCompatResources.getDrawable(callMenuFreezevideo.getContext(), R.drawable.ic_play_white)));
                    // read frozenState == UNFROZEN ? @string/freeze_video : @string/resume_video
                    callMenuFreezevideoText = ((frozenStateUnfrozen) ? (callMenuFreezevideo.getResources().getString(R.string.freeze_video)) : (callMenuFreezevideo.getResources().getString(R.string.resume_video)));
                }
            }
            // Shared pointer: true selects the sharedpointer_off label, and false or null selects
            // sharedpointer_on. The icon is built later because it also depends on the main peer's
            // video.
            if ((dirtyFlags & 0x601000L) != 0) {
                    if (callFragmentViewModel != null) {
                        // read callFragmentViewModel.isSharedPointerEnabled
                        callFragmentViewModelIsSharedPointerEnabled = callFragmentViewModel.isSharedPointerEnabled();
                    }
                updateLiveDataRegistration(12, callFragmentViewModelIsSharedPointerEnabled);

                if (callFragmentViewModelIsSharedPointerEnabled != null) {
                    // read callFragmentViewModel.isSharedPointerEnabled.getValue()
                    sharedPointerEnabledValue = callFragmentViewModelIsSharedPointerEnabled.getValue();
                }
                boolean callFragmentViewModelIsSharedPointerEnabledBoolean = ViewDataBinding.safeUnbox(sharedPointerEnabledValue);

                    if((dirtyFlags & 0x1000000000L) != 0) {
                        if(callFragmentViewModelIsSharedPointerEnabledBoolean) {
                                dirtyFlags |= 0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000000L;
                        }
                    }
                    if((dirtyFlags & 0x601000L) != 0) {
                        if(callFragmentViewModelIsSharedPointerEnabledBoolean) {
                                dirtyFlagsLocal_1 |= 0x400L;
                        }
                        else {
                                dirtyFlagsLocal_1 |= 0x200L;
                        }
                    }
                    if((dirtyFlags & 0x800000000L) != 0) {
                        if(callFragmentViewModelIsSharedPointerEnabledBoolean) {
                                dirtyFlagsLocal_1 |= 0x40000L;
                        }
                        else {
                                dirtyFlagsLocal_1 |= 0x20000L;
                        }
                    }

                // read callFragmentViewModel.isSharedPointerEnabled.getValue() ? @string/sharedpointer_off : @string/sharedpointer_on
                callMenuSharedPointerText = ((callFragmentViewModelIsSharedPointerEnabledBoolean) ? (callMenuSharedPointer.getResources().getString(R.string.sharedpointer_off)) : (callMenuSharedPointer.getResources().getString(R.string.sharedpointer_on)));
            }
            // Navigation mode: true selects navigationmode_off, and false or null selects
            // navigationmode_on. Its icon also needs the video and frozen states and is built
            // later.
            if ((dirtyFlags & 0x608000L) != 0) {
                    if (callFragmentViewModel != null) {
                        // read callFragmentViewModel.navigationModeState
                        callFragmentViewModelNavigationModeState = callFragmentViewModel.getNavigationModeState();
                    }
                updateLiveDataRegistration(15, callFragmentViewModelNavigationModeState);

                if (callFragmentViewModelNavigationModeState != null) {
                    // read callFragmentViewModel.navigationModeState.getValue()
                    navigationModeStateValue = callFragmentViewModelNavigationModeState.getValue();
                }
                boolean callFragmentViewModelNavigationModeStateBoolean = ViewDataBinding.safeUnbox(navigationModeStateValue);

                    if((dirtyFlags & 0x608000L) != 0) {
                        if(callFragmentViewModelNavigationModeStateBoolean) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                    if((dirtyFlagsLocal_1 & 0x10L) != 0) {
                        if(callFragmentViewModelNavigationModeStateBoolean) {
                                dirtyFlags |= 0x1000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000L;
                        }
                    }
                    if((dirtyFlagsLocal_1 & 0x8L) != 0) {
                        if(callFragmentViewModelNavigationModeStateBoolean) {
                                dirtyFlagsLocal_1 |= 0x10000L;
                        }
                        else {
                                dirtyFlagsLocal_1 |= 0x8000L;
                        }
                    }

                // read callFragmentViewModel.navigationModeState.getValue() ? @string/navigationmode_off : @string/navigationmode_on
                callMenuNavigationModeText = ((callFragmentViewModelNavigationModeStateBoolean) ? (callMenuNavigationMode.getResources().getString(R.string.navigationmode_off)) : (callMenuNavigationMode.getResources().getString(R.string.navigationmode_on)));
            }
        }

        // camera selection is neither switching from back- nor from frontfacing
        boolean toggleCameraEnabled = false;
        // The local bit stands in for the backfacing test done earlier, so only the frontfacing
        // test is repeated here. Example: a null selection passes both tests and enables the
        // button.
        if (((dirtyFlags & 0x4000000000L) != 0) && (callActivityViewModelCameraSelectionValue != CallActivityViewModel.CameraSelection.SWITCHING_FROM_FRONTFACING)) {
            toggleCameraEnabled = true;
        }
        boolean caseViewModelCanAddDocumentsToCaseBoolean = false;
        // canAddDocumentsToCase is read only while a case is assigned (second-word bit 0x200000);
        // it is registered in slot 2 and unboxed with null as false.
        if ((dirtyFlagsLocal_1 & 0x200000L) != 0) {
                LiveData<Boolean> caseViewModelCanAddDocumentsToCase = null;
                if (caseViewModel != null) {
                    // read caseViewModel.canAddDocumentsToCase
                    caseViewModelCanAddDocumentsToCase = caseViewModel.getCanAddDocumentsToCase();
                }
            updateLiveDataRegistration(2, caseViewModelCanAddDocumentsToCase);

            Boolean caseViewModelCanAddDocumentsToCaseValue = null;
            if (caseViewModelCanAddDocumentsToCase != null) {
                // read caseViewModel.canAddDocumentsToCase.getValue()
                caseViewModelCanAddDocumentsToCaseValue = caseViewModelCanAddDocumentsToCase.getValue();
            }
            caseViewModelCanAddDocumentsToCaseBoolean = ViewDataBinding.safeUnbox(caseViewModelCanAddDocumentsToCaseValue);
        }
        UserEntity.UserType selfUserType = null;
        boolean selfIsInternal = false;
        // The user type is read only while the left side is open (second-word bit 0x1).
        // selfIsInternal is true only for UserType.INTERNAL, and any null link in the chain gives
        // false.
        if ((dirtyFlagsLocal_1 & 0x1L) != 0) {
                if (callLogic != null) {
                    // read callLogic.sessionManager
                    callLogicSessionManager = callLogic.getSessionManager();
                }
                if (callLogicSessionManager != null) {
                    // read callLogic.sessionManager.getSelfEntity()
                    callLogicSessionManagerSelfEntity = callLogicSessionManager.getSelfEntity();
                }
                if (callLogicSessionManagerSelfEntity != null) {
                    // read callLogic.sessionManager.getSelfEntity().getUserType()
                    selfUserType = callLogicSessionManagerSelfEntity.getUserType();
                }
            // read callLogic.sessionManager.getSelfEntity().getUserType() == INTERNAL
            selfIsInternal = (selfUserType) == (UserEntity.UserType.INTERNAL);
        }
        boolean mainPeerIsSelfAndNotFrozen = false;
        // Bit 0x100000000 means the main peer is the own user. The frozen state is read again
        // because a callLogic change alone does not enter the frozen-state block, whose mask lacks
        // the callLogic bit. Here null counts as not frozen, since the test is against FROZEN
        // rather than UNFROZEN.
        if ((dirtyFlags & 0x100000000L) != 0) {
                if (callFragmentViewModel != null) {
                    // read callFragmentViewModel.frozenState
                    callFragmentViewModelFrozenState = callFragmentViewModel.getFrozenState();
                }
            updateLiveDataRegistration(11, callFragmentViewModelFrozenState);

            if (callFragmentViewModelFrozenState != null) {
                // read callFragmentViewModel.frozenState.getValue()
                frozenStateValue = callFragmentViewModelFrozenState.getValue();
            }
            mainPeerIsSelfAndNotFrozen = (frozenStateValue) != (CallActivityViewModel.FrozenState.FROZEN);
        }
        // Outside its mask the value is forced to false; inside it, a peer that is not the own
        // user also gives false. A true result sets second-word bit 0x4 to refresh the video state
        // below.
        if ((dirtyFlags & 0x700c10L) != 0) {
            if (!mainPeerIsSelf) {
                mainPeerIsSelfAndNotFrozen = false;
            }
            if((dirtyFlags & 0x700c10L) != 0) {
                if(mainPeerIsSelfAndNotFrozen) {
                        dirtyFlagsLocal_1 |= 0x4L;
                }
                else {
                        dirtyFlagsLocal_1 |= 0x2L;
                }
            }
        }
        else {
            mainPeerIsSelfAndNotFrozen = false;
        }
        // Second half of the toggle-camera rule: a selection equal to SWITCHING_FROM_BACKFACING
        // disables the button. Outside the camera mask the value is false and is not written to
        // the view.
        if ((dirtyFlags & 0x440040L) != 0) {
            if (!cameraNotSwitchingFromBackfacing) {
                toggleCameraEnabled = false;
            }
            if((dirtyFlags & 0x440040L) != 0) {
                if(toggleCameraEnabled) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        else {
            toggleCameraEnabled = false;
        }
        boolean caseButtonsVisible = false;
        // The case and screenshot buttons are visible only when the left side is open and the own
        // user is INTERNAL. Example: open with a non-INTERNAL user gives false, and closed gives
        // false without reading the user type.
        if (((dirtyFlags & 0x520002L) != 0) && (menuViewModelLeftSideOpenedBoolean)) {
            caseButtonsVisible = selfIsInternal;
        }
        // The result is "case id null OR canAddDocumentsToCase". A true result sets second-word
        // bit 0x100000, which makes the next step read the user type again.
        if ((dirtyFlags & 0x79440cL) != 0) {
            // no case assigned yet: documents may always be added
            if (callLogicAssignedCaseIdIsNull) {
                caseViewModelCanAddDocumentsToCaseBoolean = true;
            }
            if((dirtyFlags & 0x79440cL) != 0) {
                if(caseViewModelCanAddDocumentsToCaseBoolean) {
                        dirtyFlagsLocal_1 |= 0x100000L;
                }
                else {
                        dirtyFlagsLocal_1 |= 0x80000L;
                }
            }
        }
        else {
            caseViewModelCanAddDocumentsToCaseBoolean = false;
        }
        // The user type is read again because the earlier read runs only while the left side is
        // open. With a null self entity, the test falls back to any type read earlier in this
        // pass, or to null, which gives false.
        if ((dirtyFlagsLocal_1 & 0x100000L) != 0) {
                if (callLogic != null) {
                    // read callLogic.sessionManager
                    callLogicSessionManager = callLogic.getSessionManager();
                }
                if (callLogicSessionManager != null) {
                    // read callLogic.sessionManager.getSelfEntity()
                    callLogicSessionManagerSelfEntity = callLogicSessionManager.getSelfEntity();
                }
            selfIsInternal = ((callLogicSessionManagerSelfEntity != null) ? (callLogicSessionManagerSelfEntity.getUserType()) : (selfUserType)) == (UserEntity.UserType.INTERNAL);
        }
        // Second-word bit 0x4 (own peer, not frozen) re-reads the main peer and its video state,
        // because a callLogic change can make the peer count as own without entering the
        // video-state block, whose mask lacks the callLogic bit.
        if ((dirtyFlagsLocal_1 & 0x4L) != 0) {
                if (callFragmentViewModel != null) {
                    // read callFragmentViewModel.mainPeer
                    callFragmentViewModelMainPeer = callFragmentViewModel.getMainPeer();
                }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 10, callFragmentViewModelMainPeer);

                if (callFragmentViewModelMainPeer != null) {
                    // read callFragmentViewModel.mainPeer.getValue()
                    mainPeerValue = callFragmentViewModelMainPeer.getValue();
                }
            // Fallbacks: with a null peer the video LiveData found earlier is kept, and with a
            // null LiveData the earlier value is kept; safeUnbox then maps null to false.
            LiveData<Boolean> mainPeerVideoStateReread = (mainPeerValue != null) ? (mainPeerValue.getVideoState()) : (mainPeerVideoState);
            updateLiveDataRegistration(4, mainPeerVideoStateReread);
            mainPeerVideoStateBoolean = ViewDataBinding.safeUnbox((mainPeerVideoStateReread != null) ? (mainPeerVideoStateReread.getValue()) : (mainPeerVideoStateValue));

                if((dirtyFlags & 0x601410L) != 0) {
                    if(mainPeerVideoStateBoolean) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if((dirtyFlags & 0x608c10L) != 0) {
                    if(mainPeerVideoStateBoolean) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
                }
        }
        Drawable callMenuLivezoomDrawable = null;
        // Bits 0x400000000000 and 0x200000000000 record the result. Example: the own peer with
        // video on but FROZEN gives the gray icon, and a remote peer always gives gray.
        if ((dirtyFlags & 0x700c10L) != 0) {
            // own peer, not frozen and video on
            boolean livezoomActive = ((mainPeerIsSelfAndNotFrozen) ? (mainPeerVideoStateBoolean) : (false));
            if((dirtyFlags & 0x700c10L) != 0) {
                if(livezoomActive) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
            // read livezoomActive ? @drawable/ic_image_zoomin_white : @drawable/ic_image_zoomin_gray
            callMenuLivezoomDrawable = ((livezoomActive) ? (AppCompatResources.getDrawable(this.callMenuLivezoom.getContext(), R.drawable.ic_image_zoomin_white)) : (AppCompatResources.getDrawable(this.callMenuLivezoom.getContext(), R.drawable.ic_image_zoomin_gray)));
        }
        // Narrows selfIsInternal to "INTERNAL and documents may be added"; from here on it is the
        // first screenshot condition. Bit 0x4000000000000 records it, so the main peer's presence
        // and media state are read next.
        if ((dirtyFlags & 0x79440cL) != 0) {
            if (!caseViewModelCanAddDocumentsToCaseBoolean) {
                selfIsInternal = false;
            }
            if((dirtyFlags & 0x79440cL) != 0) {
                if(selfIsInternal) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
        }
        else {
            selfIsInternal = false;
        }
        boolean mainPeerPresent = false;
        Drawable sharedPointerActiveDrawable = null;
        Drawable sharedPointerInactiveDrawable = null;
        // Re-reads values whose own blocks may not have run. The mask is the OR of the
        // internal-and-can-add bit, the video-on bit for navigation mode, and the two video bits
        // for the shared-pointer icons.
        if ((dirtyFlags & 0x404001800000000L) != 0) {
            // Main-peer presence is read again because the screenshot chain can become dirty
            // through case or user changes without the main-peer block running. Bit
            // 0x4000000000000000 (peer present) allows the peer's own media state to be read.
            if ((dirtyFlags & 0x4000000000000L) != 0) {
                StateFlow<ICallParticipant> mainPeerFlow = (callFragmentViewModel != null) ? (callFragmentViewModel.getMainPeer()) : (callFragmentViewModelMainPeer);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, mainPeerFlow);
                if (mainPeerFlow != null) {
                    // read callFragmentViewModel.mainPeer.getValue()
                    mainPeerValue = mainPeerFlow.getValue();
                }
                mainPeerPresent = (mainPeerValue) != (null);
                if((dirtyFlags & 0x4000000000000L) != 0) {
                    if(mainPeerPresent) {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                }
            }
            // The frozen state is needed for the navigation icon when video is on, but the
            // frozen-state block's mask lacks the navigation-mode bit; a navigation-mode change
            // alone therefore arrives here and re-reads it.
            if ((dirtyFlags & 0x400000000000000L) != 0) {
                LiveData<CallActivityViewModel.FrozenState> frozenState = (callFragmentViewModel != null) ? (callFragmentViewModel.getFrozenState()) : (callFragmentViewModelFrozenState);
                updateLiveDataRegistration(11, frozenState);
                if (frozenState != null) {
                    // read callFragmentViewModel.frozenState.getValue()
                    frozenStateValue = frozenState.getValue();
                }
                frozenStateUnfrozen = (frozenStateValue) == (CallActivityViewModel.FrozenState.UNFROZEN);
                if((dirtyFlags & 0x600800L) != 0) {
                    if(frozenStateUnfrozen) {
                            dirtyFlags |= 0x10000000L | 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L | 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x600c10L) != 0) {
                    if(frozenStateUnfrozen) {
                            dirtyFlagsLocal_1 |= 0x4000L;
                    }
                    else {
                            dirtyFlagsLocal_1 |= 0x2000L;
                    }
                }
            }
            // The shared-pointer state is re-read because the icon also changes with the main peer
            // or its video while the shared-pointer block, tied to its own bit, did not run. Video
            // on picks green or white, and video off picks lightgreen or gray, each by the pointer
            // state.
            if ((dirtyFlags & 0x1800000000L) != 0) {
                LiveData<Boolean> sharedPointerEnabled = (callFragmentViewModel != null) ? (callFragmentViewModel.isSharedPointerEnabled()) : (callFragmentViewModelIsSharedPointerEnabled);
                updateLiveDataRegistration(12, sharedPointerEnabled);
                boolean sharedPointerEnabledBoolean = ViewDataBinding.safeUnbox((sharedPointerEnabled != null) ? (sharedPointerEnabled.getValue()) : (sharedPointerEnabledValue));
                if((dirtyFlags & 0x1000000000L) != 0) {
                    if(sharedPointerEnabledBoolean) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
                if((dirtyFlags & 0x601000L) != 0) {
                    if(sharedPointerEnabledBoolean) {
                            dirtyFlagsLocal_1 |= 0x400L;
                    }
                    else {
                            dirtyFlagsLocal_1 |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x800000000L) != 0) {
                    if(sharedPointerEnabledBoolean) {
                            dirtyFlagsLocal_1 |= 0x40000L;
                    }
                    else {
                            dirtyFlagsLocal_1 |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x1000000000L) != 0) {
                    // read sharedPointerEnabled ? @drawable/ic_shared_pointer_green : @drawable/ic_shared_pointer_white
                    sharedPointerActiveDrawable = ((sharedPointerEnabledBoolean) ? (AppCompatResources.getDrawable(callMenuSharedPointer.getContext(), R.drawable.ic_shared_pointer_green)) : (AppCompatResources.getDrawable(callMenuSharedPointer.getContext(), R.drawable.ic_shared_pointer_white)));
                }
                if ((dirtyFlags & 0x800000000L) != 0) {
                    // read sharedPointerEnabled ? @drawable/ic_shared_pointer_lightgreen : @drawable/ic_shared_pointer_gray
                    sharedPointerInactiveDrawable = ((sharedPointerEnabledBoolean) ? (AppCompatResources.getDrawable(callMenuSharedPointer.getContext(), R.drawable.ic_shared_pointer_lightgreen)) : (AppCompatResources.getDrawable(callMenuSharedPointer.getContext(), R.drawable.ic_shared_pointer_gray)));
                }
            }
        }
        Drawable callMenuSharedPointerDrawable = null;
        // Example: video on with the pointer enabled gives ic_shared_pointer_green, video off with
        // the pointer enabled gives ic_shared_pointer_lightgreen, and a disabled pointer gives
        // white or gray.
        if ((dirtyFlags & 0x601410L) != 0) {
            callMenuSharedPointerDrawable = ((!mainPeerVideoStateBoolean) ? (sharedPointerInactiveDrawable) : (sharedPointerActiveDrawable));
        }
        boolean navigationModeAvailable = false;
        // Not frozen here means exactly UNFROZEN, so a null frozen state makes the mode
        // unavailable. Second-word bits 0x10 (available) and 0x8 (not available) select which icon
        // pair is built next.
        if ((dirtyFlags & 0x608c10L) != 0) {
            // video on and not frozen
            navigationModeAvailable = ((mainPeerVideoStateBoolean) ? (frozenStateUnfrozen) : (false));
            if((dirtyFlags & 0x608c10L) != 0) {
                if(navigationModeAvailable) {
                        dirtyFlagsLocal_1 |= 0x10L;
                }
                else {
                        dirtyFlagsLocal_1 |= 0x8L;
                }
            }
        }
        Drawable navigationModeActiveDrawable = null;
        Drawable navigationModeInactiveDrawable = null;
        // The navigation state is read again because its own block runs only for its own bit, the
        // view model or a full invalidation, while the icon also depends on the video and frozen
        // states. When available the icon is green for on and white for off; when unavailable it
        // is lightgreen or gray.
        if ((dirtyFlagsLocal_1 & 0x18L) != 0) {
                if (callFragmentViewModel != null) {
                    // read callFragmentViewModel.navigationModeState
                    callFragmentViewModelNavigationModeState = callFragmentViewModel.getNavigationModeState();
                }
            updateLiveDataRegistration(15, callFragmentViewModelNavigationModeState);
            boolean navigationModeStateBoolean = ViewDataBinding.safeUnbox((callFragmentViewModelNavigationModeState != null) ? (callFragmentViewModelNavigationModeState.getValue()) : (navigationModeStateValue));
            if((dirtyFlags & 0x608000L) != 0) {
                if(navigationModeStateBoolean) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if((dirtyFlagsLocal_1 & 0x10L) != 0) {
                if(navigationModeStateBoolean) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
            if((dirtyFlagsLocal_1 & 0x8L) != 0) {
                if(navigationModeStateBoolean) {
                        dirtyFlagsLocal_1 |= 0x10000L;
                }
                else {
                        dirtyFlagsLocal_1 |= 0x8000L;
                }
            }
            if ((dirtyFlagsLocal_1 & 0x10L) != 0) {
                // read navigationModeState ? @drawable/ic_navigation_mode_green : @drawable/ic_navigation_mode_white
                navigationModeActiveDrawable = ((navigationModeStateBoolean) ? (AppCompatResources.getDrawable(callMenuNavigationMode.getContext(), R.drawable.ic_navigation_mode_green)) : (AppCompatResources.getDrawable(callMenuNavigationMode.getContext(), R.drawable.ic_navigation_mode_white)));
            }
            if ((dirtyFlagsLocal_1 & 0x8L) != 0) {
                // read navigationModeState ? @drawable/ic_navigation_mode_lightgreen : @drawable/ic_navigation_mode_gray
                navigationModeInactiveDrawable = ((navigationModeStateBoolean) ? (AppCompatResources.getDrawable(callMenuNavigationMode.getContext(), R.drawable.ic_navigation_mode_lightgreen)) : (AppCompatResources.getDrawable(callMenuNavigationMode.getContext(), R.drawable.ic_navigation_mode_gray)));
            }
        }
        boolean mainPeerVideoOnAndUnfrozen = false;
        // Video on and UNFROZEN, the same test as navigation availability. Bit 0x4000000 marks
        // true and asks for the main peer's presence next.
        if ((dirtyFlags & 0x600c10L) != 0) {
            mainPeerVideoOnAndUnfrozen = ((frozenStateUnfrozen) ? (mainPeerVideoStateBoolean) : (false));
            if((dirtyFlags & 0x600c10L) != 0) {
                if(mainPeerVideoOnAndUnfrozen) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        Drawable callMenuNavigationModeDrawable = null;
        // Chooses between the two drawables built above. Example: video on, UNFROZEN and
        // navigation on give ic_navigation_mode_green, and video off with navigation on gives
        // ic_navigation_mode_lightgreen.
        if ((dirtyFlags & 0x608c10L) != 0) {
            callMenuNavigationModeDrawable = ((navigationModeAvailable) ? (navigationModeActiveDrawable) : (navigationModeInactiveDrawable));
        }
        // Presence is checked only when video is on and unfrozen, because freeze availability also
        // requires a peer.
        if ((dirtyFlags & 0x4000000L) != 0) {
            // read callFragmentViewModel.mainPeer.getValue() != null
            mainPeerPresent = (mainPeerValue) != (null);
            if((dirtyFlags & 0x4000000000000L) != 0) {
                if(mainPeerPresent) {
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
        }
        boolean freezeAvailable = false;
        // Freeze is available with a present main peer whose video is on and UNFROZEN; otherwise
        // bit 0x80000000000000 lets the next step test for FROZEN.
        if ((dirtyFlags & 0x600c10L) != 0) {
            freezeAvailable = ((mainPeerVideoOnAndUnfrozen) ? (mainPeerPresent) : (false));
            if((dirtyFlags & 0x600c10L) != 0) {
                if(freezeAvailable) {
                        dirtyFlags |= 0x100000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                }
            }
        }
        // True only when freezing is unavailable and the state is exactly FROZEN, so the button
        // stays enabled while frozen. Example: FROZEN gives enabled, video off with UNFROZEN gives
        // disabled, and a null state gives disabled.
        boolean frozenStateFrozen = ((dirtyFlags & 0x80000000000000L) != 0) && (frozenStateValue == CallActivityViewModel.FrozenState.FROZEN);
        boolean mainPeerRelaysVideo = false;
        // The own media state is read only for a present peer inside the internal-and-can-add
        // case. Slot 14 follows the current peer, and a null StreamConfig leaves relay video
        // false.
        if ((dirtyFlags & 0x4000000000000000L) != 0) {
                LiveData<ICallParticipant.StreamConfig> mainPeerOwnMediaState = null;
                if (mainPeerValue != null) {
                    // read callFragmentViewModel.mainPeer.getValue().getOwnMediaState()
                    mainPeerOwnMediaState = mainPeerValue.getOwnMediaState();
                }
            updateLiveDataRegistration(14, mainPeerOwnMediaState);

            ICallParticipant.StreamConfig mainPeerOwnMediaStateValue = null;
            if (mainPeerOwnMediaState != null) {
                // read callFragmentViewModel.mainPeer.getValue().getOwnMediaState().getValue()
                mainPeerOwnMediaStateValue = mainPeerOwnMediaState.getValue();
            }
            if (mainPeerOwnMediaStateValue != null) {
                mainPeerRelaysVideo = mainPeerOwnMediaStateValue.getRelayVideo();
            }
        }
        // Outside mask 0x600c10 the value is false, but in that case it is not written to the view
        // either.
        boolean callMenuFreezevideoEnabled = ((dirtyFlags & 0x600c10L) != 0) ? ((freezeAvailable) ? (true) : (frozenStateFrozen)) : (false);
        // Relay video counts only inside the internal-and-can-add case with a present peer;
        // otherwise any value from an earlier read is discarded.
        if (((dirtyFlags & 0x4000000000000L) == 0) || (!mainPeerPresent)) {
            mainPeerRelaysVideo = false;
        }
        // Applies the user and case condition once more and records the result; bit 0x100000000000
        // (relaying) is what permits the screenshot-state read.
        if ((dirtyFlags & 0x79440cL) != 0) {
            if (!selfIsInternal) {
                mainPeerRelaysVideo = false;
            }
            if((dirtyFlags & 0x79440cL) != 0) {
                if(mainPeerRelaysVideo) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
        }
        else {
            mainPeerRelaysVideo = false;
        }
        boolean screenShotNotProcessing = false;
        // The screenshot state is read and registered only when every other condition holds; a
        // null LiveData or value counts as not processing.
        if ((dirtyFlags & 0x100000000000L) != 0) {
                LiveData<CallActivityViewModel.ScreenShotState> callFragmentViewModelScreenShotState = null;
                if (callFragmentViewModel != null) {
                    // read callFragmentViewModel.screenShotState
                    callFragmentViewModelScreenShotState = callFragmentViewModel.getScreenShotState();
                }
            updateLiveDataRegistration(16, callFragmentViewModelScreenShotState);

            // read callFragmentViewModel.screenShotState.getValue() != SCREENSHOT_PROCESSING
            screenShotNotProcessing = ((callFragmentViewModelScreenShotState != null) ? (callFragmentViewModelScreenShotState.getValue()) : (null)) != (CallActivityViewModel.ScreenShotState.SCREENSHOT_PROCESSING);
        }
        // Screenshot enabled = (no case assigned or documents may be added) and INTERNAL user and
        // main peer present and relaying video and not processing. Example: with a case assigned
        // and canAddDocumentsToCase false, the button is disabled whatever the peer does.
        boolean callMenuScreenshotEnabledChanged = (dirtyFlags & 0x79440cL) != 0;
        boolean callMenuScreenshotEnabled = false;
        if (callMenuScreenshotEnabledChanged) {
            callMenuScreenshotEnabled = ((mainPeerRelaysVideo) ? (screenShotNotProcessing) : (false));
        }

        // batch finished
        if ((dirtyFlags & 0x400000L) != 0) {
            // These values depend on no variable, so they are set only on a full invalidation: the
            // six click listeners, the live-zoom label and the camera icon.
            this.callMenuAssignCallToCase.setOnClickListener(mCallback9);
            this.callMenuFreezevideo.setOnClickListener(mCallback7);
            DataBindingAdapters.setText(this.callMenuLivezoom, this.callMenuLivezoom.getResources().getString(R.string.zoom));
            this.callMenuPipMainMenu.setOnClickListener(mCallback10);
            this.callMenuScreenshot.setOnClickListener(mCallback6);
            this.callMenuStats.setOnClickListener(mCallback11);
            this.toggleCamera.setOnClickListener(mCallback8);
            DataBindingAdapters.setImageDrawable(this.toggleCamera, AppCompatResources.getDrawable(this.toggleCamera.getContext(), R.drawable.ic_camera_rotate_white));
        }
        // The case button's icon and label follow the assigned case id; its enabled state comes
        // separately from caseButtonEnabled.
        if ((dirtyFlags & 0x500008L) != 0) {
            DataBindingAdapters.setImageDrawable(this.callMenuAssignCallToCase, callMenuAssignCallToCaseDrawable);
            DataBindingAdapters.setText(this.callMenuAssignCallToCase, callMenuAssignCallToCaseText);
        }
        if ((dirtyFlags & 0x500080L) != 0) {
            DataBindingAdapters.setEnable(this.callMenuAssignCallToCase, callLogicCaseButtonEnabledBoolean);
        }
        // The case and screenshot buttons share one visibility that also needs an INTERNAL user,
        // which is why this mask has the callLogic bit, unlike the mask below.
        if ((dirtyFlags & 0x520002L) != 0) {
            VisibleBindingAdapterKt.setVisible(this.callMenuAssignCallToCase, caseButtonsVisible);
            VisibleBindingAdapterKt.setVisible(this.callMenuScreenshot, caseButtonsVisible);
        }
        if ((dirtyFlags & 0x440200L) != 0) {
            DataBindingAdapters.setImageDrawable(this.callMenuDeactivateVideo, callMenuDeactivateVideoDrawable);
            DataBindingAdapters.setText(this.callMenuDeactivateVideo, callMenuDeactivateVideoText);
        }
        // Nine buttons follow the open state directly; the visibility of the PiP main menu, stats
        // and root views is not set here.
        if ((dirtyFlags & 0x420002L) != 0) {
            VisibleBindingAdapterKt.setVisible(this.callMenuDeactivateVideo, menuViewModelLeftSideOpenedBoolean);
            VisibleBindingAdapterKt.setVisible(this.callMenuEndVideocallButton, menuViewModelLeftSideOpenedBoolean);
            VisibleBindingAdapterKt.setVisible(this.callMenuFlashlight, menuViewModelLeftSideOpenedBoolean);
            VisibleBindingAdapterKt.setVisible(this.callMenuFreezevideo, menuViewModelLeftSideOpenedBoolean);
            VisibleBindingAdapterKt.setVisible(this.callMenuLivezoom, menuViewModelLeftSideOpenedBoolean);
            VisibleBindingAdapterKt.setVisible(this.callMenuMute, menuViewModelLeftSideOpenedBoolean);
            VisibleBindingAdapterKt.setVisible(this.callMenuNavigationMode, menuViewModelLeftSideOpenedBoolean);
            VisibleBindingAdapterKt.setVisible(this.callMenuSharedPointer, menuViewModelLeftSideOpenedBoolean);
            VisibleBindingAdapterKt.setVisible(this.toggleCamera, menuViewModelLeftSideOpenedBoolean);
        }
        if ((dirtyFlags & 0x502000L) != 0) {
            DataBindingAdapters.setImageDrawable(this.callMenuFlashlight, callMenuFlashlightDrawable);
            DataBindingAdapters.setText(this.callMenuFlashlight, callMenuFlashlightText);
        }
        // Flashlight enabling follows support alone, not the current flashlight state.
        if ((dirtyFlags & 0x440100L) != 0) {
            DataBindingAdapters.setEnable(this.callMenuFlashlight, callActivityViewModelIsFlashlightSupportedBoolean);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            DataBindingAdapters.setImageDrawable(this.callMenuFreezevideo, callMenuFreezevideoDrawable);
            DataBindingAdapters.setText(this.callMenuFreezevideo, callMenuFreezevideoText);
        }
        // Enabled both when freezing is possible and when already FROZEN; the label and icon set
        // just above switch between freeze_video and resume_video.
        if ((dirtyFlags & 0x600c10L) != 0) {
            DataBindingAdapters.setEnable(this.callMenuFreezevideo, callMenuFreezevideoEnabled);
        }
        if ((dirtyFlags & 0x700c10L) != 0) {
            DataBindingAdapters.setImageDrawable(this.callMenuLivezoom, callMenuLivezoomDrawable);
        }
        if ((dirtyFlags & 0x440020L) != 0) {
            DataBindingAdapters.setImageDrawable(this.callMenuMute, callMenuMuteDrawable);
            DataBindingAdapters.setText(this.callMenuMute, callMenuMuteText);
        }
        // The navigation button takes its icon, enabled state and label from three separate masks,
        // so each is written only when its own inputs changed.
        if ((dirtyFlags & 0x608c10L) != 0) {
            DataBindingAdapters.setImageDrawable(this.callMenuNavigationMode, callMenuNavigationModeDrawable);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            DataBindingAdapters.setEnable(this.callMenuNavigationMode, canEnableNavigationModeBoolean);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            DataBindingAdapters.setText(this.callMenuNavigationMode, callMenuNavigationModeText);
        }
        // Written whenever any input of the screenshot chain changed, including a false result
        // from a pass where the chain stopped early.
        if (callMenuScreenshotEnabledChanged) {
            DataBindingAdapters.setEnable(this.callMenuScreenshot, callMenuScreenshotEnabled);
        }
        if ((dirtyFlags & 0x601410L) != 0) {
            DataBindingAdapters.setImageDrawable(this.callMenuSharedPointer, callMenuSharedPointerDrawable);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            DataBindingAdapters.setText(this.callMenuSharedPointer, callMenuSharedPointerText);
        }
        // The toggle-camera button is disabled while a camera switch in either direction is in
        // progress.
        if ((dirtyFlags & 0x440040L) != 0) {
            DataBindingAdapters.setEnable(this.toggleCamera, toggleCameraEnabled);
        }
    }

    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the source id given to each wrapper in the constructor; an id outside 1 to
        // 6 does nothing.
        switch(sourceId) {
            // Id 1 comes from mCallback6 on the screenshot button. The local copy means the null
            // check and the call see the same object even if a setter replaces the field in
            // between.
            case 1: {
                // localize variables for thread safety
                de.gartania.share.base.stop.CallFragmentViewModel callFragmentViewModel = mCallFragmentViewModel;
                if (callFragmentViewModel != null) {
                    callFragmentViewModel.screenShotClicked();
                }
                break;
            }
            // Id 2 comes from mCallback7 on the freeze-video button; this one call serves both its
            // freeze and resume labels.
            case 2: {
                // localize variables for thread safety
                de.gartania.share.base.stop.CallFragmentViewModel callFragmentViewModel = mCallFragmentViewModel;
                if (callFragmentViewModel != null) {
                    callFragmentViewModel.freezeVideoClicked();
                }
                break;
            }
            // Id 3 comes from mCallback8 on the toggle-camera button and goes to
            // CallActivityViewModel rather than the fragment view model.
            case 3: {
                // localize variables for thread safety
                de.gartania.share.base.stop.CallActivityViewModel callActivityViewModel = mCallActivityViewModel;
                if (callActivityViewModel != null) {
                    callActivityViewModel.toggleCameraClicked();
                }
                break;
            }
            // Id 4 comes from mCallback9 on the assign-call-to-case button, which is labelled
            // open_case once a case is assigned; both labels lead to this one call.
            case 4: {
                // localize variables for thread safety
                de.gartania.share.base.stop.CallFragmentViewModel callFragmentViewModel = mCallFragmentViewModel;
                if (callFragmentViewModel != null) {
                    callFragmentViewModel.onAssignCallToCaseClicked();
                }
                break;
            }
            // Id 5 comes from mCallback10 on the PiP main-menu button.
            case 5: {
                // localize variables for thread safety
                de.gartania.share.base.stop.CallFragmentViewModel callFragmentViewModel = mCallFragmentViewModel;
                if (callFragmentViewModel != null) {
                    callFragmentViewModel.openMainMenuInPIP();
                }
                break;
            }
            // Id 6 comes from mCallback11 on the stats button and, like the camera toggle, goes to
            // CallActivityViewModel.
            case 6: {
                // localize variables for thread safety
                de.gartania.share.base.stop.CallActivityViewModel callActivityViewModel = mCallActivityViewModel;
                if (callActivityViewModel != null) {
                    callActivityViewModel.toggleCallStats();
                }
                break;
            }
        }
    }
}

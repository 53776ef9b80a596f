/*
 * Binds the call screen: a container for the call's navigation fragment placed between two
 * included side-menu layouts, one left and one right. Four variables arrive through setters that
 * mark dirty bits: the call view model, the call model and the left and right menu view models.
 * LiveData and StateFlow values read from them are registered under local ids 1 to 5, and
 * onFieldChange treats ids 0 and 6 as the two included bindings, so their changes come back as
 * more dirty bits. executeBindings turns those bits into menu widths, fragment padding, menu
 * visibility and the variables passed to the included bindings, and then runs those bindings.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import de.gartania.share.base.stop.CallActivityViewModel;
import de.gartania.share.base.stop.CallModel;
import de.gartania.share.base.viewmodel.MenuViewModelLeft;
import de.gartania.share.base.viewmodel.MenuViewModelRight;
import de.gartania.share.mobile.BR;
import de.gartania.share.mobile.R;

public class ActivityCallBindingImpl extends ActivityCallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Layout index 1, the FrameLayout, holds two includes whose bindings land at indices 3
        // (left holder) and 4 (right holder) of the bindings array; no other view needs an id
        // lookup.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            1, new String[] {"mobile_menu_holder_left", "mobile_menu_holder_right"}, new int[] {3, 4}, new int[] {R.layout.mobile_menu_holder_left, R.layout.mobile_menu_holder_right});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of bound views: the root, the FrameLayout, the fragment container and
        // the two included roots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 reserves local observer ids 0 to 6, which match the cases handled in onFieldChange.
        super(bindingComponent, root, 7
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (de.gartania.share.mobile.databinding.MobileMenuHolderLeftBinding) bindings[3]
            , (de.gartania.share.mobile.databinding.MobileMenuHolderRightBinding) bindings[4]
            );
        this.callNavigationFragment.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering the included bindings lets a change inside them reach this binding's
        // onFieldChange.
        setContainedBinding(this.mobileLeftMenuHolder);
        setContainedBinding(this.mobileRightMenuHolder);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-refresh bit and appears in every mask in executeBindings; the
                // included bindings are invalidated as well, so they also rebind completely.
                mDirtyFlags = 0x800L;
        }
        mobileLeftMenuHolder.invalidateAll();
        mobileRightMenuHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either included binding counts as pending here, because executeBindings
        // runs those bindings after its own updates.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mobileLeftMenuHolder.hasPendingBindings()) {
            return true;
        }
        if (mobileRightMenuHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id that matches none of the four variables returns false.
        if (BR.callViewModel == variableId) {
            setCallViewModel((CallActivityViewModel) variable);
        }
        else if (BR.callLogic == variableId) {
            setCallLogic((CallModel) variable);
        }
        else if (BR.viewmodelRight == variableId) {
            setViewmodelRight((MenuViewModelRight) variable);
        }
        else if (BR.viewmodelLeft == variableId) {
            setViewmodelLeft((MenuViewModelLeft) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallViewModel(@Nullable CallActivityViewModel CallViewModel) {
        this.mCallViewModel = CallViewModel;
        synchronized(this) {
            // Bit 0x100 feeds only mask 0x900, so a new call view model is only handed on to the
            // right menu holder.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.callViewModel);
        super.requestRebind();
    }
    public void setCallLogic(@Nullable CallModel CallLogic) {
        this.mCallLogic = CallLogic;
        synchronized(this) {
            // Bit 0x80 lies in 0x884 and 0x880: the pip flow is read and registered again, and the
            // call model is passed to the right holder.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.callLogic);
        super.requestRebind();
    }
    public void setViewmodelRight(@Nullable MenuViewModelRight Viewmodel) {
        this.mViewmodelRight = Viewmodel;
        synchronized(this) {
            // Bit 0x200 reaches masks 0xa18, 0xa08 and 0xa00, which redo the right menu's padding,
            // width and view model.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewmodelRight);
        super.requestRebind();
    }
    public void setViewmodelLeft(@Nullable MenuViewModelLeft Viewmodel) {
        this.mViewmodelLeft = Viewmodel;
        synchronized(this) {
            // Bit 0x400 is the left-side counterpart and reaches masks 0xc22, 0xc02 and 0xc00.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewmodelLeft);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included bindings observe their own LiveData; a binding
        // with no lifecycle owner does not observe LiveData changes.
        super.setLifecycleOwner(lifecycleOwner);
        mobileLeftMenuHolder.setLifecycleOwner(lifecycleOwner);
        mobileRightMenuHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to one observed source; returning true asks for a rebind using the
        // bit that the handler set.
        switch (localFieldId) {
            case 0 :
                return onChangeMobileRightMenuHolder((de.gartania.share.mobile.databinding.MobileMenuHolderRightBinding) object, fieldId);
            case 1 :
                return onChangeViewmodelLeftMenuClosedSize((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeCallLogicPipModeEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelRightMenuClosedSize((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelRightMenuType((androidx.lifecycle.MutableLiveData<de.gartania.share.base.viewmodel.MenuTypeRight>) object, fieldId);
            case 5 :
                return onChangeViewmodelLeftMenuType((androidx.lifecycle.MutableLiveData<de.gartania.share.base.viewmodel.MenuTypeLeft>) object, fieldId);
            case 6 :
                return onChangeMobileLeftMenuHolder((de.gartania.share.mobile.databinding.MobileMenuHolderLeftBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMobileLeftMenuHolder(de.gartania.share.mobile.databinding.MobileMenuHolderLeftBinding MobileLeftMenuHolder, int fieldId) {
        // Only _all, meaning the whole observed value changed, sets the bit; notifications for a
        // specific field return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLeftMenuClosedSize(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelLeftMenuClosedSize, int fieldId) {
        // Bit 0x2 reaches masks 0xc22 and 0xc02, so a new left closed size redoes both the left
        // width and the left padding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRightMenuClosedSize(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelRightMenuClosedSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobileRightMenuHolder(de.gartania.share.mobile.databinding.MobileMenuHolderRightBinding MobileRightMenuHolder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 lies in 0xa18 but not in 0xa08: a new right menu type redoes the right padding and
     * leaves the width alone.
     */
    private boolean onChangeViewmodelRightMenuType(androidx.lifecycle.MutableLiveData<de.gartania.share.base.viewmodel.MenuTypeRight> ViewmodelRightMenuType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLeftMenuType(androidx.lifecycle.MutableLiveData<de.gartania.share.base.viewmodel.MenuTypeLeft> ViewmodelLeftMenuType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallLogicPipModeEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> CallLogicPipModeEnabled, int fieldId) {
        // Bit 0x4 touches only mask 0x884, which controls menu visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits that setters set during
            // this pass start another pass instead of vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelRightMenuClosedSize = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelLeftMenuClosedSize = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> callLogicPipModeEnabled = null;
        boolean callLogicPipModeEnabledValue = false;
        java.lang.Integer viewmodelLeftMenuClosedSizeValue = null;
        androidx.lifecycle.MutableLiveData<de.gartania.share.base.viewmodel.MenuTypeRight> viewmodelRightMenuType = null;
        androidx.lifecycle.MutableLiveData<de.gartania.share.base.viewmodel.MenuTypeLeft> viewmodelLeftMenuType = null;
        int callLogicPipModeEnabledValueViewGONEViewVISIBLE = 0;
        de.gartania.share.base.viewmodel.MenuTypeRight viewmodelRightMenuTypeValue = null;
        de.gartania.share.base.viewmodel.MenuTypeLeft viewmodelLeftMenuTypeValue = null;
        CallActivityViewModel callViewModel = mCallViewModel;
        java.lang.Integer viewmodelRightMenuClosedSizeValue = null;
        CallModel callLogic = mCallLogic;
        MenuViewModelRight viewmodelRight = mViewmodelRight;
        MenuViewModelLeft viewmodelLeft = mViewmodelLeft;

        if ((dirtyFlags & 0x884L) != 0) {

                if (callLogic != null) {
                    // read CallLogic.getPipModeEnabled()
                    callLogicPipModeEnabled = callLogic.getPipModeEnabled();
                }
                // Registering id 2 again on every pass moves the observer when callLogic is
                // replaced, and a null flow clears it; safeUnbox then turns a missing model or
                // null value into false, so the menus stay visible.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, callLogicPipModeEnabled);

                // read CallLogic.getPipModeEnabled().getValue()
                callLogicPipModeEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(callLogicPipModeEnabled != null ? callLogicPipModeEnabled.getValue() : null);

            if((dirtyFlags & 0x884L) != 0) {
                if(callLogicPipModeEnabledValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read CallLogic.getPipModeEnabled().getValue() ? View.GONE : View.VISIBLE
                callLogicPipModeEnabledValueViewGONEViewVISIBLE = callLogicPipModeEnabledValue ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0xa18 combines full refresh, a new right view model and changes to its menuType or
        // menuClosedSize LiveData; each of these reads both LiveData again and registers them
        // again under ids 3 and 4.
        if ((dirtyFlags & 0xa18L) != 0) {

                if (viewmodelRight != null) {
                    // read Viewmodel.menuClosedSize
                    viewmodelRightMenuClosedSize = viewmodelRight.getMenuClosedSize();
                    // read Viewmodel.menuType
                    viewmodelRightMenuType = viewmodelRight.getMenuType();
                }
                updateLiveDataRegistration(3, viewmodelRightMenuClosedSize);
                updateLiveDataRegistration(4, viewmodelRightMenuType);


                // A null view model or null LiveData leaves the value null, and the width and
                // padding calls below turn that into 0.
                if (viewmodelRightMenuClosedSize != null) {
                    // read Viewmodel.menuClosedSize.getValue()
                    viewmodelRightMenuClosedSizeValue = viewmodelRightMenuClosedSize.getValue();
                }
                if (viewmodelRightMenuType != null) {
                    // read Viewmodel.menuType.getValue()
                    viewmodelRightMenuTypeValue = viewmodelRightMenuType.getValue();
                }
        }
        // The left side mirrors the right, using mask 0xc22 and observer ids 1 and 5.
        if ((dirtyFlags & 0xc22L) != 0) {

                if (viewmodelLeft != null) {
                    // read Viewmodel.menuClosedSize
                    viewmodelLeftMenuClosedSize = viewmodelLeft.getMenuClosedSize();
                    // read Viewmodel.menuType
                    viewmodelLeftMenuType = viewmodelLeft.getMenuType();
                }
                updateLiveDataRegistration(1, viewmodelLeftMenuClosedSize);
                updateLiveDataRegistration(5, viewmodelLeftMenuType);


                if (viewmodelLeftMenuClosedSize != null) {
                    // read Viewmodel.menuClosedSize.getValue()
                    viewmodelLeftMenuClosedSizeValue = viewmodelLeftMenuClosedSize.getValue();
                }
                if (viewmodelLeftMenuType != null) {
                    // read Viewmodel.menuType.getValue()
                    viewmodelLeftMenuTypeValue = viewmodelLeftMenuType.getValue();
                }
        }
        // Example: the left closed-size LiveData emits 120, and onFieldChange with id 1 sets 0x2;
        // masks 0xc02 and 0xc22 then match, so the left holder width becomes 120 and the left
        // padding uses 120, while the right-side masks skip.
        if ((dirtyFlags & 0xc02L) != 0) {

            de.gartania.share.mobile.utils.DataBindingAdapters.setCustomLayoutWidth(this.mobileLeftMenuHolder.getRoot(), viewmodelLeftMenuClosedSizeValue != null ? viewmodelLeftMenuClosedSizeValue : 0);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            de.gartania.share.mobile.utils.DataBindingAdapters.setCustomLayoutWidth(this.mobileRightMenuHolder.getRoot(), viewmodelRightMenuClosedSizeValue != null ? viewmodelRightMenuClosedSizeValue : 0);
        }
        // The included bindings receive their variables here, before executeBindingsOn below, so
        // they bind with current values; the right holder alone also receives the call view model,
        // the call model and the right menu view model.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.mobileLeftMenuHolder.setViewmodel(viewmodelLeft);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            this.mobileRightMenuHolder.setCallViewModel(callViewModel);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            this.mobileRightMenuHolder.setCallLogic(callLogic);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.mobileRightMenuHolder.setMenuViewModelRight(viewmodelRight);
        }
        if ((dirtyFlags & 0xc22L) != 0) {

            // The padding depends on both the type and the size of the left menu, which is why its
            // mask 0xc22 is wider than the width's 0xc02.
            de.gartania.share.mobile.utils.DataBindingAdapters.setCallNavigationFragmentPaddingLeft(this.callNavigationFragment, viewmodelLeftMenuTypeValue, viewmodelLeftMenuClosedSizeValue != null ? viewmodelLeftMenuClosedSizeValue : 0);
        }
        if ((dirtyFlags & 0xa18L) != 0) {

            de.gartania.share.mobile.utils.DataBindingAdapters.setCallNavigationFragmentPaddingRight(this.callNavigationFragment, viewmodelRightMenuTypeValue, viewmodelRightMenuClosedSizeValue != null ? viewmodelRightMenuClosedSizeValue : 0);
        }
        if ((dirtyFlags & 0x884L) != 0) {

            // When pip mode is true, both menu holders are hidden with View.GONE; when it is false
            // they are shown with View.VISIBLE.
            this.mobileLeftMenuHolder.getRoot().setVisibility(callLogicPipModeEnabledValueViewGONEViewVISIBLE);
            this.mobileRightMenuHolder.getRoot().setVisibility(callLogicPipModeEnabledValueViewGONEViewVISIBLE);
        }
        // The included bindings run last, so they use the variables just passed to them.
        executeBindingsOn(mobileLeftMenuHolder);
        executeBindingsOn(mobileRightMenuHolder);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x800; the
     * mapping below names each bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mobileRightMenuHolder
        flag 1 (0x2L): viewmodelLeft.menuClosedSize
        flag 2 (0x4L): callLogic.pipModeEnabled
        flag 3 (0x8L): viewmodelRight.menuClosedSize
        flag 4 (0x10L): viewmodelRight.menuType
        flag 5 (0x20L): viewmodelLeft.menuType
        flag 6 (0x40L): mobileLeftMenuHolder
        flag 7 (0x80L): callLogic
        flag 8 (0x100L): callViewModel
        flag 9 (0x200L): viewmodelRight
        flag 10 (0x400L): viewmodelLeft
        flag 11 (0x800L): null
        flag 12 (0x1000L): View.VISIBLE
        flag 13 (0x2000L): View.GONE
    flag mapping end*/
}

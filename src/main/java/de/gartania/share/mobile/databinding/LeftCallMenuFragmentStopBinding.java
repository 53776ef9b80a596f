/*
 * Exposes the views of the left call menu layout as final fields and holds the five objects that
 * layout's expressions read: a call activity view model, a call fragment view model, a call model,
 * a cases view model and a left menu view model. A subclass supplies the setters that store these
 * objects. The getters only return what was last stored, so each is null until its setter runs.
 * The static inflate and bind methods create or attach an instance through ViewDataBinding, using
 * the default binding component unless the caller passes one.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.base.stop.CallActivityViewModel;
import de.gartania.share.base.stop.CallFragmentViewModel;
import de.gartania.share.base.stop.CallModel;
import de.gartania.share.base.viewmodel.CasesViewModel;
import de.gartania.share.base.viewmodel.MenuViewModelLeft;
import de.gartania.share.mobile.R;
import de.gartania.share.mobile.utils.ShareMenuOptionButton;

public abstract class LeftCallMenuFragmentStopBinding extends ViewDataBinding {
    public final ShareMenuOptionButton callMenuAssignCallToCase;

    public final ShareMenuOptionButton callMenuDeactivateVideo;

    public final ShareMenuOptionButton callMenuEndVideocallButton;

    public final ShareMenuOptionButton callMenuFlashlight;

    public final ShareMenuOptionButton callMenuFreezevideo;

    public final ShareMenuOptionButton callMenuLivezoom;

    public final ShareMenuOptionButton callMenuMute;

    public final ShareMenuOptionButton callMenuNavigationMode;

    public final ShareMenuOptionButton callMenuPipMainMenu;

    public final ShareMenuOptionButton callMenuScreenshot;

    public final ShareMenuOptionButton callMenuSharedPointer;

    public final ShareMenuOptionButton callMenuStats;

    /**
     * The layout's own LinearLayout, handed in by the subclass. It is unrelated to the ViewGroup
     * parameter also named root in the inflate methods.
     */
    public final LinearLayout root;

    public final ShareMenuOptionButton toggleCamera;

    /**
     * Backing fields that the subclass setters write and the getters below return. Each stays null
     * until its setter is called.
     */
    protected CallActivityViewModel mCallActivityViewModel;

    protected CallFragmentViewModel mCallFragmentViewModel;

    protected CallModel mCallLogic;

    protected CasesViewModel mCaseViewModel;

    protected MenuViewModelLeft mMenuViewModel;

    /**
     * The subclass calls this once the layout's views are mapped. Each view argument is stored as
     * is in its public field, and _localFieldCount tells the base class how many observable slots
     * to track.
     */
    protected LeftCallMenuFragmentStopBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ShareMenuOptionButton callMenuAssignCallToCase,
            ShareMenuOptionButton callMenuDeactivateVideo,
            ShareMenuOptionButton callMenuEndVideocallButton,
            ShareMenuOptionButton callMenuFlashlight, ShareMenuOptionButton callMenuFreezevideo,
            ShareMenuOptionButton callMenuLivezoom, ShareMenuOptionButton callMenuMute,
            ShareMenuOptionButton callMenuNavigationMode,
            ShareMenuOptionButton callMenuPipMainMenu, ShareMenuOptionButton callMenuScreenshot,
            ShareMenuOptionButton callMenuSharedPointer, ShareMenuOptionButton callMenuStats,
            LinearLayout root, ShareMenuOptionButton toggleCamera) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callMenuAssignCallToCase = callMenuAssignCallToCase;
        this.callMenuDeactivateVideo = callMenuDeactivateVideo;
        this.callMenuEndVideocallButton = callMenuEndVideocallButton;
        this.callMenuFlashlight = callMenuFlashlight;
        this.callMenuFreezevideo = callMenuFreezevideo;
        this.callMenuLivezoom = callMenuLivezoom;
        this.callMenuMute = callMenuMute;
        this.callMenuNavigationMode = callMenuNavigationMode;
        this.callMenuPipMainMenu = callMenuPipMainMenu;
        this.callMenuScreenshot = callMenuScreenshot;
        this.callMenuSharedPointer = callMenuSharedPointer;
        this.callMenuStats = callMenuStats;
        this.root = root;
        this.toggleCamera = toggleCamera;
    }

    public static LeftCallMenuFragmentStopBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Resolves the default binding component and passes through to the four-argument form. The
        // new hierarchy takes its layout parameters from root and is added to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LeftCallMenuFragmentStopBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public CallActivityViewModel getCallActivityViewModel() {
        return mCallActivityViewModel;
    }

    public CallFragmentViewModel getCallFragmentViewModel() {
        return mCallFragmentViewModel;
    }

    public CallModel getCallLogic() {
        return mCallLogic;
    }

    public CasesViewModel getCaseViewModel() {
        return mCaseViewModel;
    }

    public MenuViewModelLeft getMenuViewModel() {
        return mMenuViewModel;
    }

    public abstract void setCallActivityViewModel(
            CallActivityViewModel callActivityViewModel);

    public abstract void setCallFragmentViewModel(
            CallFragmentViewModel callFragmentViewModel);

    public abstract void setCallLogic(CallModel callLogic);

    public abstract void setCaseViewModel(CasesViewModel caseViewModel);

    public abstract void setMenuViewModel(MenuViewModelLeft menuViewModel);

    @Deprecated
    public static LeftCallMenuFragmentStopBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the fixed layout resource and returns the binding that ViewDataBinding builds
        // for it, typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.left_call_menu_fragment_stop,
                root, attachToRoot, component);
    }

    @Deprecated
    public static LeftCallMenuFragmentStopBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.left_call_menu_fragment_stop, null,
                false, component);
    }

    @Deprecated
    public static LeftCallMenuFragmentStopBinding bind(View view,
            Object component) {
        // The cast holds only for a view inflated from the left_call_menu_fragment_stop layout,
        // because the layout id passed here selects which binding is built.
        return (LeftCallMenuFragmentStopBinding) bind(component, view, R.layout.left_call_menu_fragment_stop);
    }

    public static LeftCallMenuFragmentStopBinding bind(View view) {
        // Same as the two-argument form, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}

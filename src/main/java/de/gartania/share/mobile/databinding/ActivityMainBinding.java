/*
 * Binds the activity_main layout. The constructor looks up each view once by id and wraps the
 * included left-menu holder in its own binding; most setters then push their value straight into
 * views. Only the toolbar's visibility follows a LiveData. setMenuViewModel marks the binding
 * dirty and asks for a rebind, and executeBindings reads menuViewModel.isToolbarVisible(),
 * registers it as observed field 0 and applies its value. Later changes to that value come back
 * through onFieldChange, which starts the cycle again. setVariable routes the BR ids to the four
 * setters.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.BR;
import de.gartania.share.mobile.R;

/** Binding for activity_main; the layout's binding expressions are not part of the sources, so it holds its views and variables (noInternet shows the no-wifi banner, menuViewModel.isToolbarVisible the toolbar; viewmodelLeft goes on to the included left menu holder). */
public class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
  @NonNull
  public final android.view.View leftMenuSpace;
  @NonNull
  public final com.google.android.material.navigation.NavigationView leftMenuView;
  @NonNull
  public final com.google.android.material.navigation.NavigationView leftMenuViewBottom;
  @NonNull
  public final com.google.android.material.navigation.NavigationView leftMenuViewMiddle;
  @NonNull
  public final com.google.android.material.navigation.NavigationView leftMenuViewTop;
  @NonNull
  public final de.gartania.share.mobile.databinding.MobileMenuHolderLeftBinding mobileLeftMenuHolder;
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;
  @Nullable
  protected de.gartania.share.base.viewmodel.MobileMenuViewModel mMenuViewModel;
  @Nullable
  protected Boolean mNoInternet;
  @Nullable
  protected de.gartania.share.base.viewmodel.TopStatusBarViewModel mTopStatusBarViewModel;
  @Nullable
  protected de.gartania.share.base.viewmodel.MenuViewModelLeft mViewmodelLeft;

  public ActivityMainBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // One observable field: field 0 is menuViewModel.isToolbarVisible.
    super(bindingComponent, root, 1);
    // findViewById returns null for an id that is not in the inflated tree, so each field relies
    // on activity_main containing that id.
    this.container = root.findViewById(R.id.container);
    this.drawerLayout = root.findViewById(R.id.drawer_layout);
    this.leftMenuSpace = root.findViewById(R.id.left_menu_space);
    this.leftMenuView = root.findViewById(R.id.left_menu_view);
    this.leftMenuViewBottom = root.findViewById(R.id.left_menu_view_bottom);
    this.leftMenuViewMiddle = root.findViewById(R.id.left_menu_view_middle);
    this.leftMenuViewTop = root.findViewById(R.id.left_menu_view_top);
    // The included layout's root is wrapped with its own binding so that setViewmodelLeft can
    // forward the view model to it.
    this.mobileLeftMenuHolder = de.gartania.share.mobile.databinding.MobileMenuHolderLeftBinding.bind(root.findViewById(R.id.mobile_left_menu_holder));
    this.toolbar = root.findViewById(R.id.toolbar);
    // Tagging the root with this binding lets DataBindingUtil.bind on the same view return this
    // instance instead of building a second one.
    setRootTag(root);
  }

  public void setMenuViewModel(@Nullable de.gartania.share.base.viewmodel.MobileMenuViewModel menuViewModel) {
    this.mMenuViewModel = menuViewModel;
    // The new view model is not applied here: invalidateAll marks the binding dirty and schedules
    // executeBindings, which then reads the toolbar flag from it.
    invalidateAll();
  }

  @Nullable
  public de.gartania.share.base.viewmodel.MobileMenuViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  public void setNoInternet(@Nullable Boolean noInternet) {
    this.mNoInternet = noInternet;
    // Only Boolean.TRUE shows the banner; null and FALSE both set it GONE. The banner is not held
    // in a field, so it is looked up again on every call.
    getRoot().findViewById(R.id.no_wifi_banner).setVisibility(Boolean.TRUE.equals(noInternet) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Boolean getNoInternet() {
    return mNoInternet;
  }

  public void setTopStatusBarViewModel(@Nullable de.gartania.share.base.viewmodel.TopStatusBarViewModel topStatusBarViewModel) {
    // Stored only; nothing in this class reads it back for a view.
    this.mTopStatusBarViewModel = topStatusBarViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.TopStatusBarViewModel getTopStatusBarViewModel() {
    return mTopStatusBarViewModel;
  }

  public void setViewmodelLeft(@Nullable de.gartania.share.base.viewmodel.MenuViewModelLeft viewmodelLeft) {
    this.mViewmodelLeft = viewmodelLeft;
    // Passes the same value, null included, to the included holder, so its bindings change
    // together with this variable.
    mobileLeftMenuHolder.setViewmodel(viewmodelLeft);
  }

  @Nullable
  public de.gartania.share.base.viewmodel.MenuViewModelLeft getViewmodelLeft() {
    return mViewmodelLeft;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true once an id matches one of the four variables and false for any other id. A
    // value of the wrong type under a matching id fails the cast with ClassCastException.
    if (BR.menuViewModel == variableId) { setMenuViewModel((de.gartania.share.base.viewmodel.MobileMenuViewModel) variable); return true; }
    if (BR.noInternet == variableId) { setNoInternet((Boolean) variable); return true; }
    if (BR.topStatusBarViewModel == variableId) { setTopStatusBarViewModel((de.gartania.share.base.viewmodel.TopStatusBarViewModel) variable); return true; }
    if (BR.viewmodelLeft == variableId) { setViewmodelLeft((de.gartania.share.base.viewmodel.MenuViewModelLeft) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Index 0 is the toolbar LiveData registered in executeBindings. Returning true after setting
    // the dirty flag tells the base class to schedule a rebind.
    if (localFieldId == 0) {
      synchronized (this) { mDirty = true; }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before the values are read, so a change that arrives while this method
    // runs sets it again and is not lost.
    synchronized (this) { mDirty = false; }
    androidx.lifecycle.LiveData<Boolean> toolbarVisible = mMenuViewModel == null ? null : mMenuViewModel.isToolbarVisible();
    // Moves the observer to the current LiveData. With null the old registration is dropped, so a
    // replaced view model no longer drives the toolbar.
    updateLiveDataRegistration(0, toolbarVisible);
    // android:visibility="@{menuViewModel.isToolbarVisible ? View.VISIBLE : View.GONE}"; shown until the view model says otherwise
    Boolean visible = toolbarVisible == null ? null : toolbarVisible.getValue();
    // A null view model or a null value leaves the toolbar as it is. For example, false gives GONE
    // and true gives VISIBLE.
    if (visible != null) toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true from construction until the first executeBindings run, and again after any
    // invalidateAll or observed change.
    synchronized (this) { return mDirty; }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirty = true; }
    requestRebind();
  }

  /**
   * Starts true so the first pass always runs; every read and write happens under this binding's
   * lock.
   */
  private boolean mDirty = true;

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

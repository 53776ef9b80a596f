/*
 * Holds the extra-peers container of the small call layout and two view-model variables that are
 * stored but never applied to any view. Callers reach the container through rlExtraPeers and set
 * the variables either by setter or by BR id. Only the getters read the variables back, so setting
 * them changes nothing on screen.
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

/** Binding for extrapeers_view_small_stop; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ExtrapeersViewSmallStopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlExtraPeers;
  @Nullable
  protected Object mCallViewModel;
  @Nullable
  protected Object mMenuViewModelRight;

  /**
   * A local field count of 0 means no observable is watched, so onFieldChange returning false is
   * consistent. Changes inside the view models never trigger a rebind.
   */
  public ExtrapeersViewSmallStopBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.rlExtraPeers = root.findViewById(R.id.rl_extra_peers);
    setRootTag(root);
  }

  public void setCallViewModel(@Nullable Object callViewModel) {
    this.mCallViewModel = callViewModel;
  }

  @Nullable
  public Object getCallViewModel() {
    return mCallViewModel;
  }

  public void setMenuViewModelRight(@Nullable Object menuViewModelRight) {
    this.mMenuViewModelRight = menuViewModelRight;
  }

  @Nullable
  public Object getMenuViewModelRight() {
    return mMenuViewModelRight;
  }

  /**
   * Returns true only for callViewModel and menuViewModelRight. Any other id, such as one declared
   * by a different layout, returns false and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.callViewModel == variableId) { setCallViewModel((Object) variable); return true; }
    if (BR.menuViewModelRight == variableId) { setMenuViewModelRight((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  /**
   * DataBindingUtil inflates extrapeers_view_small_stop and returns the binding created for that
   * layout. attachToRoot true with a null root still yields an unattached view.
   */
  @NonNull
  public static ExtrapeersViewSmallStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.extrapeers_view_small_stop, root, attachToRoot);
  }

  @NonNull
  public static ExtrapeersViewSmallStopBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.extrapeers_view_small_stop, null, false);
  }

  public static ExtrapeersViewSmallStopBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

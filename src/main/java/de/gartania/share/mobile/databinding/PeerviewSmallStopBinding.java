/*
 * Wraps the small peer view layout and exposes its SurfaceViewRenderer as svrPeer. It has the same
 * four variables as the large peer view: an ICallParticipant plus call logic, call view model and
 * right menu view model held as Object. Instances come from DataBindingUtil through the public
 * constructor. Setters only store references for their getters, and with executeBindings empty and
 * no pending bindings, setting a participant does not change the renderer.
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

/** Binding for peerview_small_stop; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class PeerviewSmallStopBinding extends ViewDataBinding {
  @NonNull
  public final org.webrtc.SurfaceViewRenderer svrPeer;
  /**
   * Declared as Object, so any value fits and readers must cast the getter's result themselves;
   * the same applies to mCallViewModel and mMenuViewModelRight.
   */
  @Nullable
  protected Object mCallLogic;
  @Nullable
  protected de.gartania.share.base.stop.ICallParticipant mCallParticipant;
  @Nullable
  protected Object mCallViewModel;
  @Nullable
  protected Object mMenuViewModelRight;

  public PeerviewSmallStopBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The renderer is found by id once. Because the field is final, a renderer swapped into the
    // tree later is not seen, and this binding never initialises or releases it.
    this.svrPeer = root.findViewById(R.id.svr_peer);
    setRootTag(root);
  }

  public void setCallLogic(@Nullable Object callLogic) {
    this.mCallLogic = callLogic;
  }

  @Nullable
  public Object getCallLogic() {
    return mCallLogic;
  }

  public void setCallParticipant(@Nullable de.gartania.share.base.stop.ICallParticipant callParticipant) {
    this.mCallParticipant = callParticipant;
  }

  @Nullable
  public de.gartania.share.base.stop.ICallParticipant getCallParticipant() {
    return mCallParticipant;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The checks run in order, and the first matching id stores the value and returns true.
    // Casting to Object cannot fail, so only a non-ICallParticipant value for BR.callParticipant
    // throws. Example: setVariable(BR.menuViewModelRight, null) clears mMenuViewModelRight and
    // returns true.
    if (BR.callLogic == variableId) { setCallLogic((Object) variable); return true; }
    if (BR.callParticipant == variableId) { setCallParticipant((de.gartania.share.base.stop.ICallParticipant) variable); return true; }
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

  @NonNull
  public static PeerviewSmallStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.peerview_small_stop, root, attachToRoot);
  }

  @NonNull
  public static PeerviewSmallStopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params are not generated until the caller adds
    // it to a container.
    return DataBindingUtil.inflate(inflater, R.layout.peerview_small_stop, null, false);
  }

  public static PeerviewSmallStopBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

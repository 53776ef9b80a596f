/*
 * Binds bottom_dialog_peer_option_menu. The constructor finds the three option buttons and the
 * close icon by id. The two variables, callFragmentViewModel and callParticipant, are stored
 * without effect on any view, so button state and click handling are left to whoever holds the
 * public fields. With nothing observed, the rebind hooks are empty.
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

/** Binding for bottom_dialog_peer_option_menu; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class BottomDialogPeerOptionMenuBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnMuteAllButThisParticipant;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnMuteParticipant;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnSetToMainView;
  @NonNull
  public final android.widget.ImageView ivCloseBottomDialogPeerOptionMenu;
  @Nullable
  protected Object mCallFragmentViewModel;
  @Nullable
  protected Object mCallParticipant;

  public BottomDialogPeerOptionMenuBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero observed fields, matching the empty onFieldChange and executeBindings.
    super(bindingComponent, root, 0);
    this.btnMuteAllButThisParticipant = root.findViewById(R.id.btn_mute_all_but_this_participant);
    this.btnMuteParticipant = root.findViewById(R.id.btn_mute_participant);
    this.btnSetToMainView = root.findViewById(R.id.btn_set_to_main_view);
    this.ivCloseBottomDialogPeerOptionMenu = root.findViewById(R.id.iv_close_bottom_dialog_peer_option_menu);
    setRootTag(root);
  }

  public void setCallFragmentViewModel(@Nullable Object callFragmentViewModel) {
    // Stored only; setting it does not change any of the buttons.
    this.mCallFragmentViewModel = callFragmentViewModel;
  }

  @Nullable
  public Object getCallFragmentViewModel() {
    return mCallFragmentViewModel;
  }

  public void setCallParticipant(@Nullable Object callParticipant) {
    // Stored only, independently of callFragmentViewModel, so the two may be set in either order.
    this.mCallParticipant = callParticipant;
  }

  @Nullable
  public Object getCallParticipant() {
    return mCallParticipant;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Checks the two ids in turn and returns false if neither matches; any object type is
    // accepted.
    if (BR.callFragmentViewModel == variableId) { setCallFragmentViewModel((Object) variable); return true; }
    if (BR.callParticipant == variableId) { setCallParticipant((Object) variable); return true; }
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
    // Always false, because neither setter marks the binding dirty.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static BottomDialogPeerOptionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return DataBindingUtil.inflate(inflater, R.layout.bottom_dialog_peer_option_menu, root, attachToRoot);
  }

  @NonNull
  public static BottomDialogPeerOptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_dialog_peer_option_menu, null, false);
  }

  public static BottomDialogPeerOptionMenuBinding bind(@NonNull View view) {
    // A view that is already tagged returns its existing binding instead of a new one.
    return DataBindingUtil.bind(view);
  }
}

/*
 * Builds one row of the guest list from three untyped variables. setGuest is the only setter that
 * touches a view: it casts the guest to GuestEntity and writes a display name into
 * tvGuestItemName. setCallModel and setCallViewModel only store their object. setVariable routes
 * the three ids to these setters, so an object of another type passed as the guest fails with
 * ClassCastException inside setGuest.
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

/** Binding for guest_list_item: a waiting guest's name with the admit and reject buttons. */
public class GuestListItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnGuestItemAdmit;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnGuestItemReject;
  @NonNull
  public final android.widget.TextView tvGuestItemName;
  @Nullable
  protected Object mCallModel;
  @Nullable
  protected Object mCallViewModel;
  /**
   * Held as Object, so the guest's type is only checked by the cast in setGuest.
   */
  @Nullable
  protected Object mGuest;

  public GuestListItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.btnGuestItemAdmit = root.findViewById(R.id.btn_guest_item_admit);
    this.btnGuestItemReject = root.findViewById(R.id.btn_guest_item_reject);
    this.tvGuestItemName = root.findViewById(R.id.tv_guest_item_name);
    setRootTag(root);
  }

  public void setCallModel(@Nullable Object callModel) {
    this.mCallModel = callModel;
  }

  @Nullable
  public Object getCallModel() {
    return mCallModel;
  }

  public void setCallViewModel(@Nullable Object callViewModel) {
    this.mCallViewModel = callViewModel;
  }

  @Nullable
  public Object getCallViewModel() {
    return mCallViewModel;
  }

  public void setGuest(@Nullable Object guest) {
    this.mGuest = guest;
    // the row shows the guest's name, else the name the guest entered with
    de.gartania.share.base.data.room.entity.GuestEntity g = (de.gartania.share.base.data.room.entity.GuestEntity) guest;
    // First and last names are joined with a space and trimmed, and a missing part counts as
    // empty. First "Ana" with last null gives "Ana", and both null give "".
    String name = g == null ? null : ((g.getFirstName() == null ? "" : g.getFirstName()) + " " + (g.getLastName() == null ? "" : g.getLastName())).trim();
    // An empty joined name falls back to getUsername. A null guest leaves name null, which is
    // passed on as is and clears the text.
    tvGuestItemName.setText(name == null || !name.isEmpty() ? name : g.getUsername());
  }

  @Nullable
  public Object getGuest() {
    return mGuest;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.callModel == variableId) { setCallModel((Object) variable); return true; }
    if (BR.callViewModel == variableId) { setCallViewModel((Object) variable); return true; }
    // Each setter is called with the raw object, so the guest's type check happens only inside
    // setGuest.
    if (BR.guest == variableId) { setGuest((Object) variable); return true; }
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
  public static GuestListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.guest_list_item, root, attachToRoot);
  }

  @NonNull
  public static GuestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.guest_list_item, null, false);
  }

  public static GuestListItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

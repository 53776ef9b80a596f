/*
 * Exposes three views of the guest_list layout: the guest list view, the admit-all text view and
 * the cancel text view. It also holds two untyped variables for the call model and the call view
 * model. The constructor finds the three views once by id. The setters only keep their object, so
 * filling the list and handling clicks on the two text views are left to whoever holds this
 * binding. setVariable routes the two ids and returns false for any other.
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

/** Binding for guest_list; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class GuestListBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvGuestList;
  @NonNull
  public final android.widget.TextView tvAdmitAll;
  @NonNull
  public final android.widget.TextView tvCancelButton;
  @Nullable
  protected Object mCallModel;
  @Nullable
  protected Object mCallViewModel;

  /**
   * Zero local fields: nothing is observed, so onFieldChange is never asked to schedule a rebind.
   */
  public GuestListBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.rvGuestList = root.findViewById(R.id.rv_guest_list);
    this.tvAdmitAll = root.findViewById(R.id.tv_admit_all);
    this.tvCancelButton = root.findViewById(R.id.tv_cancel_button);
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.callModel == variableId) { setCallModel((Object) variable); return true; }
    if (BR.callViewModel == variableId) { setCallViewModel((Object) variable); return true; }
    // False tells the caller the id is not a variable of this layout.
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
  public static GuestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // its layout params.
    return DataBindingUtil.inflate(inflater, R.layout.guest_list, root, attachToRoot);
  }

  @NonNull
  public static GuestListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.guest_list, null, false);
  }

  public static GuestListBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Binds the add_call_participants_dialog layout. The constructor finds the search field, the clear
 * icon, the participant list and the title by id, and the single contactsViewModel variable is
 * only stored. No field is observed and no view is driven from a variable, so the rebind hooks do
 * nothing. Callers wire the views themselves through the public fields.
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

/** Binding for add_call_participants_dialog; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class AddCallParticipantsDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchContacts;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvParticipantSelection;
  @NonNull
  public final android.widget.TextView tvTitle;
  @Nullable
  protected Object mContactsViewModel;

  public AddCallParticipantsDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero observed fields, which is why onFieldChange has no index to handle and always returns
    // false.
    super(bindingComponent, root, 0);
    this.etSearchContacts = root.findViewById(R.id.et_search_contacts);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.rvParticipantSelection = root.findViewById(R.id.rv_participant_selection);
    this.tvTitle = root.findViewById(R.id.tv_title);
    setRootTag(root);
  }

  public void setContactsViewModel(@Nullable Object contactsViewModel) {
    // Typed as Object, so any value is accepted; it is stored without touching a view.
    this.mContactsViewModel = contactsViewModel;
  }

  @Nullable
  public Object getContactsViewModel() {
    return mContactsViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for BR.contactsViewModel; for any other id it returns false.
    if (BR.contactsViewModel == variableId) { setContactsViewModel((Object) variable); return true; }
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
    // Always false because nothing here is ever marked dirty, so a request to run pending bindings
    // finds no work.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static AddCallParticipantsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return DataBindingUtil.inflate(inflater, R.layout.add_call_participants_dialog, root, attachToRoot);
  }

  @NonNull
  public static AddCallParticipantsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the root element are not resolved against
    // any container.
    return DataBindingUtil.inflate(inflater, R.layout.add_call_participants_dialog, null, false);
  }

  public static AddCallParticipantsDialogBinding bind(@NonNull View view) {
    // Expects a view that was inflated from add_call_participants_dialog; a view that is already
    // tagged gets its existing binding back.
    return DataBindingUtil.bind(view);
  }
}

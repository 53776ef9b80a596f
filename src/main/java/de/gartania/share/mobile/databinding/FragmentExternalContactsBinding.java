/*
 * Holds the external contacts tab's search field, clear icon and list, and connects the search
 * field to the contact view model's searchQueryExternal in both directions directly in code.
 * Typing pushes text into that LiveData through a text watcher installed in setContactViewModel.
 * An observer copies LiveData values back into the field. The observer needs both a view model and
 * a lifecycle owner, so it is attached by whichever of setContactViewModel and setLifecycleOwner
 * completes the pair.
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

/** Binding for fragment_external_contacts; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentExternalContactsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etExternalSearchContacts;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView lvExternalContacts;

  @Nullable
  protected de.gartania.share.base.viewmodel.ContactViewModel mContactViewModel;

  /**
   * The local field count is 0 because nothing is observed through the base class, which is why
   * onFieldChange and executeBindings have nothing to do. The layout must contain all three ids,
   * since findViewById returns null for a missing id despite the NonNull fields.
   */
  public FragmentExternalContactsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.etExternalSearchContacts = root.findViewById(R.id.et_external_search_contacts);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.lvExternalContacts = root.findViewById(R.id.lv_external_contacts);
    // setRootTag ties this binding to the root view so DataBindingUtil can find it again from that
    // view.
    setRootTag(root);
  }

  public void setContactViewModel(@Nullable de.gartania.share.base.viewmodel.ContactViewModel contactViewModel) {
    this.mContactViewModel = contactViewModel;
    // A null view model is stored, but no watcher and no observer are installed for it.
    if (contactViewModel == null) return;
    // the layout's binding: the search field writes searchQueryExternal (two-way, as the internal tab's)
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etExternalSearchContacts, null,
        (text, start, before, count) -> contactViewModel.getSearchQueryExternal().setValue(text.toString()), null, null);
    observeSearchQuery();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // The owner is stored before observeSearchQuery runs, so the observer attaches here when the
    // view model was set first.
    observeSearchQuery();
  }

  /** The search field shows searchQueryExternal. */
  private void observeSearchQuery() {
    androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
    // Returns until both the owner and the view model exist; the observer is bound to the owner's
    // lifecycle.
    if (owner == null || mContactViewModel == null) return;
    mContactViewModel.getSearchQueryExternal().observe(owner, text -> {
      // Writes only when the texts differ, because setText fires the watcher, which sets the
      // LiveData again. For example, typing "ab" sets "ab"; the observer then sees "ab" equal to
      // the field and stops instead of echoing the value back.
      if (!String.valueOf(text).equals(etExternalSearchContacts.getText().toString())) etExternalSearchContacts.setText(text);
    });
  }

  @Nullable
  public de.gartania.share.base.viewmodel.ContactViewModel getContactViewModel() {
    return mContactViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for contactViewModel; any other id returns false, telling the caller the
    // layout has no such variable.
    if (BR.contactViewModel == variableId) { setContactViewModel((de.gartania.share.base.viewmodel.ContactViewModel) variable); return true; }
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
  public static FragmentExternalContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_external_contacts, root, attachToRoot);
  }

  @NonNull
  public static FragmentExternalContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_external_contacts, null, false);
  }

  public static FragmentExternalContactsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

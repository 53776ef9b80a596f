/*
 * Binds add_participants_dialog. The constructor finds nine views by id, and the two variables act
 * on views directly from their setters rather than through executeBindings. maxParticipantsReached
 * shows or hides the limit text. participantViewModel joins the search field to the view model's
 * searchQueryParticipants: the field is first filled from the current query, then every edit is
 * written back. No field is observed, so the rebind hooks do nothing.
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

/** Binding for add_participants_dialog; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class AddParticipantsDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etAddParticipants;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final android.widget.LinearLayout llAddParticipants;
  @NonNull
  public final android.widget.LinearLayout llAssignee;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvAddParticipants;
  @NonNull
  public final android.widget.TextView tvAssignee;
  @NonNull
  public final android.widget.TextView tvMaxParticipants;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.view.View vRemoveParticipant;
  @Nullable
  protected Object mMaxParticipantsReached;
  @Nullable
  protected Object mParticipantViewModel;

  public AddParticipantsDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero observed fields; both variables act through their setters instead.
    super(bindingComponent, root, 0);
    this.etAddParticipants = root.findViewById(R.id.et_add_participants);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.llAddParticipants = root.findViewById(R.id.ll_add_participants);
    this.llAssignee = root.findViewById(R.id.ll_assignee);
    this.rvAddParticipants = root.findViewById(R.id.rv_add_participants);
    this.tvAssignee = root.findViewById(R.id.tv_assignee);
    this.tvMaxParticipants = root.findViewById(R.id.tv_max_participants);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.vRemoveParticipant = root.findViewById(R.id.v_remove_participant);
    setRootTag(root);
  }

  public void setMaxParticipantsReached(@Nullable Object maxParticipantsReached) {
    this.mMaxParticipantsReached = maxParticipantsReached;
    // Only Boolean.TRUE shows the notice. null, FALSE or any non-Boolean object, such as the
    // string "true", set it GONE, which also frees its space in the layout.
    tvMaxParticipants.setVisibility(Boolean.TRUE.equals(maxParticipantsReached) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Object getMaxParticipantsReached() {
    return mMaxParticipantsReached;
  }

  public void setParticipantViewModel(@Nullable Object participantViewModel) {
    this.mParticipantViewModel = participantViewModel;
    // A null value or another type is stored without touching the search field, and no new watcher
    // is attached.
    if (participantViewModel instanceof de.gartania.share.base.viewmodel.ParticipantViewModel) {
      // The search field writes its text into participantViewModel.searchQueryParticipants.
      androidx.lifecycle.MutableLiveData<String> query = ((de.gartania.share.base.viewmodel.ParticipantViewModel) participantViewModel).getSearchQueryParticipants();
      // The field is filled before the watcher is attached, so on the first call this initial text
      // is not written back into the query. A null query value shows an empty field.
      etAddParticipants.setText(query.getValue());
      // The adapter replaces the watcher it attached to this field before, so repeated calls do
      // not stack listeners. Each change stores the whole text, for example "a" and then "an"
      // while typing. setValue works only on the main thread, which is where text callbacks run.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etAddParticipants, null, (s, start, before, count) -> query.setValue(s.toString()), null, null);
    }
  }

  @Nullable
  public Object getParticipantViewModel() {
    return mParticipantViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.maxParticipantsReached == variableId) { setMaxParticipantsReached((Object) variable); return true; }
    // Both setters take Object, so no cast can fail; unknown ids return false.
    if (BR.participantViewModel == variableId) { setParticipantViewModel((Object) variable); return true; }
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
    // Always false: nothing is marked dirty, because all view updates happen at once in the
    // setters.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static AddParticipantsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root, so root must then be non-null.
    return DataBindingUtil.inflate(inflater, R.layout.add_participants_dialog, root, attachToRoot);
  }

  @NonNull
  public static AddParticipantsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.add_participants_dialog, null, false);
  }

  public static AddParticipantsDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

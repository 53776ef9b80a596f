/*
 * Keeps two text views of the create-call screen showing the start and end times held by a
 * CallsTimelineViewModel, and exposes the screen's other views for the caller to drive. Setting
 * that view model marks the binding dirty and asks for a rebind. executeBindings then reads the
 * two LiveData, registers them as observed local fields 0 and 1, and writes their current values
 * into the text views. A later change to either LiveData arrives in onFieldChange, which marks the
 * binding dirty again so that the next pass copies the new text. The auth view model is only
 * stored.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.BR;
import de.gartania.share.mobile.R;

/** Binding for fragment_create_call: its views, and the chosen start and end times from the calls timeline view model. */
public class FragmentCreateCallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etCallName;
  @NonNull
  public final android.widget.ImageButton ibAddContact;
  @NonNull
  public final android.widget.ImageButton ibAddGuest;
  @NonNull
  public final android.widget.ImageButton ibCallEndTime;
  @NonNull
  public final android.widget.ImageButton ibCallStartTime;
  @NonNull
  public final android.widget.ImageButton ibSubmit;
  @NonNull
  public final android.widget.LinearLayout llCreateCall;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvParticipants;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilCallName;
  @NonNull
  public final android.widget.TextView tvMaxParticipants;
  @NonNull
  public final android.widget.TextView tvTooManyParticipants;
  @NonNull
  public final android.widget.TextView tvCallStartTime;
  @NonNull
  public final android.widget.TextView tvCallEndTime;
  @Nullable
  protected Object mCallsTimelineViewModel;
  @Nullable
  protected Object mAuthViewModel;

  public FragmentCreateCallBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // The count of 2 reserves the two observable slots that executeBindings fills with the start
    // and end LiveData.
    super(bindingComponent, root, 2);
    this.tvCallStartTime = root.findViewById(R.id.tv_call_start_time);
    this.tvCallEndTime = root.findViewById(R.id.tv_call_end_time);
    this.etCallName = root.findViewById(R.id.et_call_name);
    this.ibAddContact = root.findViewById(R.id.ib_add_contact);
    this.ibAddGuest = root.findViewById(R.id.ib_add_guest);
    this.ibCallEndTime = root.findViewById(R.id.ib_call_end_time);
    this.ibCallStartTime = root.findViewById(R.id.ib_call_start_time);
    this.ibSubmit = root.findViewById(R.id.ib_submit);
    this.llCreateCall = root.findViewById(R.id.ll_create_call);
    this.rvParticipants = root.findViewById(R.id.rv_participants);
    this.tilCallName = root.findViewById(R.id.til_call_name);
    this.tvMaxParticipants = root.findViewById(R.id.tv_max_participants);
    this.tvTooManyParticipants = root.findViewById(R.id.tv_too_many_participants);
  }

  public void setCallsTimelineViewModel(@Nullable Object callsTimelineViewModel) {
    this.mCallsTimelineViewModel = callsTimelineViewModel;
    // The flag is written under the binding's lock because hasPendingBindings and executeBindings
    // read and clear it under the same lock.
    synchronized (this) { mDirtyFlags = 1; }
    requestRebind();
  }

  @Nullable
  public Object getCallsTimelineViewModel() {
    return mCallsTimelineViewModel;
  }

  public void setAuthViewModel(@Nullable Object authViewModel) {
    // Stored only: it sets no dirty flag, requests no rebind, and no binding reads it.
    this.mAuthViewModel = authViewModel;
  }

  @Nullable
  public Object getAuthViewModel() {
    return mAuthViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Each known id goes to its setter and returns true. An unknown id returns false, which tells
    // the caller that the variable is not part of this layout.
    if (BR.callsTimelineViewModel == variableId) { setCallsTimelineViewModel(variable); return true; }
    if (BR.authViewModel == variableId) { setAuthViewModel(variable); return true; }
    return false;
  }

  // the chosen start and end times (callsTimelineViewModel.callStartTime, .callEndTime, local fields 0 and 1)
  private long mDirtyFlags = 1;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Observed LiveData report their changes with BR._all, so only that id marks the binding
    // dirty. Returning true tells the base class to schedule a rebind. For example, when the
    // start-time LiveData gets a new value, the flag goes from 0 to 1 and the next pass copies
    // that value into tvCallStartTime.
    if (fieldId != BR._all) return false;
    synchronized (this) { mDirtyFlags = 1; }
    return true;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before the values are read. A change that lands while this pass runs
    // therefore sets it back to 1 and is not lost.
    synchronized (this) { mDirtyFlags = 0; }
    de.gartania.share.base.viewmodel.CallsTimelineViewModel viewModel = (de.gartania.share.base.viewmodel.CallsTimelineViewModel) mCallsTimelineViewModel;
    // With no view model both LiveData are null. That drops both registrations below and blanks
    // both text views.
    androidx.lifecycle.LiveData<String> start = viewModel != null ? viewModel.getCallStartTime() : null;
    androidx.lifecycle.LiveData<String> end = viewModel != null ? viewModel.getCallEndTime() : null;
    // Registering again on every pass swaps the observed LiveData when a different view model has
    // been set.
    updateLiveDataRegistration(0, start);
    updateLiveDataRegistration(1, end);
    // getValue can still be null before the view model holds a time, and the text view then shows
    // empty text.
    tvCallStartTime.setText(start != null ? start.getValue() : null);
    tvCallEndTime.setText(end != null ? end.getValue() : null);
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction, because the flag starts at 1, until the first executeBindings clears
    // it.
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 1; }
    requestRebind();
  }

  @NonNull
  public static FragmentCreateCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Builds the binding directly with its constructor on what the inflater returns, without going
    // through DataBindingUtil.
    return new FragmentCreateCallBinding(null, inflater.inflate(R.layout.fragment_create_call, root, attachToRoot));
  }

  @NonNull
  public static FragmentCreateCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}

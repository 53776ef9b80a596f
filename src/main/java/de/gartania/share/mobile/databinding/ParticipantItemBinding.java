/*
 * Abstract base for the participant item layout. It stores a ParticipantEntity and a
 * ContactViewModel and exposes no view fields. The setters are abstract, so the object returned by
 * inflateInternal or bind is a concrete subclass. getParticipant and getContactViewModel return
 * only what that subclass writes into the protected fields. Every factory without a component
 * argument forwards to the deprecated overload, passing DataBindingUtil.getDefaultComponent().
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.R;

public abstract class ParticipantItemBinding extends ViewDataBinding {
  @Nullable
  protected de.gartania.share.base.data.room.entity.ParticipantEntity mParticipant;
  @Nullable
  protected de.gartania.share.base.viewmodel.ContactViewModel mContactViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged, as the number of observable slots the
   * subclass tracks.
   */
  protected ParticipantItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation must assign mParticipant, otherwise getParticipant keeps returning the old
   * value or null.
   */
  public abstract void setParticipant(@Nullable de.gartania.share.base.data.room.entity.ParticipantEntity participant);

  @Nullable
  public de.gartania.share.base.data.room.entity.ParticipantEntity getParticipant() {
    return mParticipant;
  }

  /**
   * The same rule holds here: an implementation must write mContactViewModel for
   * getContactViewModel to see the value.
   */
  public abstract void setContactViewModel(@Nullable de.gartania.share.base.viewmodel.ContactViewModel contactViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ContactViewModel getContactViewModel() {
    return mContactViewModel;
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ParticipantItemBinding>inflateInternal(inflater, R.layout.participant_item, root, attachToRoot, component);
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ParticipantItemBinding>inflateInternal(inflater, R.layout.participant_item, null, false, component);
  }

  public static ParticipantItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParticipantItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. The layout id tells
    // the component which binding class to build for the view.
    return (ParticipantItemBinding)bind(component, view, R.layout.participant_item);
  }
}

/*
 * Abstract binding for a chat participant row. It holds six views: the content and info
 * containers, the department and name texts, the user image holder and a separator. It also
 * declares two variables, a ParticipantEntity and a ContactViewModel, whose setters a subclass
 * supplies. The getters return the protected fields, and all factories resolve through
 * ViewDataBinding with list_item_chat_participant and a binding component.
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

public abstract class ListItemChatParticipantBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout llContent;
  @NonNull
  public final android.widget.LinearLayout llInformation;
  @NonNull
  public final android.widget.TextView tvDepartment;
  @NonNull
  public final android.widget.TextView tvUserName;
  @NonNull
  public final android.widget.RelativeLayout userImage;
  /**
   * Typed as a plain View, so only generic View calls such as setVisibility apply to it.
   */
  @NonNull
  public final android.view.View vNavigationBarSeparator;
  /**
   * Both variables stay null until their subclass setters run, so getParticipant and
   * getContactViewModel may return null.
   */
  @Nullable
  protected de.gartania.share.base.data.room.entity.ParticipantEntity mParticipant;
  @Nullable
  protected de.gartania.share.base.viewmodel.ContactViewModel mContactViewModel;

  /**
   * Each view argument is stored as given; the caller that builds the subclass finds them in the
   * layout.
   */
  protected ListItemChatParticipantBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout llContent, android.widget.LinearLayout llInformation, android.widget.TextView tvDepartment, android.widget.TextView tvUserName, android.widget.RelativeLayout userImage, android.view.View vNavigationBarSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.llInformation = llInformation;
    this.tvDepartment = tvDepartment;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
    this.vNavigationBarSeparator = vNavigationBarSeparator;
  }

  /**
   * Implemented by the subclass, which stores the participant in mParticipant.
   */
  public abstract void setParticipant(@Nullable de.gartania.share.base.data.room.entity.ParticipantEntity participant);

  @Nullable
  public de.gartania.share.base.data.room.entity.ParticipantEntity getParticipant() {
    return mParticipant;
  }

  /**
   * Backs mContactViewModel in the same way as setParticipant.
   */
  public abstract void setContactViewModel(@Nullable de.gartania.share.base.viewmodel.ContactViewModel contactViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ContactViewModel getContactViewModel() {
    return mContactViewModel;
  }

  @NonNull
  public static ListItemChatParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what selects the concrete subclass that is returned.
    return ViewDataBinding.<ListItemChatParticipantBinding>inflateInternal(inflater, R.layout.list_item_chat_participant, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Never attached, because parent is null and attach is false.
    return ViewDataBinding.<ListItemChatParticipantBinding>inflateInternal(inflater, R.layout.list_item_chat_participant, null, false, component);
  }

  public static ListItemChatParticipantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatParticipantBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding found for this layout id, so a view from another layout fails the
    // cast.
    return (ListItemChatParticipantBinding)bind(component, view, R.layout.list_item_chat_participant);
  }
}

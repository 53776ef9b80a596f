/*
 * Abstract base for the participant list row. It exposes seven views, among them a cancel image,
 * user name and department texts, a user image container and a separator. It also stores a
 * UserEntity, an AuthViewModel and a ParticipantViewModel. The views arrive through the protected
 * constructor already found, so a subclass looks them up and passes them in. The three setters are
 * abstract, and the getters read protected fields that the subclass must write. The factories
 * forward to the deprecated component overloads with the default component, and ViewDataBinding
 * builds the instance for participant_list_item.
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

public abstract class ParticipantListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ibCancel;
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
  @NonNull
  public final android.view.View vNavigationBarSeparator;
  @Nullable
  protected de.gartania.share.base.data.room.entity.UserEntity mUserEntity;
  @Nullable
  protected de.gartania.share.base.viewmodel.AuthViewModel mAuthViewModel;
  @Nullable
  protected de.gartania.share.base.viewmodel.ParticipantViewModel mParticipantViewModel;

  /**
   * Arguments are assigned to the final fields by position. Swapping two of the same type, such as
   * tvDepartment and tvUserName or llContent and userImage, compiles but wires the wrong views.
   */
  protected ParticipantListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ibCancel, android.widget.RelativeLayout llContent, android.widget.LinearLayout llInformation, android.widget.TextView tvDepartment, android.widget.TextView tvUserName, android.widget.RelativeLayout userImage, android.view.View vNavigationBarSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibCancel = ibCancel;
    this.llContent = llContent;
    this.llInformation = llInformation;
    this.tvDepartment = tvDepartment;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
    this.vNavigationBarSeparator = vNavigationBarSeparator;
  }

  /**
   * An implementation has to set mUserEntity; getUserEntity only reads that field.
   */
  public abstract void setUserEntity(@Nullable de.gartania.share.base.data.room.entity.UserEntity userEntity);

  @Nullable
  public de.gartania.share.base.data.room.entity.UserEntity getUserEntity() {
    return mUserEntity;
  }

  public abstract void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel authViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  /**
   * As with the other setters, getParticipantViewModel returns only what the implementation stores
   * in mParticipantViewModel.
   */
  public abstract void setParticipantViewModel(@Nullable de.gartania.share.base.viewmodel.ParticipantViewModel participantViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ParticipantViewModel getParticipantViewModel() {
    return mParticipantViewModel;
  }

  @NonNull
  public static ParticipantListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // For a list row, passing the parent with attachToRoot false keeps the row's XML layout params
    // without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParticipantListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ParticipantListItemBinding>inflateInternal(inflater, R.layout.participant_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ParticipantListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParticipantListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the row's XML layout params are not generated, so width and height fall back
    // to what its eventual container assigns.
    return ViewDataBinding.<ParticipantListItemBinding>inflateInternal(inflater, R.layout.participant_list_item, null, false, component);
  }

  public static ParticipantListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParticipantListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast turns ViewDataBinding.bind's base-type result into this class. The layout id
    // selects which binding the component builds for the view.
    return (ParticipantListItemBinding)bind(component, view, R.layout.participant_list_item);
  }
}

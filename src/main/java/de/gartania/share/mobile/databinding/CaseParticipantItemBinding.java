/*
 * Holds a case participant row: an expert badge card, an options icon, a content container,
 * department and user-name texts, a user image container and a separator. It has two variables, a
 * nullable Boolean expert flag and a participant UserEntity. The abstract setters are left to an
 * implementation, and the getters return the protected fields. Factories inflate or bind
 * R.layout.case_participant_item through ViewDataBinding.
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

public abstract class CaseParticipantItemBinding extends ViewDataBinding {
  /**
   * The expert mark is a CardView, and userImage is a RelativeLayout container rather than an
   * ImageView.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cvExpertMark;
  @NonNull
  public final android.widget.ImageView ivParticipantOptions;
  @NonNull
  public final android.widget.RelativeLayout llContent;
  @NonNull
  public final android.widget.TextView tvDepartment;
  @NonNull
  public final android.widget.TextView tvUserName;
  @NonNull
  public final android.widget.RelativeLayout userImage;
  @NonNull
  public final android.view.View vNavigationBarSeparator;
  /**
   * A boxed Boolean, so it has three states: null until set, then TRUE or FALSE. Code that reads
   * getExpert() must handle null before unboxing it.
   */
  @Nullable
  protected java.lang.Boolean mExpert;
  @Nullable
  protected de.gartania.share.base.data.room.entity.UserEntity mParticipant;

  /**
   * Seven views are injected in the order of the field declarations; each is stored once in a
   * final field.
   */
  protected CaseParticipantItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cvExpertMark, android.widget.ImageView ivParticipantOptions, android.widget.RelativeLayout llContent, android.widget.TextView tvDepartment, android.widget.TextView tvUserName, android.widget.RelativeLayout userImage, android.view.View vNavigationBarSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvExpertMark = cvExpertMark;
    this.ivParticipantOptions = ivParticipantOptions;
    this.llContent = llContent;
    this.tvDepartment = tvDepartment;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
    this.vNavigationBarSeparator = vNavigationBarSeparator;
  }

  /**
   * Accepts null, and getExpert returns only what the implementation keeps in mExpert.
   */
  public abstract void setExpert(@Nullable java.lang.Boolean expert);

  @Nullable
  public java.lang.Boolean getExpert() {
    return mExpert;
  }

  /**
   * getParticipant returns mParticipant, which stays null until an implementation stores the user.
   */
  public abstract void setParticipant(@Nullable de.gartania.share.base.data.room.entity.UserEntity participant);

  @Nullable
  public de.gartania.share.base.data.room.entity.UserEntity getParticipant() {
    return mParticipant;
  }

  @NonNull
  public static CaseParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing true for attachToRoot adds the row to root straight away.
    return ViewDataBinding.<CaseParticipantItemBinding>inflateInternal(inflater, R.layout.case_participant_item, root, attachToRoot, component);
  }

  @NonNull
  public static CaseParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the row's root layout_ attributes are not applied.
    return ViewDataBinding.<CaseParticipantItemBinding>inflateInternal(inflater, R.layout.case_participant_item, null, false, component);
  }

  public static CaseParticipantItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaseParticipantItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from case_participant_item.
    return (CaseParticipantItemBinding)bind(component, view, R.layout.case_participant_item);
  }
}

/*
 * Declares the views of a team-member row in the product_team_participant_item layout: content and
 * image containers, department and user-name texts, and a separator, along with two variables.
 * Unlike the product participant row it has no expert mark or options icon, and its participant
 * variable is a TeamMemberEntity paired with a ProductsViewModel. The setters are abstract, so a
 * concrete subclass assigns mParticipant and mProductsViewModel and updates the views; the
 * protected constructor only stores the views it is handed. Instances come from the static inflate
 * and bind overloads, which delegate to ViewDataBinding for this layout id.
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

public abstract class ProductTeamParticipantItemBinding extends ViewDataBinding {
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
   * Holds the TeamMemberEntity last stored by a subclass setter; it is null until then.
   */
  @Nullable
  protected de.gartania.share.base.data.room.entity.TeamMemberEntity mParticipant;
  @Nullable
  protected de.gartania.share.base.viewmodel.ProductsViewModel mProductsViewModel;

  /**
   * _localFieldCount is passed on unchanged so the base class can size its field observers.
   */
  protected ProductTeamParticipantItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout llContent, android.widget.TextView tvDepartment, android.widget.TextView tvUserName, android.widget.RelativeLayout userImage, android.view.View vNavigationBarSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvDepartment = tvDepartment;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
    this.vNavigationBarSeparator = vNavigationBarSeparator;
  }

  public abstract void setParticipant(@Nullable de.gartania.share.base.data.room.entity.TeamMemberEntity participant);

  @Nullable
  public de.gartania.share.base.data.room.entity.TeamMemberEntity getParticipant() {
    return mParticipant;
  }

  public abstract void setProductsViewModel(@Nullable de.gartania.share.base.viewmodel.ProductsViewModel productsViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ProductsViewModel getProductsViewModel() {
    return mProductsViewModel;
  }

  @NonNull
  public static ProductTeamParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductTeamParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true; root may be null, in
    // which case no parent supplies layout parameters.
    return ViewDataBinding.<ProductTeamParticipantItemBinding>inflateInternal(inflater, R.layout.product_team_participant_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductTeamParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductTeamParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProductTeamParticipantItemBinding>inflateInternal(inflater, R.layout.product_team_participant_item, null, false, component);
  }

  /**
   * Creates the binding for an already inflated view of this layout, using the default component.
   */
  public static ProductTeamParticipantItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductTeamParticipantItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductTeamParticipantItemBinding)bind(component, view, R.layout.product_team_participant_item);
  }
}

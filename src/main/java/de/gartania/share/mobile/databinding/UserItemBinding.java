/*
 * Shows one user row. setUser writes three things straight into views found by id: the formatted
 * name with username, the company and department text, and an online indicator. The user is taken
 * as Object. Anything that is not a UserEntity is stored without touching the views, and no
 * binding is ever deferred.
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

/** Binding for user_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class UserItemBinding extends ViewDataBinding {
  @Nullable
  protected Object mUser;

  /**
   * The class holds no view fields. setRootTag links this binding to its root for later
   * DataBindingUtil lookups.
   */
  public UserItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  public void setUser(@Nullable Object user) {
    this.mUser = user;
    // The early return for null or any other type leaves the previous row's texts and icon in
    // place.
    if (!(user instanceof de.gartania.share.base.data.room.entity.UserEntity)) return;
    de.gartania.share.base.data.room.entity.UserEntity u = (de.gartania.share.base.data.room.entity.UserEntity) user;
    // the layout's bindings: name, company and department, the online dot
    ((android.widget.TextView) getRoot().findViewById(R.id.tv_user_name)).setText(u.getFormattedNameWithUsername());
    ((android.widget.TextView) getRoot().findViewById(R.id.tv_user_details)).setText(u.getFormattedCompanyDepartmentString());
    ((android.widget.ImageView) getRoot().findViewById(R.id.iv_user_online)).setImageResource(
        u.getStatus() == de.gartania.share.base.data.room.entity.UserEntity.OnlineState.USERONLINE ? R.drawable.ic_online : R.drawable.default_dot);
  }

  @Nullable
  public Object getUser() {
    return mUser;
  }

  /**
   * Accepts one variable, user, and returns false for any other id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.user == variableId) { setUser((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because setUser updates the views itself.
   */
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

  /**
   * DataBindingUtil inflates user_item and returns this binding for it.
   */
  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.user_item, root, attachToRoot);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.user_item, null, false);
  }

  public static UserItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Binds one subcomponent_item row with two untyped variables, component and subcomponent. Setting
 * subcomponent writes to the views at once: when the value is a SubcomponentEntity, its
 * description goes into the tv_subcomponent_name text view found under the root. component is only
 * stored. No field is observed and executeBindings is empty, so the text changes only when
 * setSubcomponent runs again. inflate and bind go through DataBindingUtil.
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

/** Binding for subcomponent_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class SubcomponentItemBinding extends ViewDataBinding {
  @Nullable
  protected Object mComponent;
  @Nullable
  protected Object mSubcomponent;

  public SubcomponentItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  public void setComponent(@Nullable Object component) {
    this.mComponent = component;
  }

  @Nullable
  public Object getComponent() {
    return mComponent;
  }

  public void setSubcomponent(@Nullable Object subcomponent) {
    this.mSubcomponent = subcomponent;
    // A null or non-entity value is still stored but leaves the old text on screen, which matters
    // when a reused row gets a new value.
    if (subcomponent instanceof de.gartania.share.base.data.room.entity.SubcomponentEntity)
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_subcomponent_name)).setText(((de.gartania.share.base.data.room.entity.SubcomponentEntity) subcomponent).getDescription());
  }

  @Nullable
  public Object getSubcomponent() {
    return mSubcomponent;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.component == variableId) { setComponent((Object) variable); return true; }
    // Both variables may arrive in either order; only subcomponent affects the views.
    if (BR.subcomponent == variableId) { setSubcomponent((Object) variable); return true; }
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
  public static SubcomponentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.subcomponent_item, root, attachToRoot);
  }

  @NonNull
  public static SubcomponentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.subcomponent_item, null, false);
  }

  public static SubcomponentItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

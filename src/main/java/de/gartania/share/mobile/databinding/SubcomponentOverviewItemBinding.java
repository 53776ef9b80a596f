/*
 * Binds one subcomponent_overview_item row to an untyped subcomponent variable. Setting a
 * SubcomponentEntity builds a multi-line text right away and puts it into tv_subcomponent_details.
 * The text is the description followed by one key: value line per detail; other values are only
 * stored. Nothing is observed and executeBindings is empty, so the text changes only when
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

/** Binding for subcomponent_overview_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class SubcomponentOverviewItemBinding extends ViewDataBinding {
  @Nullable
  protected Object mSubcomponent;

  public SubcomponentOverviewItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  public void setSubcomponent(@Nullable Object subcomponent) {
    this.mSubcomponent = subcomponent;
    if (subcomponent instanceof de.gartania.share.base.data.room.entity.SubcomponentEntity) {
      de.gartania.share.base.data.room.entity.SubcomponentEntity s = (de.gartania.share.base.data.room.entity.SubcomponentEntity) subcomponent;
      // String.valueOf turns a null description into the text null instead of failing.
      StringBuilder text = new StringBuilder(String.valueOf(s.getDescription()));
      // Example: description Pump with details speed=3 and mode=auto gives Pump, then speed: 3,
      // then mode: auto on separate lines. Null details leave only the description.
      if (s.getDetails() != null) for (de.gartania.share.base.data.room.entity.DetailEntity d : s.getDetails()) text.append("\n").append(d.getKeyName()).append(": ").append(d.getValue());
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_subcomponent_details)).setText(text);
    }
  }

  @Nullable
  public Object getSubcomponent() {
    return mSubcomponent;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false; a non-entity value set here is stored but leaves the old text in
    // place.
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
  public static SubcomponentOverviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.subcomponent_overview_item, root, attachToRoot);
  }

  @NonNull
  public static SubcomponentOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.subcomponent_overview_item, null, false);
  }

  public static SubcomponentOverviewItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Binds annotation_button_layout_stop, which exposes no views as fields: the constructor only tags
 * the root. The one callViewModel variable is stored without touching any view. With no observed
 * fields the rebind hooks stay empty and never report pending work, so callers reach the layout's
 * views through getRoot().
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

/** Binding for annotation_button_layout_stop; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class AnnotationButtonLayoutStopBinding extends ViewDataBinding {
  @Nullable
  protected Object mCallViewModel;

  public AnnotationButtonLayoutStopBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero observed fields and no views looked up; the root tag is the only setup.
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  public void setCallViewModel(@Nullable Object callViewModel) {
    // Stored only; no view reads it in this class.
    this.mCallViewModel = callViewModel;
  }

  @Nullable
  public Object getCallViewModel() {
    return mCallViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Matches only BR.callViewModel; any value is accepted because the parameter is Object.
    if (BR.callViewModel == variableId) { setCallViewModel((Object) variable); return true; }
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
    // Always false, since no variable here ever schedules a rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static AnnotationButtonLayoutStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id fixes which layout is inflated; a binding for any other layout cannot come
    // from these factories.
    return DataBindingUtil.inflate(inflater, R.layout.annotation_button_layout_stop, root, attachToRoot);
  }

  @NonNull
  public static AnnotationButtonLayoutStopBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.annotation_button_layout_stop, null, false);
  }

  public static AnnotationButtonLayoutStopBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

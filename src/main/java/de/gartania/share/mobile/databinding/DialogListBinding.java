/*
 * Handwritten data binding for dialog_list with a single variable, title, plus the LinearLayout
 * found under ll_containter. setTitle keeps the value and writes it straight into the tv_title
 * TextView, and setVariable routes BR.title to it. The text therefore appears at once, which
 * leaves the empty executeBindings and the false hasPendingBindings nothing to track.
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

/** Binding for dialog_list; the layout's binding expressions are not part of the sources, so it holds its views and variables (title shows in tv_title). */
public class DialogListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llContainter;
  @Nullable
  protected Object mTitle;

  public DialogListBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.llContainter = root.findViewById(R.id.ll_containter);
    setRootTag(root);
  }

  public void setTitle(@Nullable Object title) {
    // tv_title is looked up on every call rather than kept in a field; null clears the text and
    // any other object shows its toString(), so setTitle(42) displays 42.
    this.mTitle = title;
    ((android.widget.TextView) getRoot().findViewById(R.id.tv_title)).setText(title == null ? null : title.toString());
  }

  @Nullable
  public Object getTitle() {
    return mTitle;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.title == variableId) { setTitle((Object) variable); return true; }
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
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_list, root, attachToRoot);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_list, null, false);
  }

  public static DialogListBinding bind(@NonNull View view) {
    // DataBindingUtil.bind returns the binding already tagged on view by setRootTag, if there is
    // one.
    return DataBindingUtil.bind(view);
  }
}

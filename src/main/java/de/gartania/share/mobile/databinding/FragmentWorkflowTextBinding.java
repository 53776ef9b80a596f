/*
 * Exposes the two views of the fragment_workflow_text layout and carries no variables: a WebView
 * for the description and a TextView for the title. The constructor finds both by id and tags the
 * root so DataBindingUtil.bind can return this instance. setVariable rejects every id and
 * executeBindings does nothing, so callers set the title text and the WebView content on the views
 * directly.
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

/** Binding for fragment_workflow_text; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentWorkflowTextBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView reDescription;
  @NonNull
  public final android.widget.TextView tvTitle;

  public FragmentWorkflowTextBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.reDescription = root.findViewById(R.id.re_description);
    this.tvTitle = root.findViewById(R.id.tv_title);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, because the layout declares no variables and every id passed here is unknown.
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
  public static FragmentWorkflowTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_text, root, attachToRoot);
  }

  @NonNull
  public static FragmentWorkflowTextBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_text, null, false);
  }

  public static FragmentWorkflowTextBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

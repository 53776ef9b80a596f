/*
 * Binds the share_image_view layout, keeping its PhotoView and one untyped shareImageViewModel
 * variable. The constructor finds the view by id and tags the root so DataBindingUtil can map the
 * view back to this binding. inflate and bind go through DataBindingUtil. The variable, set
 * directly or via setVariable with BR.shareImageViewModel, is only stored and read back. Nothing
 * is observed and executeBindings leaves the view untouched, so callers drive the image view
 * themselves.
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

/** Binding for share_image_view; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ShareImageViewBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.base.utility.photoview.PhotoView imageView;
  @Nullable
  protected Object mShareImageViewModel;

  public ShareImageViewBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Null if the layout has no view with this id.
    this.imageView = root.findViewById(R.id.image_view);
    setRootTag(root);
  }

  public void setShareImageViewModel(@Nullable Object shareImageViewModel) {
    this.mShareImageViewModel = shareImageViewModel;
  }

  @Nullable
  public Object getShareImageViewModel() {
    return mShareImageViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id returns false, leaving the stored model unchanged.
    if (BR.shareImageViewModel == variableId) { setShareImageViewModel((Object) variable); return true; }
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
  public static ShareImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.share_image_view, root, attachToRoot);
  }

  @NonNull
  public static ShareImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to attach to.
    return DataBindingUtil.inflate(inflater, R.layout.share_image_view, null, false);
  }

  public static ShareImageViewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

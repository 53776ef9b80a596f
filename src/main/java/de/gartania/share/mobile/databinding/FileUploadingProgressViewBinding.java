/*
 * Abstract base for the uploading-progress view binding. It holds the icon and progress bar passed
 * in through its constructor and leaves setDocument and setFileViewModel abstract; the getters
 * return whatever a subclass stores in mDocument and mFileViewModel. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with the file_uploading_progress_view layout id, so the
 * data binding framework picks the concrete class. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent.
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

public abstract class FileUploadingProgressViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivUploadingIcon;
  @NonNull
  public final android.widget.ProgressBar pbUploadingProgress;
  @Nullable
  protected de.gartania.share.base.data.room.entity.DocumentEntity mDocument;
  @Nullable
  protected de.gartania.share.base.fileManagement.FileViewModel mFileViewModel;

  /**
   * Views arrive as arguments instead of being looked up, so whoever calls this has already
   * resolved them. _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected FileUploadingProgressViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivUploadingIcon, android.widget.ProgressBar pbUploadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUploadingIcon = ivUploadingIcon;
    this.pbUploadingProgress = pbUploadingProgress;
  }

  /**
   * getDocument returns mDocument, which only a subclass can write, so it stays null unless the
   * implementation stores the argument here.
   */
  public abstract void setDocument(@Nullable de.gartania.share.base.data.room.entity.DocumentEntity document);

  @Nullable
  public de.gartania.share.base.data.room.entity.DocumentEntity getDocument() {
    return mDocument;
  }

  public abstract void setFileViewModel(@Nullable de.gartania.share.base.fileManagement.FileViewModel fileViewModel);

  @Nullable
  public de.gartania.share.base.fileManagement.FileViewModel getFileViewModel() {
    return mFileViewModel;
  }

  @NonNull
  public static FileUploadingProgressViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component and pass it on; the others supply
   * the default component, so both paths build the same layout.
   */
  @NonNull
  @Deprecated
  public static FileUploadingProgressViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FileUploadingProgressViewBinding>inflateInternal(inflater, R.layout.file_uploading_progress_view, root, attachToRoot, component);
  }

  @NonNull
  public static FileUploadingProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileUploadingProgressViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FileUploadingProgressViewBinding>inflateInternal(inflater, R.layout.file_uploading_progress_view, null, false, component);
  }

  public static FileUploadingProgressViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the inherited static ViewDataBinding.bind, which binds the given view for
   * this layout id.
   */
  @Deprecated
  public static FileUploadingProgressViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FileUploadingProgressViewBinding)bind(component, view, R.layout.file_uploading_progress_view);
  }
}

/*
 * Holds direct references to the four views of the fragment_media layout: a loading progress bar
 * and an image, a PDF and a video viewer, so the owning fragment can fill them and switch between
 * them itself. Instances come from the data binding library's inflate or bind, which end in the
 * constructor. The layout declares no variables, so setVariable turns down every id and the
 * binding step has nothing to run.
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

/** Binding for fragment_media; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentMediaBinding extends ViewDataBinding {
  /**
   * Each view field is resolved once in the constructor by its id and stays fixed for the life of
   * the binding.
   */
  @NonNull
  public final android.widget.ProgressBar pbLoading;
  @NonNull
  public final de.gartania.share.mobile.utils.ShareImageView shareImageView;
  @NonNull
  public final de.gartania.share.mobile.utils.SharePDFView sharePdfView;
  @NonNull
  public final de.gartania.share.mobile.utils.ShareVideoView shareVideoView;

  public FragmentMediaBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // The third argument registers no observable fields, which matches onFieldChange reporting no
    // change.
    super(bindingComponent, root, 0);
    this.pbLoading = root.findViewById(R.id.pb_loading);
    this.shareImageView = root.findViewById(R.id.share_image_view);
    this.sharePdfView = root.findViewById(R.id.share_pdf_view);
    this.shareVideoView = root.findViewById(R.id.share_video_view);
    // Tags the root with this binding, so a later DataBindingUtil.bind or getBinding on the same
    // view returns this instance.
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, telling the caller that this layout has no variable of that id.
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
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is returned
    // unattached.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_media, root, attachToRoot);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_media, null, false);
  }

  public static FragmentMediaBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

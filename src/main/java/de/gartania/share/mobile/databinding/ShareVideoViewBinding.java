/*
 * Binds the share_video_view layout, holding the player view from the ExoPlayer UI library and an
 * untyped shareVideoViewModel variable. The constructor looks the player view up by id and tags
 * the root so DataBindingUtil can find this binding from the view. The static inflate and bind
 * methods go through DataBindingUtil. The model, given directly or via setVariable with
 * BR.shareVideoViewModel, is only stored. Nothing is observed and executeBindings is empty, so
 * attaching a player to the view is left to the caller.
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

/** Binding for share_video_view; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ShareVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.exoplayer2.ui.StyledPlayerView videoView;
  @Nullable
  protected Object mShareVideoViewModel;

  public ShareVideoViewBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.videoView = root.findViewById(R.id.video_view);
    setRootTag(root);
  }

  public void setShareVideoViewModel(@Nullable Object shareVideoViewModel) {
    this.mShareVideoViewModel = shareVideoViewModel;
  }

  @Nullable
  public Object getShareVideoViewModel() {
    return mShareVideoViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Other ids return false and leave the stored model as it was.
    if (BR.shareVideoViewModel == variableId) { setShareVideoViewModel((Object) variable); return true; }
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
    // False at all times, as setting the model queues no work.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static ShareVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.share_video_view, root, attachToRoot);
  }

  @NonNull
  public static ShareVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.share_video_view, null, false);
  }

  public static ShareVideoViewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

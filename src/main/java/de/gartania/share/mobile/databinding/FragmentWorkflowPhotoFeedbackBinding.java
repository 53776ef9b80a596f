/*
 * Holds the camera-screen views of the fragment_workflow_photo_feedback layout and three
 * variables. Two of those variables update views as soon as they are set: setFlashlightOn swaps
 * the torch button's icon, and setShowButtons shows or hides the camera button panel. The
 * view-model variable is only stored. The constructor finds every view once by id. setVariable
 * casts each value before calling the setter, so a non-Boolean value for flashlightOn or
 * showButtons fails with ClassCastException.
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

/** Binding for fragment_workflow_photo_feedback; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentWorkflowPhotoFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton bDelete;
  @NonNull
  public final com.google.android.material.button.MaterialButton cameraCaptureButton;
  @NonNull
  public final com.google.android.material.button.MaterialButton cameraSwitchButton;
  @NonNull
  public final com.google.android.material.button.MaterialButton cameraTorchlightButton;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCameraButtons;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSubmit;
  @NonNull
  public final com.google.android.material.button.MaterialButton galleryButton;
  @NonNull
  public final android.widget.ImageView ivResult;
  @NonNull
  public final androidx.camera.view.PreviewView viewFinder;
  /**
   * Last value passed to setFlashlightOn, returned unchanged by the getter, including null.
   */
  @Nullable
  protected Boolean mFlashlightOn;
  /**
   * Last value passed to setShowButtons; the getter returns it as stored, so it stays null until
   * set.
   */
  @Nullable
  protected Boolean mShowButtons;

  @Nullable
  protected Object mPhotofeedbackViewmodel;

  public FragmentWorkflowPhotoFeedbackBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero local fields: no observable is registered, so onFieldChange is never asked to trigger a
    // rebind.
    super(bindingComponent, root, 0);
    this.bDelete = root.findViewById(R.id.b_delete);
    this.cameraCaptureButton = root.findViewById(R.id.camera_capture_button);
    this.cameraSwitchButton = root.findViewById(R.id.camera_switch_button);
    this.cameraTorchlightButton = root.findViewById(R.id.camera_torchlight_button);
    this.clCameraButtons = root.findViewById(R.id.cl_camera_buttons);
    this.clSubmit = root.findViewById(R.id.cl_submit);
    this.galleryButton = root.findViewById(R.id.gallery_button);
    this.ivResult = root.findViewById(R.id.iv_result);
    this.viewFinder = root.findViewById(R.id.view_finder);
    setRootTag(root);
  }

  public void setFlashlightOn(@Nullable Boolean flashlightOn) {
    this.mFlashlightOn = flashlightOn;
    // Only Boolean.TRUE picks the on icon. Null and false both show the off icon, so
    // setFlashlightOn(null) draws ic_flashlight_off_white.
    cameraTorchlightButton.setIconResource(Boolean.TRUE.equals(flashlightOn) ? R.drawable.ic_flashlight_on_white : R.drawable.ic_flashlight_off_white);
  }

  @Nullable
  public Boolean getFlashlightOn() {
    return mFlashlightOn;
  }

  public void setShowButtons(@Nullable Boolean showButtons) {
    // Null counts as showing, and only Boolean.FALSE hides the panel. INVISIBLE keeps the panel's
    // space in the layout, so the views around it do not move.
    this.mShowButtons = showButtons;
    // The camera buttons give way to the submit panel while a photo is shown.
    clCameraButtons.setVisibility(Boolean.FALSE.equals(showButtons) ? View.INVISIBLE : View.VISIBLE);
  }

  @Nullable
  public Boolean getShowButtons() {
    return mShowButtons;
  }

  public void setPhotofeedbackViewmodel(@Nullable Object photofeedbackViewmodel) {
    this.mPhotofeedbackViewmodel = photofeedbackViewmodel;
  }

  @Nullable
  public Object getPhotofeedbackViewmodel() {
    return mPhotofeedbackViewmodel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.photofeedbackViewmodel == variableId) { setPhotofeedbackViewmodel((Object) variable); return true; }
    // The cast runs before the setter, so a value of the wrong type throws here instead of being
    // ignored.
    if (BR.flashlightOn == variableId) { setFlashlightOn((Boolean) variable); return true; }
    if (BR.showButtons == variableId) { setShowButtons((Boolean) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because each setter writes its views itself, so executePendingBindings has nothing more
   * to apply.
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

  @NonNull
  public static FragmentWorkflowPhotoFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_photo_feedback, root, attachToRoot);
  }

  @NonNull
  public static FragmentWorkflowPhotoFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_photo_feedback, null, false);
  }

  public static FragmentWorkflowPhotoFeedbackBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

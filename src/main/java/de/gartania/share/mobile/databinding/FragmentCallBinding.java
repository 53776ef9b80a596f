/*
 * Resolves the in-call views once by id and otherwise does nothing: no variables are accepted and
 * the binding hooks are no-ops. Its only factory inflates fragment_call with LayoutInflater and
 * wraps the result directly, without DataBindingUtil.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.R;

/** Binding for fragment_call (the in-call screen): the main peer's video, the annotation layer above it and the annotation controls. */
public class FragmentCallBinding extends ViewDataBinding {
  @NonNull
  public final org.webrtc.SurfaceViewRenderer mainPeerSurfaceView;
  @NonNull
  public final de.gartania.share.base.webrtc.AnnotationLayout animationContainer;
  @NonNull
  public final de.gartania.share.mobile.utils.NavigationGazeView navigationGazeView;
  @NonNull
  public final de.gartania.share.mobile.utils.NavigationAnnotationPanel navigationAnnotationPanel;
  @NonNull
  public final de.gartania.share.mobile.utils.AnnotationSelectionStop annotationSelection;

  /**
   * Unlike the other constructors here it does not call setRootTag, so DataBindingUtil.getBinding
   * on the root does not return this instance.
   */
  public FragmentCallBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.mainPeerSurfaceView = root.findViewById(R.id.main_peer_surface_view);
    this.animationContainer = root.findViewById(R.id.animation_container);
    this.navigationGazeView = root.findViewById(R.id.navigation_gaze_view);
    this.navigationAnnotationPanel = root.findViewById(R.id.navigation_annotation_panel);
    this.annotationSelection = root.findViewById(R.id.annotation_selection);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater returns root itself when attachToRoot is true and root is non-null. In that
    // case the binding's root and its lookups start from the parent group. With attachToRoot false
    // the root is the fragment_call layout.
    return new FragmentCallBinding(null, inflater.inflate(R.layout.fragment_call, root, attachToRoot));
  }
}

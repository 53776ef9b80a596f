package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.R;

/** Binding for fragment_call (the in-call screen): the main peer's video and the annotation layer above it. */
public class FragmentCallBinding extends ViewDataBinding {
  @NonNull
  public final org.webrtc.SurfaceViewRenderer mainPeerSurfaceView;
  @NonNull
  public final de.gartania.share.base.webrtc.AnnotationLayout animationContainer;

  public FragmentCallBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.mainPeerSurfaceView = root.findViewById(R.id.main_peer_surface_view);
    this.animationContainer = root.findViewById(R.id.animation_container);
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
    return new FragmentCallBinding(null, inflater.inflate(R.layout.fragment_call, root, attachToRoot));
  }
}

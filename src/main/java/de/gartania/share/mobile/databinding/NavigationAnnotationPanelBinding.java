/*
 * Holds the views of the navigation annotation panel: five arrow images, a slow and a stop button,
 * two text images and an outer rectangle, all found by id under the root. This is a plain
 * ViewBinding, so it has no variables and no binding pass. The private constructor is reached only
 * through bind, and both inflate overloads end in bind.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class NavigationAnnotationPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final android.widget.ImageView navigationPanelArrowTurnLeft;
  @NonNull
  public final android.widget.ImageView navigationPanelArrowTurnRight;
  @NonNull
  public final android.widget.ImageView navigationPanelArrowUp;
  @NonNull
  public final android.widget.ImageView navigationPanelArrowUpLeft;
  @NonNull
  public final android.widget.ImageView navigationPanelArrowUpRight;
  @NonNull
  public final android.view.View navigationPanelOuterRect;
  @NonNull
  public final android.widget.ImageView navigationPanelSlowButton;
  @NonNull
  public final android.widget.ImageView navigationPanelStopButton;
  @NonNull
  public final android.widget.ImageView navigationPanelTextSlow;
  @NonNull
  public final android.widget.ImageView navigationPanelTextStop;

  /**
   * Each lookup searches the whole tree below root. Ids must therefore be unique within the layout
   * for each field to point at the intended view. The fields are final, so a view replaced later
   * in the tree is not picked up.
   */
  private NavigationAnnotationPanelBinding(@NonNull View root) {
    this.rootView = root;
    this.navigationPanelArrowTurnLeft = root.findViewById(R.id.navigation_panel_arrow_turn_left);
    this.navigationPanelArrowTurnRight = root.findViewById(R.id.navigation_panel_arrow_turn_right);
    this.navigationPanelArrowUp = root.findViewById(R.id.navigation_panel_arrow_up);
    this.navigationPanelArrowUpLeft = root.findViewById(R.id.navigation_panel_arrow_up_left);
    this.navigationPanelArrowUpRight = root.findViewById(R.id.navigation_panel_arrow_up_right);
    this.navigationPanelOuterRect = root.findViewById(R.id.navigation_panel_outer_rect);
    this.navigationPanelSlowButton = root.findViewById(R.id.navigation_panel_slow_button);
    this.navigationPanelStopButton = root.findViewById(R.id.navigation_panel_stop_button);
    this.navigationPanelTextSlow = root.findViewById(R.id.navigation_panel_text_slow);
    this.navigationPanelTextStop = root.findViewById(R.id.navigation_panel_text_stop);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationAnnotationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and false, so the root's layout params from XML are not generated. The
    // caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationAnnotationPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false even when a parent is given, so the parent still
    // supplies layout params; the code then adds the view itself. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.navigation_annotation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationAnnotationPanelBinding bind(@NonNull View rootView) {
    return new NavigationAnnotationPanelBinding(rootView);
  }
}

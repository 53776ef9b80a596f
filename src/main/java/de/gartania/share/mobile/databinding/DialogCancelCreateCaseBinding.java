/*
 * Plain view binding for the dialog_cancel_create_case layout, holding the root and the positive
 * and negative button TextViews with no variables or observers. inflate loads the layout and then
 * calls bind, which looks both views up and wraps them.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class DialogCancelCreateCaseBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final android.widget.TextView tvPosButton;
  @NonNull
  public final android.widget.TextView tvNegButton;

  private DialogCancelCreateCaseBinding(@NonNull View root) {
    this.rootView = root;
    this.tvPosButton = root.findViewById(R.id.tv_pos_button);
    this.tvNegButton = root.findViewById(R.id.tv_neg_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelCreateCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelCreateCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root is returned; attaching here would
    // return the parent instead. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_cancel_create_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelCreateCaseBinding bind(@NonNull View rootView) {
    // Each call creates a new binding; no instance is cached on the view.
    return new DialogCancelCreateCaseBinding(rootView);
  }
}

/*
 * Plain view binding for dialog_text_annotation that holds the root view and its single
 * TextInputEditText, found once by id. inflate inflates unattached, adds the root to parent only
 * when asked, then calls bind to wrap it.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class DialogTextAnnotationBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInputEditTextTextAnnotation;

  private DialogTextAnnotationBinding(@NonNull View root) {
    this.rootView = root;
    this.textInputEditTextTextAnnotation = root.findViewById(R.id.text_input_edit_text_text_annotation);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextAnnotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; with attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_text_annotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextAnnotationBinding bind(@NonNull View rootView) {
    return new DialogTextAnnotationBinding(rootView);
  }
}

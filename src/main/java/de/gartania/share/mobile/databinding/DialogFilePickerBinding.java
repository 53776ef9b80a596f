/*
 * Plain view binding for dialog_file_picker: the CardView, six IconButtons and the LinearLayout
 * are found once by id and kept with the root view. Both inflate overloads inflate the layout
 * without attaching it and then call bind, which only wraps the given root in a new instance. No
 * data or view model is involved.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class DialogFilePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final androidx.cardview.widget.CardView cvContainer;
  @NonNull
  public final de.gartania.share.mobile.utils.IconButton ib1;
  @NonNull
  public final de.gartania.share.mobile.utils.IconButton ib2;
  @NonNull
  public final de.gartania.share.mobile.utils.IconButton ib3;
  @NonNull
  public final de.gartania.share.mobile.utils.IconButton ib4;
  @NonNull
  public final de.gartania.share.mobile.utils.IconButton ib5;
  @NonNull
  public final de.gartania.share.mobile.utils.IconButton ib6;
  @NonNull
  public final android.widget.LinearLayout llContainer;

  private DialogFilePickerBinding(@NonNull View root) {
    this.rootView = root;
    this.cvContainer = root.findViewById(R.id.cv_container);
    this.ib1 = root.findViewById(R.id.ib1);
    this.ib2 = root.findViewById(R.id.ib2);
    this.ib3 = root.findViewById(R.id.ib3);
    this.ib4 = root.findViewById(R.id.ib4);
    this.ib5 = root.findViewById(R.id.ib5);
    this.ib6 = root.findViewById(R.id.ib6);
    this.llContainer = root.findViewById(R.id.ll_container);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's own root, not
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_file_picker, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilePickerBinding bind(@NonNull View rootView) {
    // Each call makes a new instance and repeats the lookups.
    return new DialogFilePickerBinding(rootView);
  }
}

/*
 * Plain view binding for dialog_file_picker_pad, holding five CardViews b1 to b5 and a
 * LinearLayout found by id under the root view. The inflate overloads inflate unattached, add the
 * root to parent themselves when asked, and hand it to bind. bind is the only way to build an
 * instance, because the constructor is private.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class DialogFilePickerPadBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final androidx.cardview.widget.CardView b1;
  @NonNull
  public final androidx.cardview.widget.CardView b2;
  @NonNull
  public final androidx.cardview.widget.CardView b3;
  @NonNull
  public final androidx.cardview.widget.CardView b4;
  @NonNull
  public final androidx.cardview.widget.CardView b5;
  @NonNull
  public final android.widget.LinearLayout llContainer;

  /**
   * Lookups run once, so the fields keep the views that exist under root at bind time.
   */
  private DialogFilePickerPadBinding(@NonNull View root) {
    this.rootView = root;
    this.b1 = root.findViewById(R.id.b1);
    this.b2 = root.findViewById(R.id.b2);
    this.b3 = root.findViewById(R.id.b3);
    this.b4 = root.findViewById(R.id.b4);
    this.b5 = root.findViewById(R.id.b5);
    this.llContainer = root.findViewById(R.id.ll_container);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilePickerPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilePickerPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_file_picker_pad, parent, false);
    if (attachToParent) {
      // parent must not be null here; with parent null and attachToParent true, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilePickerPadBinding bind(@NonNull View rootView) {
    return new DialogFilePickerPadBinding(rootView);
  }
}

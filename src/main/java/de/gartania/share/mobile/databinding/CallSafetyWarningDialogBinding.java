package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class CallSafetyWarningDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final com.google.android.material.button.MaterialButton bOk;
  @NonNull
  public final android.widget.CheckBox cbDontshow;
  @NonNull
  public final android.widget.TextView tvDialogDescription;
  @NonNull
  public final android.widget.TextView tvDialogTitle;

  private CallSafetyWarningDialogBinding(@NonNull View root) {
    this.rootView = root;
    this.bOk = root.findViewById(R.id.b_ok);
    this.cbDontshow = root.findViewById(R.id.cb_dontshow);
    this.tvDialogDescription = root.findViewById(R.id.tv_dialog_description);
    this.tvDialogTitle = root.findViewById(R.id.tv_dialog_title);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CallSafetyWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallSafetyWarningDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_safety_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallSafetyWarningDialogBinding bind(@NonNull View rootView) {
    return new CallSafetyWarningDialogBinding(rootView);
  }
}

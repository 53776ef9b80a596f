package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class FragmentEasymodeContactsBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final android.widget.EditText etSearchContacts;
  @NonNull
  public final android.widget.ImageView ivClearText;

  private FragmentEasymodeContactsBinding(@NonNull View root) {
    this.rootView = root;
    this.etSearchContacts = root.findViewById(R.id.et_search_contacts);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEasymodeContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEasymodeContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_easymode_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEasymodeContactsBinding bind(@NonNull View rootView) {
    return new FragmentEasymodeContactsBinding(rootView);
  }
}

package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpContacts;

  private FragmentContactsBinding(@NonNull View root) {
    this.rootView = root;
    this.floatingActionButton = root.findViewById(R.id.floating_action_button);
    this.tabLayout = root.findViewById(R.id.tab_layout);
    this.vpContacts = root.findViewById(R.id.vp_contacts);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    return new FragmentContactsBinding(rootView);
  }
}

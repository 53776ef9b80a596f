package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class FragmentLegalNoticeBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final android.widget.TextView legalNoticeText;
  @NonNull
  public final android.widget.TextView legalNoticeTitle;
  @NonNull
  public final android.widget.LinearLayout llLegalNotice;
  @NonNull
  public final android.widget.ScrollView scLegalNotice;

  private FragmentLegalNoticeBinding(@NonNull View root) {
    this.rootView = root;
    this.legalNoticeText = root.findViewById(R.id.legal_notice_text);
    this.legalNoticeTitle = root.findViewById(R.id.legal_notice_title);
    this.llLegalNotice = root.findViewById(R.id.ll_legal_notice);
    this.scLegalNotice = root.findViewById(R.id.sc_legal_notice);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legal_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalNoticeBinding bind(@NonNull View rootView) {
    return new FragmentLegalNoticeBinding(rootView);
  }
}

/*
 * Typed access to the three views of dialog_qr_code_scan_result, an ImageView and two TextViews,
 * plus six variables: an icon Drawable, message and title strings, and three ints, color,
 * titleColor and iconColor. Each variable has an abstract setter for a concrete subclass to
 * implement and a getter that reads the matching m-field. Creation goes through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_qr_code_scan_result, with the default binding component filled in when none is
 * given.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.R;

public abstract class DialogQrCodeScanResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView tvResultMessage;
  @NonNull
  public final android.widget.TextView tvTitleName;
  @Nullable
  protected android.graphics.drawable.Drawable mIcon;
  @Nullable
  protected String mMessage;
  /**
   * mColor, mTitleColor and mIconColor are primitive ints, so until their setters store a value
   * the getters return 0, never null.
   */
  @Nullable
  protected int mColor;
  @Nullable
  protected String mTitle;
  @Nullable
  protected int mTitleColor;
  @Nullable
  protected int mIconColor;

  protected DialogQrCodeScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvResultMessage, android.widget.TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvResultMessage = tvResultMessage;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Abstract, like the other five setters; each getter sees a new value only if the implementation
   * writes its m-field.
   */
  public abstract void setIcon(@Nullable android.graphics.drawable.Drawable icon);

  @Nullable
  public android.graphics.drawable.Drawable getIcon() {
    return mIcon;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setColor(@Nullable int color);

  @Nullable
  public int getColor() {
    return mColor;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitleColor(@Nullable int titleColor);

  @Nullable
  public int getTitleColor() {
    return mTitleColor;
  }

  public abstract void setIconColor(@Nullable int iconColor);

  @Nullable
  public int getIconColor() {
    return mIconColor;
  }

  @NonNull
  public static DialogQrCodeScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so callers without a component get the
    // same binding as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQrCodeScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogQrCodeScanResultBinding>inflateInternal(inflater, R.layout.dialog_qr_code_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQrCodeScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQrCodeScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No root is given, so the returned root stays detached.
    return ViewDataBinding.<DialogQrCodeScanResultBinding>inflateInternal(inflater, R.layout.dialog_qr_code_scan_result, null, false, component);
  }

  public static DialogQrCodeScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQrCodeScanResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_qr_code_scan_result.
    return (DialogQrCodeScanResultBinding)bind(component, view, R.layout.dialog_qr_code_scan_result);
  }
}

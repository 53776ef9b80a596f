/*
 * Abstract base for the About screen binding. It holds the About, contact and application
 * sections, the contact, legal, license and version texts, and a SettingsViewModel variable. A
 * subclass supplies every view through the constructor and implements setSettingsViewModel, while
 * getSettingsViewModel just returns the protected field. All inflate and bind overloads route to
 * inflateInternal or bind with fragment_about, using the default binding component when none is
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

public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llAbout;
  @NonNull
  public final android.widget.LinearLayout llAboutContactUs;
  @NonNull
  public final android.widget.LinearLayout llApplication;
  @NonNull
  public final android.widget.TextView tvContactCompany;
  @NonNull
  public final android.widget.TextView tvContactEmail;
  @NonNull
  public final android.widget.TextView tvContactEmailValue;
  @NonNull
  public final android.widget.TextView tvContactPhone;
  @NonNull
  public final android.widget.TextView tvContactPhoneValue;
  @NonNull
  public final android.widget.TextView tvDataProtection;
  @NonNull
  public final android.widget.TextView tvLegalNotice;
  @NonNull
  public final android.widget.TextView tvLicenses;
  @NonNull
  public final android.widget.TextView tvTermsOfUse;
  @NonNull
  public final android.widget.TextView tvVersionNumber;
  @Nullable
  protected de.gartania.share.base.viewmodel.SettingsViewModel mSettingsViewModel;

  /**
   * Arguments must arrive in the declared order. All thirteen views are either LinearLayout or
   * TextView, so swapping two of the same type still compiles but wires the wrong view to the
   * field.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llAbout, android.widget.LinearLayout llAboutContactUs, android.widget.LinearLayout llApplication, android.widget.TextView tvContactCompany, android.widget.TextView tvContactEmail, android.widget.TextView tvContactEmailValue, android.widget.TextView tvContactPhone, android.widget.TextView tvContactPhoneValue, android.widget.TextView tvDataProtection, android.widget.TextView tvLegalNotice, android.widget.TextView tvLicenses, android.widget.TextView tvTermsOfUse, android.widget.TextView tvVersionNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAbout = llAbout;
    this.llAboutContactUs = llAboutContactUs;
    this.llApplication = llApplication;
    this.tvContactCompany = tvContactCompany;
    this.tvContactEmail = tvContactEmail;
    this.tvContactEmailValue = tvContactEmailValue;
    this.tvContactPhone = tvContactPhone;
    this.tvContactPhoneValue = tvContactPhoneValue;
    this.tvDataProtection = tvDataProtection;
    this.tvLegalNotice = tvLegalNotice;
    this.tvLicenses = tvLicenses;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvVersionNumber = tvVersionNumber;
  }

  /**
   * getSettingsViewModel returns mSettingsViewModel unchanged, so it reports null until the
   * implementation stores the value it receives here.
   */
  public abstract void setSettingsViewModel(@Nullable de.gartania.share.base.viewmodel.SettingsViewModel settingsViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.SettingsViewModel getSettingsViewModel() {
    return mSettingsViewModel;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent is null unless the app has installed a default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_about under root and returns the binding the data binding
    // framework creates for it. With a null root the attach flag has no effect.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant taking an explicit component; the cast relies on the framework producing
   * this binding type for a fragment_about view.
   */
  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}

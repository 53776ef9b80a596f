/*
 * Data binding for the page a guest sees after a call: it exposes the message text and the login
 * button and keeps one untyped authViewModel variable. The only behaviour is the button's click
 * listener, installed once in the constructor, which reads the variable at click time. The rest of
 * the binding machinery is stubbed because nothing is observed.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.BR;
import de.gartania.share.mobile.R;

/** Binding for fragment_guest_user_after_call; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentGuestUserAfterCallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvGuestAfterCallMessage;
  @NonNull
  public final com.google.android.material.button.MaterialButton bGuestAfterCallLogin;
  @Nullable
  protected Object mAuthViewModel;

  public FragmentGuestUserAfterCallBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvGuestAfterCallMessage = root.findViewById(R.id.tv_guest_after_call_message);
    this.bGuestAfterCallLogin = root.findViewById(R.id.b_guest_after_call_login);
    // the button leads on to the login, as the call-not-open page's login text does
    this.bGuestAfterCallLogin.setOnClickListener(v -> {
      // The type is checked at click time, so null or any other object is accepted and a click
      // then does nothing. A view model set after construction takes effect without rewiring the
      // listener.
      if (mAuthViewModel instanceof de.gartania.share.base.viewmodel.AuthViewModel) ((de.gartania.share.base.viewmodel.AuthViewModel) mAuthViewModel).navigateToLoginManually();
    });
    setRootTag(root);
  }

  public void setAuthViewModel(@Nullable Object authViewModel) {
    this.mAuthViewModel = authViewModel;
  }

  @Nullable
  public Object getAuthViewModel() {
    return mAuthViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The cast to Object means any value is accepted for authViewModel; only an AuthViewModel
    // makes the button act.
    if (BR.authViewModel == variableId) { setAuthViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because views are set up directly in the constructor and setters, so a rebind has
   * nothing to apply and hasPendingBindings stays false.
   */
  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static FragmentGuestUserAfterCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_guest_user_after_call, root, attachToRoot);
  }

  @NonNull
  public static FragmentGuestUserAfterCallBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_guest_user_after_call, null, false);
  }

  public static FragmentGuestUserAfterCallBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

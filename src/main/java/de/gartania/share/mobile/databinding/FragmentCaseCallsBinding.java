/*
 * Binds the case calls list screen: a floating action button, the calls container and an
 * empty-list flag. Setting the flag, directly or with BR.emptyList, immediately shows or hides the
 * no-calls text. That text is looked up by id on each call rather than held in a field.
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

/** Binding for fragment_case_calls; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCaseCallsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;
  @NonNull
  public final android.widget.LinearLayout llCalls;
  @Nullable
  protected Boolean mEmptyList;

  public FragmentCaseCallsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.floatingActionButton = root.findViewById(R.id.floating_action_button);
    this.llCalls = root.findViewById(R.id.ll_calls);
    setRootTag(root);
  }

  /**
   * Boolean.TRUE.equals avoids unboxing null. Only TRUE makes the text VISIBLE, while FALSE and
   * null both use GONE. For example, setEmptyList(null) hides the text and frees its space in the
   * layout.
   */
  public void setEmptyList(@Nullable Boolean emptyList) {
    this.mEmptyList = emptyList;
    getRoot().findViewById(R.id.tv_no_calls).setVisibility(Boolean.TRUE.equals(emptyList) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Boolean getEmptyList() {
    return mEmptyList;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Casts to Boolean, so a non-Boolean value throws ClassCastException instead of being stored.
    // Null passes the cast and hides the text as above.
    if (BR.emptyList == variableId) { setEmptyList((Boolean) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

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

  /**
   * DataBindingUtil inflates fragment_case_calls and returns the binding registered for that
   * layout.
   */
  @NonNull
  public static FragmentCaseCallsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_calls, root, attachToRoot);
  }

  @NonNull
  public static FragmentCaseCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_calls, null, false);
  }

  public static FragmentCaseCallsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

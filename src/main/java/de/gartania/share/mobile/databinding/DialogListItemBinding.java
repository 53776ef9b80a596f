/*
 * Typed access to the two views of dialog_list_item, an ImageView and a TextView, plus two
 * variables, selected and text. The setters are abstract, so a concrete subclass decides how each
 * value is stored and shown, while the getters only read mSelected and mText. Creation always goes
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_list_item,
 * using the default binding component when none is given.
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

public abstract class DialogListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivOpen;
  @NonNull
  public final android.widget.TextView tvText;
  /**
   * A boxed Boolean, so besides true and false it can be null, as it is before setSelected runs.
   */
  @Nullable
  protected Boolean mSelected;
  @Nullable
  protected String mText;

  protected DialogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivOpen, android.widget.TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpen = ivOpen;
    this.tvText = tvText;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  /**
   * getText returns mText, so it reflects this call only if the implementation stores the value
   * there.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogListItemBinding>inflateInternal(inflater, R.layout.dialog_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the item root is returned unattached.
    return ViewDataBinding.<DialogListItemBinding>inflateInternal(inflater, R.layout.dialog_list_item, null, false, component);
  }

  public static DialogListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a binding made from dialog_list_item.
    return (DialogListItemBinding)bind(component, view, R.layout.dialog_list_item);
  }
}

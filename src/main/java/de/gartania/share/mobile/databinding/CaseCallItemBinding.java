/*
 * Binds one case_call_item row. The call icon is held as a field, and setCall writes a
 * CallEntity's name and planned time into two text views that it finds by id on every call.
 * timelineViewModel is stored but drives no view. No field is observed, so executeBindings,
 * invalidateAll and hasPendingBindings do nothing.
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

/** Binding for case_call_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class CaseCallItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCallIcon;
  @Nullable
  protected Object mCall;
  @Nullable
  protected Object mTimelineViewModel;

  public CaseCallItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero observed fields; views change only through setCall.
    super(bindingComponent, root, 0);
    this.ivCallIcon = root.findViewById(R.id.iv_call_icon);
    setRootTag(root);
  }

  public void setCall(@Nullable Object call) {
    this.mCall = call;
    // The texts are set only for a CallEntity; a null or foreign value is stored while the row
    // keeps its earlier texts.
    if (call instanceof de.gartania.share.base.data.room.entity.CallEntity) {
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_call_name)).setText(((de.gartania.share.base.data.room.entity.CallEntity) call).getName());
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_call_time)).setText(((de.gartania.share.base.data.room.entity.CallEntity) call).getPlannedTime());
    }
  }

  @Nullable
  public Object getCall() {
    return mCall;
  }

  public void setTimelineViewModel(@Nullable Object timelineViewModel) {
    // Stored only; no view in this class reads it.
    this.mTimelineViewModel = timelineViewModel;
  }

  @Nullable
  public Object getTimelineViewModel() {
    return mTimelineViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for BR.call or BR.timelineViewModel and false for any other id.
    if (BR.call == variableId) { setCall((Object) variable); return true; }
    if (BR.timelineViewModel == variableId) { setTimelineViewModel((Object) variable); return true; }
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
    // Always false, because setCall writes its views at once instead of marking the binding dirty.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static CaseCallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false leaves adding it to the caller.
    return DataBindingUtil.inflate(inflater, R.layout.case_call_item, root, attachToRoot);
  }

  @NonNull
  public static CaseCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.case_call_item, null, false);
  }

  public static CaseCallItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

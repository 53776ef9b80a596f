/*
 * Binds the share_recycler_view layout: a RecyclerView inside a SwipeRefreshLayout, and a no-list
 * text whose visibility follows the list view model. Setting listViewModel stores it and marks the
 * binding dirty. The rebind then reads the model's isNoItemLoaded LiveData, registers it as
 * observed field 0, and shows the text only when its value is TRUE. A later change of that
 * LiveData comes back through onFieldChange, which marks the binding dirty again, so the
 * visibility keeps following the model. mDirty, guarded by the binding's monitor, records whether
 * a rebind is pending.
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

/** Binding for share_recycler_view; the layout's binding expressions are not part of the sources, so it holds its views and variables (listViewModel.isNoItemLoaded shows the "no list" text). */
public class ShareRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final android.widget.TextView tvNoList;
  @Nullable
  protected Object mListViewModel;

  public ShareRecyclerViewBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // One observable field: field 0 is listViewModel.isNoItemLoaded.
    super(bindingComponent, root, 1);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
    this.tvNoList = root.findViewById(R.id.tv_no_list);
    setRootTag(root);
    // Schedules the first rebind so the text's visibility is set from whatever model is present,
    // hiding it while there is none.
    invalidateAll();
  }

  public void setListViewModel(@Nullable Object listViewModel) {
    this.mListViewModel = listViewModel;
    invalidateAll();
  }

  @Nullable
  public Object getListViewModel() {
    return mListViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.listViewModel == variableId) { setListViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      // Returning true makes the base class schedule a rebind.
      synchronized (this) { mDirty = true; }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirty = false; }
    // Any other model type, or none, gives null, so field 0 is unregistered and the text is GONE.
    // A value of null or FALSE hides it too.
    androidx.lifecycle.LiveData<Boolean> noItemLoaded = mListViewModel instanceof de.gartania.share.base.viewmodel.ListViewModel
        ? ((de.gartania.share.base.viewmodel.ListViewModel) mListViewModel).isNoItemLoaded() : null;
    updateLiveDataRegistration(0, noItemLoaded);
    // android:visibility="@{listViewModel.isNoItemLoaded ? View.VISIBLE : View.GONE}"
    tvNoList.setVisibility(noItemLoaded != null && Boolean.TRUE.equals(noItemLoaded.getValue()) ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirty; }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirty = true; }
    requestRebind();
  }

  /**
   * Starts true; although declared after the constructor, it is initialised before the constructor
   * body runs, so the constructor's invalidateAll sees it.
   */
  private boolean mDirty = true;

  @NonNull
  public static ShareRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.share_recycler_view, root, attachToRoot);
  }

  @NonNull
  public static ShareRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.share_recycler_view, null, false);
  }

  public static ShareRecyclerViewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

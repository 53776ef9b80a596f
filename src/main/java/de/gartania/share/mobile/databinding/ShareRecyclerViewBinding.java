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

/** Binding for share_recycler_view; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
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
    super(bindingComponent, root, 0);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
    this.tvNoList = root.findViewById(R.id.tv_no_list);
    setRootTag(root);
  }

  public void setListViewModel(@Nullable Object listViewModel) {
    this.mListViewModel = listViewModel;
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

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

/** Binding for fragment_product_participant; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentProductParticipantBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearch;
  @NonNull
  public final android.widget.ImageView ivSearch;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvParticipants;

  @Nullable
  protected Object mProductsViewModel;

  public FragmentProductParticipantBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.etSearch = root.findViewById(R.id.et_search);
    this.ivSearch = root.findViewById(R.id.iv_search);
    this.rvParticipants = root.findViewById(R.id.rv_participants);
    setRootTag(root);
  }

  public void setProductsViewModel(@Nullable Object productsViewModel) {
    this.mProductsViewModel = productsViewModel;
  }

  @Nullable
  public Object getProductsViewModel() {
    return mProductsViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.productsViewModel == variableId) { setProductsViewModel((Object) variable); return true; }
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
  public static FragmentProductParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_product_participant, root, attachToRoot);
  }

  @NonNull
  public static FragmentProductParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_product_participant, null, false);
  }

  public static FragmentProductParticipantBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Holds the views of the create-case product item and three variables: whether its drop-down is
 * open, the product entity, and whether the item is selected. All three are stored as plain
 * objects and none of them reaches a view. executeBindings is empty, nothing is observed and
 * hasPendingBindings is always false. Callers update the exposed layouts and view themselves and
 * read the stored values back through the getters.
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

/** Binding for fragment_create_case_product; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCreateCaseProductBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llAddProduct;
  @NonNull
  public final android.widget.LinearLayout llHsvAddParticipants;
  @NonNull
  public final android.view.View vCollapseText;
  @Nullable
  protected Object mDropDownOpen;
  @Nullable
  protected Object mProductEntity;
  @Nullable
  protected Object mSelected;

  public FragmentCreateCaseProductBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // No observable slots are reserved.
    super(bindingComponent, root, 0);
    this.llAddProduct = root.findViewById(R.id.ll_add_product);
    this.llHsvAddParticipants = root.findViewById(R.id.ll_hsv_add_participants);
    this.vCollapseText = root.findViewById(R.id.v_collapse_text);
    // Tags the root so that DataBindingUtil.bind and getBinding return this instance for the view.
    setRootTag(root);
  }

  public void setDropDownOpen(@Nullable Object dropDownOpen) {
    // Stored as Object, so any type is taken, and no rebind is requested.
    this.mDropDownOpen = dropDownOpen;
  }

  @Nullable
  public Object getDropDownOpen() {
    return mDropDownOpen;
  }

  public void setProductEntity(@Nullable Object productEntity) {
    this.mProductEntity = productEntity;
  }

  @Nullable
  public Object getProductEntity() {
    return mProductEntity;
  }

  public void setSelected(@Nullable Object selected) {
    this.mSelected = selected;
  }

  @Nullable
  public Object getSelected() {
    return mSelected;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Dispatches by id. For example, BR.selected goes to setSelected and returns true, while an id
    // this layout does not declare returns false.
    if (BR.dropDownOpen == variableId) { setDropDownOpen((Object) variable); return true; }
    if (BR.productEntity == variableId) { setProductEntity((Object) variable); return true; }
    if (BR.selected == variableId) { setSelected((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since nothing is observed.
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
  public static FragmentCreateCaseProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns the binding for it.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_case_product, root, attachToRoot);
  }

  @NonNull
  public static FragmentCreateCaseProductBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_case_product, null, false);
  }

  public static FragmentCreateCaseProductBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}

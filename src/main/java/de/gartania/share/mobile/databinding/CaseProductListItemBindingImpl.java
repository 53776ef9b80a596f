/*
 * Binds one ProductEntity to a product list row. The entity setter records a dirty bit and
 * requests a rebind, and executeBindings later reads the entity and writes text, colors and
 * visibility into the row's views. Almost all output hangs on canAccessProduct. When it is true,
 * the type, serial number and related-case lines show and the name and icon use the primary color.
 * When it is false, those lines are hidden, the no-permission text shows and grey is used.
 * mDirtyFlags is shared by the setters and executeBindings under the object's lock. setSelected
 * only stores its value, so changing it alone triggers no rebind.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.base.data.room.entity.ProductEntity;
import de.gartania.share.mobile.R;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CaseProductListItemBindingImpl extends CaseProductListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The separator carries no binding expression, so it is found by its id and placed in slot 7
     * of the array mapBindings fills; the constructor passes slot 7 on as the separator view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_navigation_bar_separator, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CaseProductListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: index 0 is the root ConstraintLayout, 1 to 6 are the
        // bound views, and 7 is the separator found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CaseProductListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches; none are registered,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[7]
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags only served to locate views during mapBindings, so they are cleared to leave
        // each view's tag free.
        this.mboundView0.setTag(null);
        this.tvNoPermissionToView.setTag(null);
        this.tvProductName.setTag(null);
        this.tvProductSerialNum.setTag(null);
        this.tvProductType.setTag(null);
        this.tvRelatedCases.setTag(null);
        this.vProductIcon.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Queues a first full pass, so every view is written even before any entity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by 0x4, and 0x4 lies
                // inside the 0x5 mask that executeBindings tests, so every view refreshes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 95 is the same id setProductEntity reports through notifyPropertyChanged; any id other
        // than 95 or 101 returns false, telling the caller the variable does not belong to this
        // layout.
        if (95 == variableId) {
            setProductEntity((ProductEntity) variable);
        }
        else if (101 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductEntity(@Nullable ProductEntity ProductEntity) {
        this.mProductEntity = ProductEntity;
        synchronized(this) {
            // Bit 0x1 means the entity changed; requestRebind then schedules executeBindings,
            // where the bit selects the full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        // No dirty bit and no notification are raised, and executeBindings never reads mSelected,
        // so the row's views do not react to this value.
        this.mSelected = Selected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered here, so no field change can ever ask for a rebind.
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // binding sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductEntity productEntity = mProductEntity;
        int productEntityCasesCount = 0;
        boolean productEntityCanAccessProduct = false;
        java.lang.String productEntityDescription = null;
        java.lang.String productEntityProductTypeName = null;
        java.lang.String productEntitySerialNum = null;
        java.lang.String tvRelatedCasesAndroidStringReleatedCasesProductEntityCasesCount = null;
        java.lang.String tvProductTypeAndroidStringProductTypeProductEntityProductTypeName = null;
        java.lang.String tvProductSerialNumAndroidStringSerialNumberProductEntitySerialNum = null;
        int tvProductNameAndroidColorPrimariesPrimaryTvProductNameAndroidColorShareDisabledGrey = 0;
        int vProductIconAndroidColorPrimariesPrimaryVProductIconAndroidColorShareDisabledGrey = 0;
        int productEntityCanAccessProductViewGONEViewVISIBLE = 0;
        int productEntityCanAccessProductViewVISIBLEViewGONE = 0;

        // Mask 0x5 covers an entity change (0x1) or a full invalidate (0x4). With a null entity
        // the defaults stay in place: count 0, access false and null strings, which gives the
        // no-access look.
        if ((dirtyFlags & 0x5L) != 0) {

                if (productEntity != null) {
                    // read productEntity.casesCount
                    productEntityCasesCount = productEntity.getCasesCount();
                    // read productEntity.canAccessProduct
                    productEntityCanAccessProduct = productEntity.getCanAccessProduct();
                    // read productEntity.description
                    productEntityDescription = productEntity.getDescription();
                    // read productEntity.productTypeName
                    productEntityProductTypeName = productEntity.getProductTypeName();
                    // read productEntity.serialNum
                    productEntitySerialNum = productEntity.getSerialNum();
                }
            // Bits 0x8 to 0x400 record which canAccessProduct branch was taken in this pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(productEntityCanAccessProduct) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

                // Fills the related-cases format string with the count; for an entity with 3
                // cases, 3 is the argument, and a null entity gives 0.
                tvRelatedCasesAndroidStringReleatedCasesProductEntityCasesCount = this.tvRelatedCases.getResources().getString(R.string.releated_cases, productEntityCasesCount);
                // Example: canAccessProduct true gives primaries_primary for the name text, and
                // false gives share_disabled_grey.
                tvProductNameAndroidColorPrimariesPrimaryTvProductNameAndroidColorShareDisabledGrey = (productEntityCanAccessProduct) ? (getColorFromResource(tvProductName, R.color.primaries_primary)) : (getColorFromResource(tvProductName, R.color.share_disabled_grey));
                // This value is the opposite of the one below: with access, the no-permission text
                // is GONE and the detail lines are VISIBLE; without access, the reverse.
                productEntityCanAccessProductViewGONEViewVISIBLE = ((productEntityCanAccessProduct) ? (View.GONE) : (View.VISIBLE));
                vProductIconAndroidColorPrimariesPrimaryVProductIconAndroidColorShareDisabledGrey = (productEntityCanAccessProduct) ? (getColorFromResource(vProductIcon, R.color.primaries_primary)) : (getColorFromResource(vProductIcon, R.color.share_disabled_grey));
                productEntityCanAccessProductViewVISIBLEViewGONE = ((productEntityCanAccessProduct) ? (View.VISIBLE) : (View.GONE));
                tvProductTypeAndroidStringProductTypeProductEntityProductTypeName = this.tvProductType.getResources().getString(R.string.product_type, productEntityProductTypeName);
                tvProductSerialNumAndroidStringSerialNumberProductEntitySerialNum = this.tvProductSerialNum.getResources().getString(R.string.serial_number, productEntitySerialNum);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvNoPermissionToView.setVisibility(productEntityCanAccessProductViewGONEViewVISIBLE);
            // The description is shown as is, without any format resource, and is the only text
            // still shown when access is false.
            TextViewBindingAdapter.setText(this.tvProductName, productEntityDescription);
            this.tvProductName.setTextColor(tvProductNameAndroidColorPrimariesPrimaryTvProductNameAndroidColorShareDisabledGrey);
            TextViewBindingAdapter.setText(this.tvProductSerialNum, tvProductSerialNumAndroidStringSerialNumberProductEntitySerialNum);
            this.tvProductSerialNum.setVisibility(productEntityCanAccessProductViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvProductType, tvProductTypeAndroidStringProductTypeProductEntityProductTypeName);
            this.tvProductType.setVisibility(productEntityCanAccessProductViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvRelatedCases, tvRelatedCasesAndroidStringReleatedCasesProductEntityCasesCount);
            this.tvRelatedCases.setVisibility(productEntityCanAccessProductViewVISIBLEViewGONE);
            // setBackgroundTintList exists only from API 21, so on older devices the icon keeps
            // its default background and gets no access color.
            if (getBuildSdkInt() >= 21) {

                this.vProductIcon.setBackgroundTintList(Converters.convertColorToColorStateList(vProductIconAndroidColorPrimariesPrimaryVProductIconAndroidColorShareDisabledGrey));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productEntity
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
        flags 3 - 10 (0x8L - 0x400L): productEntity.canAccessProduct false / true branches
    flag mapping end*/
}

/*
 * Fills one product list row from a ProductEntity and two Boolean flags: whether the drop-down is
 * open and whether the row is selected. Each setter ORs its own bit (0x1 entity, 0x2 drop-down,
 * 0x4 selected). executeBindings checks each bit together with the full-rebind bit 0x8, so only
 * the views that depend on the changed input are touched. The entity drives the four text lines,
 * the drop-down flag drives the arrow drawable and single-line mode, and the selection flag drives
 * the row background. A null Boolean is unboxed as false.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.mobile.R;

public class ProductListItemBindingImpl extends ProductListItemBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The separator has no binding expression but is exposed as a field, so it is located by
        // id into slot 6.
        sViewsWithIds.put(R.id.v_navigation_bar_separator, 6);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ProductListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 is the size of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. Slot 2 is a plain
        // View whose background draws the drop-down arrow.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            );
        // The root layout is held here because its background colour is bound to the selection
        // flag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProductName.setTag(null);
        this.tvProductSerialNum.setTag(null);
        this.tvProductType.setTag(null);
        this.tvRelatedCases.setTag(null);
        this.vCollapseText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind of every view group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. The full-rebind bit 0x8 is part of masks 0x9, 0xa and
                // 0xc, so the text, drop-down and background groups all refresh.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Id 95 takes a ProductEntity, 36 the drop-down Boolean and 101 the selection Boolean. Any
        // other id returns false and changes nothing.
        boolean variableSet = true;
        if (95 == variableId) {
            setProductEntity((de.gartania.share.base.data.room.entity.ProductEntity) variable);
        }
        else if (36 == variableId) {
            setDropDownOpen((java.lang.Boolean) variable);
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
    public void setProductEntity(de.gartania.share.base.data.room.entity.ProductEntity ProductEntity) {
        // Bit 0x1 refreshes only the text views, through mask 0x9.
        this.mProductEntity = ProductEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setDropDownOpen(java.lang.Boolean DropDownOpen) {
        // Bit 0x2 refreshes only the arrow and single-line mode, through mask 0xa.
        this.mDropDownOpen = DropDownOpen;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setSelected(java.lang.Boolean Selected) {
        // Bit 0x4 refreshes only the row background, through mask 0xc.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step, so bits set by a setter during the
        // pass are kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productEntityProductTypeLive = null;
        java.lang.String productTypeProductEntitySerialNum = null;
        de.gartania.share.base.data.room.entity.ProductEntity productEntity = mProductEntity;
        boolean tvProductNameViewDataBindingSafeUnboxDropDownOpenVsingleLine = false;
        java.lang.String stringFormatTvRelatedCasesResourcesGetStringRstringReleatedCasesProductTypeProductEntityCasesCount = null;
        int productTypeProductEntityCasesCount = 0;
        int mboundView0AndroidColorWhiteMboundView0AndroidColorBackground_login_gray = 0;
        java.lang.Boolean dropDownOpen = mDropDownOpen;
        boolean dropDownOpenJavaLangObjectNull = false;
        android.graphics.drawable.Drawable vCollapseTextContextRDrawableDrawable = null;
        java.lang.String stringFormatTvProductSerialNumResourcesGetStringRstringSerialNumberProductTypeProductEntitySerialNum = null;
        java.lang.Boolean selected = mSelected;
        java.lang.String productTypeProductEntityProductTypeName = null;
        java.lang.String stringFormatTvProductTypeResourcesGetStringRstringProductTypeProductTypeProductEntityProductTypeName = null;
        boolean selectedJavaLangObjectNull = false;

        // Mask 0x9 means the entity changed or a full rebind is pending. With a null entity the
        // getters are skipped, and the format strings receive null or a case count of 0.
        if ((dirtyFlags & 0x9L) != 0) {

                // The product-name view is filled from getDescription, which is held in the local
                // read here.
                if (productEntity != null) {
                    // read productEntity.productTypeName
                    productTypeProductEntityProductTypeName = productEntity.getProductTypeName();
                    // read productEntity.serialNum
                    productTypeProductEntitySerialNum = productEntity.getSerialNum();
                    // read productEntity.casesCount
                    productTypeProductEntityCasesCount = productEntity.getCasesCount();
                    // read productEntity.description
                    productEntityProductTypeLive = productEntity.getDescription();
                }

                // read tvProductType.getResources().getString(R.string.product_type, productEntity.productTypeName)
                stringFormatTvProductTypeResourcesGetStringRstringProductTypeProductTypeProductEntityProductTypeName = tvProductType.getResources().getString(R.string.product_type, productTypeProductEntityProductTypeName);
                // read tvProductSerialNum.getResources().getString(R.string.serial_number, productEntity.serialNum)
                stringFormatTvProductSerialNumResourcesGetStringRstringSerialNumberProductTypeProductEntitySerialNum = tvProductSerialNum.getResources().getString(R.string.serial_number, productTypeProductEntitySerialNum);
                // read tvRelatedCases.getResources().getString(R.string.releated_cases, productEntity.casesCount)
                stringFormatTvRelatedCasesResourcesGetStringRstringReleatedCasesProductTypeProductEntityCasesCount = tvRelatedCases.getResources().getString(R.string.releated_cases, productTypeProductEntityCasesCount);
        }
        // Mask 0xa means the drop-down flag changed or a full rebind is pending. A null flag
        // unboxes to false, so the row shows as closed.
        if ((dirtyFlags & 0xaL) != 0) {

                // read ViewDataBinding.safeUnbox(dropDownOpen)
                dropDownOpenJavaLangObjectNull = ViewDataBinding.safeUnbox(dropDownOpen);
            // Records the chosen drop-down branch as 0x40 or 0x80 in the local copy only.
            if((dirtyFlags & 0xaL) != 0) {
                if(dropDownOpenJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read ViewDataBinding.safeUnbox(dropDownOpen) ? AppCompatResources.getDrawable(vCollapseText.getContext(), R.drawable.ic_dropdown_open) : AppCompatResources.getDrawable(vCollapseText.getContext(), R.drawable.ic_dropdown_closed)
                vCollapseTextContextRDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(vCollapseText.getContext(), ((dropDownOpenJavaLangObjectNull) ? (R.drawable.ic_dropdown_open) : (R.drawable.ic_dropdown_closed)));
                // read ViewDataBinding.safeUnbox(dropDownOpen) ? false : true
                tvProductNameViewDataBindingSafeUnboxDropDownOpenVsingleLine = ((dropDownOpenJavaLangObjectNull) ? (false) : (true));
        }
        // Mask 0xc means the selection flag changed or a full rebind is pending. A null flag
        // counts as not selected.
        if ((dirtyFlags & 0xcL) != 0) {

                // read ViewDataBinding.safeUnbox(selected)
                selectedJavaLangObjectNull = ViewDataBinding.safeUnbox(selected);
            // Records the chosen selection branch as 0x10 or 0x20 in the local copy only.
            if((dirtyFlags & 0xcL) != 0) {
                if(selectedJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read ViewDataBinding.safeUnbox(selected) ? ViewDataBinding.getColorFromResource(mboundView0, R.color.background_login_gray) : ViewDataBinding.getColorFromResource(mboundView0, R.color.share_white)
                mboundView0AndroidColorWhiteMboundView0AndroidColorBackground_login_gray = ViewDataBinding.getColorFromResource(mboundView0, ((selectedJavaLangObjectNull) ? (R.color.background_login_gray) : (R.color.share_white)));
        }
        // For example, with the drop-down open the arrow is ic_dropdown_open and singleLine is
        // false, so the name may wrap. When it is closed or null, the arrow is ic_dropdown_closed
        // and the name stays on one line.
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvProductName.setSingleLine(tvProductNameViewDataBindingSafeUnboxDropDownOpenVsingleLine);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vCollapseText, vCollapseTextContextRDrawableDrawable);
        }
        // A selected row gets background_login_gray and any other row share_white. The colour is
        // wrapped into a drawable because setBackground takes one.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0AndroidColorWhiteMboundView0AndroidColorBackground_login_gray));
        }
        // The text views are written only when the entity or a full rebind is pending. Toggling
        // the drop-down or the selection leaves them untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, productEntityProductTypeLive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductSerialNum, stringFormatTvProductSerialNumResourcesGetStringRstringSerialNumberProductTypeProductEntitySerialNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductType, stringFormatTvProductTypeResourcesGetStringRstringProductTypeProductTypeProductEntityProductTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRelatedCases, stringFormatTvRelatedCasesResourcesGetStringRstringReleatedCasesProductTypeProductEntityCasesCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productEntity
        flag 1 (0x2L): dropDownOpen
        flag 2 (0x4L): selected
        flag 3 (0x8L): full rebind
        flags 4-5 (0x10L, 0x20L): branches of ViewDataBinding.safeUnbox(selected)
        flags 6-7 (0x40L, 0x80L): branches of ViewDataBinding.safeUnbox(dropDownOpen)
    flag mapping end*/
}

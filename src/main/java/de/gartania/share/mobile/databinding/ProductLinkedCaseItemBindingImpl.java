/*
 * Fills one linked-case row from a CaseEntity. The entity supplies the name, id, assignee and
 * status text, and its accessible flag chooses between the detail lines and the no-permission line
 * and sets the icon and name colours. Each setter stores its value, ORs a dirty bit and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and touches only the
 * views tied to them. A click on the row root arrives through an OnClickListener with source id 1
 * and is handed to the ProductsViewModel together with the current case entity. The view model
 * never changes what is displayed.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.mobile.R;
import de.gartania.share.mobile.generated.callback.OnClickListener;

public class ProductLinkedCaseItemBindingImpl extends ProductLinkedCaseItemBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression but are still exposed as fields are found by id and
     * put into bindings slots 7 and 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 7);
        sViewsWithIds.put(R.id.v_navigation_bar_separator, 8);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;

    /**
     * The 9 is the size of the bindings array that mapBindings fills, covering slots 0 through 8.
     */
    public ProductLinkedCaseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order, so a slot index and its
     * field must change together. The 0 means no observable fields are registered, which is why
     * onFieldChange has nothing to handle.
     */
    private ProductLinkedCaseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            );
        // Each bound view is cleared of the tag by which mapBindings located it.
        this.ivCaseImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCaseAssignee.setTag(null);
        this.tvCaseId.setTag(null);
        this.tvCaseName.setTag(null);
        this.tvCaseStatus.setTag(null);
        this.tvNoPermissionToView.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        // Schedules the first full bind so the row is populated and clickable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so pending bits are replaced by the full-rebind bit
                // 0x4. Because 0x4 lies inside the 0x5 mask, every case view is refreshed, and the
                // 0x4 check also reattaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending work, including 0x2 from the view model setter, even
            // though that bit updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 16 takes a CaseEntity and id 97 a ProductsViewModel. Any other id returns false and
        // changes nothing, so a caller can tell the variable is not part of this layout. A value
        // of the wrong type makes the cast throw.
        boolean variableSet = true;
        if (16 == variableId) {
            setCaseEntity((de.gartania.share.base.data.room.entity.CaseEntity) variable);
        }
        else if (97 == variableId) {
            setProductsViewModel((de.gartania.share.base.viewmodel.ProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCaseEntity(de.gartania.share.base.data.room.entity.CaseEntity CaseEntity) {
        // The field is written before the bit is set, so the rebind that follows sees the new
        // entity. Bit 0x1 falls under mask 0x5.
        this.mCaseEntity = CaseEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that variable 16 changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setProductsViewModel(de.gartania.share.base.viewmodel.ProductsViewModel ProductsViewModel) {
        // Bit 0x2 lies outside every mask checked in executeBindings, so no view is redrawn. The
        // new model is read only when the row is clicked.
        this.mProductsViewModel = ProductsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observables, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step. A setter that runs during the pass
        // then adds its bit to the cleared mask, which is handled on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when caseEntity is null: accessible becomes false, the id 0 and the
        // name null. The row therefore shows the no-permission state.
        int productsViewModelCaseEntityAccessibleViewVISIBLEViewGONE = 0;
        boolean productsViewModelCaseEntityAccessible = false;
        boolean isEmptyProductsViewModelCaseEntityStatusName = false;
        java.lang.String stringFormatTvCaseAssigneeResourcesGetStringRstringAssigneeProductsViewModelCaseEntityFormattedAssigneeNameWithUsername = null;
        int colorFromResourceIvCaseImageContextR_colorPrimariesPrimary = 0;
        de.gartania.share.base.data.room.entity.CaseEntity caseEntity = mCaseEntity;
        java.lang.String productsViewModelCaseEntityStatusName = null;
        int tvCaseNameContextRColorBlackTvCaseNameContextRColorShareDisabledGrey = 0;
        java.lang.String productsViewModelCaseEntityName = null;
        int stringFormatTvCaseAssigneeResourcesGetStringRstringAssigneeProductsViewModelCaseEntityFormattedAssigneeNameWithUsernameViewVISIBLEViewGONE = 0;
        java.lang.Boolean productsViewModelCaseEntityAccessibleJavaLangObjectNull = null;
        de.gartania.share.base.data.room.entity.CaseEntity.CaseStatus productsViewModelCaseEntityStatus = null;
        java.lang.String productsViewModelCaseEntityFormattedAssigneeNameWithUsername = null;
        java.lang.String stringFormatTvCaseStatusResourcesGetStringRstringStatusProductsViewModelCaseEntityStatusName = null;
        java.lang.String stringIsEmptyProductsViewModelCaseEntityStatusNameTvCaseIdResourcesEmptyTvCaseIdResourcesGetStringRstringStatusProductsViewModelCaseEntityStatusName = null;
        int caseEntityId = 0;
        java.lang.String stringFormatTvCaseIdResourcesGetStringRstringCaseIdCaseEntityId = null;

        // Mask 0x5 means the case entity changed (0x1) or a full rebind is pending (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // If there is no entity, the getters are skipped and the defaults above are used.
                if (caseEntity != null) {
                    // read caseEntity.accessible
                    productsViewModelCaseEntityAccessibleJavaLangObjectNull = caseEntity.isAccessible();
                    // read caseEntity.formattedAssigneeNameWithUsername
                    productsViewModelCaseEntityFormattedAssigneeNameWithUsername = caseEntity.getFormattedAssigneeNameWithUsername();
                    // read caseEntity.status
                    productsViewModelCaseEntityStatus = caseEntity.getStatus();
                    // read caseEntity.name
                    productsViewModelCaseEntityName = caseEntity.getName();
                    // read caseEntity.id
                    caseEntityId = caseEntity.getId();
                }

            // read ViewDataBinding.safeUnbox(caseEntity.accessible)
            productsViewModelCaseEntityAccessible = ViewDataBinding.safeUnbox(productsViewModelCaseEntityAccessibleJavaLangObjectNull);
            // read tvCaseAssignee.getResources().getString(R.string.assignee, caseEntity.formattedAssigneeNameWithUsername)
            stringFormatTvCaseAssigneeResourcesGetStringRstringAssigneeProductsViewModelCaseEntityFormattedAssigneeNameWithUsername = tvCaseAssignee.getResources().getString(R.string.assignee, productsViewModelCaseEntityFormattedAssigneeNameWithUsername);
            // read tvCaseId.getResources().getString(R.string.case_id, caseEntity.id)
            stringFormatTvCaseIdResourcesGetStringRstringCaseIdCaseEntityId = tvCaseId.getResources().getString(R.string.case_id, caseEntityId);

            // Records which accessible branch was taken as bits 0x8 to 0x400 in the local copy
            // only. They are discarded when the method returns.
            if((dirtyFlags & 0x5L) != 0) {
                if(productsViewModelCaseEntityAccessible) {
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
            // A null status leaves the status name null, which TextUtils.isEmpty treats as empty.
            if (productsViewModelCaseEntityStatus != null) {
                // read caseEntity.status.name
                productsViewModelCaseEntityStatusName = productsViewModelCaseEntityStatus.getName();
            }

                // read caseEntity.accessible ? View.VISIBLE : View.GONE
                productsViewModelCaseEntityAccessibleViewVISIBLEViewGONE = ((productsViewModelCaseEntityAccessible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read caseEntity.accessible ? View.GONE : View.VISIBLE
                stringFormatTvCaseAssigneeResourcesGetStringRstringAssigneeProductsViewModelCaseEntityFormattedAssigneeNameWithUsernameViewVISIBLEViewGONE = ((productsViewModelCaseEntityAccessible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read caseEntity.accessible ? ViewDataBinding.getColorFromResource(ivCaseImage, R.color.primaries_primary) : ViewDataBinding.getColorFromResource(ivCaseImage, R.color.share_disabled_grey)
                colorFromResourceIvCaseImageContextR_colorPrimariesPrimary = ((productsViewModelCaseEntityAccessible) ? (ViewDataBinding.getColorFromResource(ivCaseImage, R.color.primaries_primary)) : (ViewDataBinding.getColorFromResource(ivCaseImage, R.color.share_disabled_grey)));
                // read caseEntity.accessible ? ViewDataBinding.getColorFromResource(tvCaseName, R.color.black) : ViewDataBinding.getColorFromResource(tvCaseName, R.color.share_disabled_grey)
                tvCaseNameContextRColorBlackTvCaseNameContextRColorShareDisabledGrey = ((productsViewModelCaseEntityAccessible) ? (ViewDataBinding.getColorFromResource(tvCaseName, R.color.black)) : (ViewDataBinding.getColorFromResource(tvCaseName, R.color.share_disabled_grey)));
                // read TextUtils.isEmpty(caseEntity.status.name)
                isEmptyProductsViewModelCaseEntityStatusName = android.text.TextUtils.isEmpty(productsViewModelCaseEntityStatusName);
            // Bit 0x1000 marks an empty status name and 0x800 a non-empty one. Only 0x800 is read
            // below.
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyProductsViewModelCaseEntityStatusName) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // The status string is formatted only when a real name exists, so no string is built
            // just to be replaced by the placeholder.
            if ((dirtyFlags & 0x800L) != 0) {
                // read tvCaseStatus.getResources().getString(R.string.status, caseEntity.status.name)
                stringFormatTvCaseStatusResourcesGetStringRstringStatusProductsViewModelCaseEntityStatusName = tvCaseStatus.getResources().getString(R.string.status, productsViewModelCaseEntityStatusName);
            }
        }
        // For example, a status name of null or "" yields the status format filled with "-", while
        // a name of "Open" yields the same format filled with "Open".
        if ((dirtyFlags & 0x5L) != 0) {
            // a missing status name is shown as "-"
            stringIsEmptyProductsViewModelCaseEntityStatusNameTvCaseIdResourcesEmptyTvCaseIdResourcesGetStringRstringStatusProductsViewModelCaseEntityStatusName = isEmptyProductsViewModelCaseEntityStatusName ? tvCaseStatus.getResources().getString(R.string.status, "-") : stringFormatTvCaseStatusResourcesGetStringRstringStatusProductsViewModelCaseEntityStatusName;
        }

        // All case-dependent views are updated together under the same 0x5 mask used for computing
        // their values.
        if ((dirtyFlags & 0x5L) != 0) {
            // setImageTintList requires API 21. On older devices the icon keeps its own colour and
            // does not switch between primary and grey.
            if (getBuildSdkInt() >= 21) {
                ivCaseImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorFromResourceIvCaseImageContextR_colorPrimariesPrimary));
            }
            // An accessible case shows the assignee, id and status lines and hides the
            // no-permission line. An inaccessible case reverses this. The name is always shown, in
            // black or in grey.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCaseAssignee, stringFormatTvCaseAssigneeResourcesGetStringRstringAssigneeProductsViewModelCaseEntityFormattedAssigneeNameWithUsername);
            tvCaseAssignee.setVisibility(productsViewModelCaseEntityAccessibleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCaseId, stringFormatTvCaseIdResourcesGetStringRstringCaseIdCaseEntityId);
            tvCaseId.setVisibility(productsViewModelCaseEntityAccessibleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCaseName, productsViewModelCaseEntityName);
            this.tvCaseName.setTextColor(tvCaseNameContextRColorBlackTvCaseNameContextRColorShareDisabledGrey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCaseStatus, stringIsEmptyProductsViewModelCaseEntityStatusNameTvCaseIdResourcesEmptyTvCaseIdResourcesGetStringRstringStatusProductsViewModelCaseEntityStatusName);
            tvCaseStatus.setVisibility(productsViewModelCaseEntityAccessibleViewVISIBLEViewGONE);
            tvNoPermissionToView.setVisibility(stringFormatTvCaseAssigneeResourcesGetStringRstringAssigneeProductsViewModelCaseEntityFormattedAssigneeNameWithUsernameViewVISIBLEViewGONE);
        }
        // Only a full rebind attaches the click listener, once after construction and again after
        // each invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback27);
        }
    }
    // callback implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // productsViewModel != null
        boolean productsViewModelJavaLangObjectNull = false;
        // productsViewModel
        de.gartania.share.base.viewmodel.ProductsViewModel productsViewModel = mProductsViewModel;
        // productsViewModel != null
        productsViewModelJavaLangObjectNull = (productsViewModel) != (null);
        // caseEntity
        de.gartania.share.base.data.room.entity.CaseEntity productsViewModelCaseEntity = mCaseEntity;

        // With no view model the click does nothing. The case entity is passed even if it is null.
        if (productsViewModelJavaLangObjectNull) {
            productsViewModel.onClickLinkedCaseEvent(productsViewModelCaseEntity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): caseEntity
        flag 1 (0x2L): productsViewModel
        flag 2 (0x4L): full rebind
        flags 3-10 (0x8L-0x400L): branches of caseEntity.accessible
        flags 11-12 (0x800L, 0x1000L): branches of TextUtils.isEmpty(caseEntity.status.name)
    flag mapping end*/
}

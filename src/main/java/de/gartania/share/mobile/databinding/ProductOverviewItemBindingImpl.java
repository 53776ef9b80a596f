/*
 * Fills a product overview block from a ProductsViewModel through two LiveData values:
 * canSeeExperts and productEntity. executeBindings registers this binding on them at observer
 * slots 0 and 1. When one of them emits, onFieldChange maps the slot to dirty bit 0x1 or 0x2.
 * Replacing the view model sets 0x4, which re-fetches and re-registers both. Each pass then shows
 * or hides the experts button, writes the description and information text, and shows the view in
 * slot 4 only when the product has no document. A button click calls navigateToExpertsList on
 * whichever view model is current.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.mobile.R;
import de.gartania.share.mobile.generated.callback.OnClickListener;

public class ProductOverviewItemBindingImpl extends ProductOverviewItemBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions that are still exposed as fields are found by id into
        // slots 5 and 6.
        sViewsWithIds.put(R.id.rl_product_information, 5);
        sViewsWithIds.put(R.id.tv_documents_title, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Its visibility is tied to the product's hasDocument flag: it is hidden when a document
     * exists.
     */
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback35;

    public ProductOverviewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 is the size of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductOverviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots, matching the cases 0 and 1 in onFieldChange. The
        // casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.btnShowExperts.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.productInformation.setTag(null);
        this.tvProductDescription.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 1);
        // Schedules the first full bind, which also registers both LiveData observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x8 lies inside both 0xd and 0xe, so both LiveData
                // branches run and the click listener is attached.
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
        boolean variableSet = true;
        // Only id 97 is accepted. Any other id returns false and changes nothing.
        if (97 == variableId) {
            setProductsViewModel((de.gartania.share.base.viewmodel.ProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductsViewModel(de.gartania.share.base.viewmodel.ProductsViewModel ProductsViewModel) {
        // Bit 0x4 lies inside both 0xd and 0xe, so the next pass fetches the new model's LiveData
        // and moves both registrations to them.
        this.mProductsViewModel = ProductsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Returning true tells the
        // base class to schedule a rebind, while unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProductsViewModelCanSeeExperts((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeProductsViewModelProductEntity((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductsViewModelCanSeeExperts(androidx.lifecycle.LiveData<java.lang.Boolean> ProductsViewModelCanSeeExperts, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductsViewModelProductEntity(androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.ProductEntity> ProductsViewModelProductEntity, int fieldId) {
        // Only fieldId 0 sets bit 0x2. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step, so LiveData changes that arrive during
        // the pass set bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean productsViewModelCanSeeExpertsViewDataBindingSafeUnboxProductsViewModelCanSeeExperts = null;
        java.lang.String productsViewModelProductEntityDescription = null;
        int productsViewModelProductEntityHasDocumentViewGONEViewVISIBLE = 0;
        de.gartania.share.base.viewmodel.ProductsViewModel productsViewModel = mProductsViewModel;
        boolean productsViewModelCanSeeExperts = false;
        boolean productsViewModelProductEntityHasDocument = false;
        int productsViewModelCanSeeExpertsViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.ProductEntity> productsViewModelProductEntity = null;
        de.gartania.share.base.data.room.entity.ProductEntity productsViewModelProductEntityJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> productsViewModelCanSeeExpertsGetProductsViewModelCanSeeExperts = null;
        android.text.SpannableStringBuilder productInformation2 = null;

        // 0xf is the union of every input bit and the full-rebind bit. It only guards the two
        // narrower blocks below.
        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd means canSeeExperts emitted, the model changed, or a full rebind is
            // pending.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (productsViewModel != null) {
                        // read productsViewModel.canSeeExperts
                        productsViewModelCanSeeExpertsGetProductsViewModelCanSeeExperts = productsViewModel.getCanSeeExperts();
                    }
                    // Registering before reading the value means later emissions reach
                    // onFieldChange. When the model is null, null is registered in slot 0.
                    updateLiveDataRegistration(0, productsViewModelCanSeeExpertsGetProductsViewModelCanSeeExperts);

                    // A missing LiveData or a null value unboxes to false, so the experts button
                    // becomes GONE.
                    if (productsViewModelCanSeeExpertsGetProductsViewModelCanSeeExperts != null) {
                        // read productsViewModel.canSeeExperts.getValue()
                        productsViewModelCanSeeExpertsViewDataBindingSafeUnboxProductsViewModelCanSeeExperts = productsViewModelCanSeeExpertsGetProductsViewModelCanSeeExperts.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(productsViewModel.canSeeExperts.getValue())
                    productsViewModelCanSeeExperts = ViewDataBinding.safeUnbox(productsViewModelCanSeeExpertsViewDataBindingSafeUnboxProductsViewModelCanSeeExperts);
                // Records the chosen branch as 0x10 or 0x20 in the local copy only.
                if((dirtyFlags & 0xdL) != 0) {
                    if(productsViewModelCanSeeExperts) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read ViewDataBinding.safeUnbox(productsViewModel.canSeeExperts.getValue()) ? View.VISIBLE : View.GONE
                    productsViewModelCanSeeExpertsViewGONEViewVISIBLE = ((productsViewModelCanSeeExperts) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xe means productEntity emitted, the model changed, or a full rebind is
            // pending.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (productsViewModel != null) {
                        // read productsViewModel.productEntity
                        productsViewModelProductEntity = productsViewModel.getProductEntity();
                    }
                    // Registers slot 1 before reading the value, in the same way as slot 0.
                    updateLiveDataRegistration(1, productsViewModelProductEntity);

                    if (productsViewModelProductEntity != null) {
                        // read productsViewModel.productEntity.getValue()
                        productsViewModelProductEntityJavaLangObjectNull = productsViewModelProductEntity.getValue();
                    }

                    // A null entity leaves the description and information null and hasDocument
                    // false, so the view in slot 4 becomes visible.
                    if (productsViewModelProductEntityJavaLangObjectNull != null) {
                        // read productsViewModel.productEntity.getValue().description
                        productsViewModelProductEntityDescription = productsViewModelProductEntityJavaLangObjectNull.getDescription();
                        // read productsViewModel.productEntity.getValue().hasDocument
                        productsViewModelProductEntityHasDocument = productsViewModelProductEntityJavaLangObjectNull.getHasDocument();
                        // read productsViewModel.productEntity.getValue().information
                        productInformation2 = productsViewModelProductEntityJavaLangObjectNull.getInformation();
                    }
                // Records the hasDocument branch as 0x40 or 0x80 in the local copy only.
                if((dirtyFlags & 0xeL) != 0) {
                    if(productsViewModelProductEntityHasDocument) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read productsViewModel.productEntity.getValue().hasDocument ? View.GONE : View.VISIBLE
                    productsViewModelProductEntityHasDocumentViewGONEViewVISIBLE = ((productsViewModelProductEntityHasDocument) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The click listener is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnShowExperts.setOnClickListener(mCallback35);
        }
        // True shows the button and false or null hides it with GONE, so it takes no space.
        if ((dirtyFlags & 0xdL) != 0) {
            this.btnShowExperts.setVisibility(productsViewModelCanSeeExpertsViewGONEViewVISIBLE);
        }
        // For example, hasDocument true hides the view in slot 4 and false shows it. The
        // information is a SpannableStringBuilder, so setText keeps its spans.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView4.setVisibility(productsViewModelProductEntityHasDocumentViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productInformation, productInformation2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductDescription, productsViewModelProductEntityDescription);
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

        // With no view model the click does nothing.
        if (productsViewModelJavaLangObjectNull) {
            productsViewModel.navigateToExpertsList();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productsViewModel.canSeeExperts
        flag 1 (0x2L): productsViewModel.productEntity
        flag 2 (0x4L): productsViewModel
        flag 3 (0x8L): full rebind
        flags 4-5 (0x10L, 0x20L): branches of productsViewModel.canSeeExperts.getValue()
        flags 6-7 (0x40L, 0x80L): branches of productsViewModel.productEntity.getValue().hasDocument
    flag mapping end*/
}

/*
 * Fills one license row from a LicenseEntity: its belongsTo, licenseName and link strings go into
 * three TextViews, and the name view is hidden when the name is null. setLicense sets bit 0x1 and
 * requests a rebind. executeBindings then reads the entity and updates all three views in one
 * step. The LicensesViewModel setter only keeps its argument.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LicenseItemBindingImpl extends LicenseItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because all four views in the row are found through their layout tags, matching the
     * count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public LicenseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LicenseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are needed because no expression watches LiveData or observable
        // fields. bindings[0] is the row's LinearLayout and slots 1 to 3 are the TextViews.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[0]);
        this.belongsTo.setTag(null);
        this.licenseName.setTag(null);
        this.link.setTag(null);
        this.llLicense.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies outside both variable bits but inside the 0x5 mask, so a full
                // invalidation reruns the pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each recognised id is routed to its typed setter. An unknown id returns false.
        if (60 == variableId) {
            setLicense((de.gartania.share.base.data.room.entity.LicenseEntity) variable);
        }
        else if (61 == variableId) {
            setLicensesViewModel((de.gartania.share.base.viewmodel.LicensesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLicense(de.gartania.share.base.data.room.entity.LicenseEntity License) {
        this.mLicense = License;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setLicensesViewModel(de.gartania.share.base.viewmodel.LicensesViewModel LicensesViewModel) {
        // Stores the reference only: it sets no dirty bit and requests no rebind. Bit 0x2 also
        // lies outside the 0x5 mask, so assigning this alone never refreshes the row.
        this.mLicensesViewModel = LicensesViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots there is never a field change to handle, so every call returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a license set during binding
            // triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String licenseBelongsTo = null;
        de.gartania.share.base.data.room.entity.LicenseEntity license = mLicense;
        java.lang.String licenseLicenseName = null;
        java.lang.String licenseLink = null;
        boolean licenseLicenseNameNotNull = false;
        int licenseLicenseNameNotNullViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null license all three strings stay null, so the name view becomes GONE
                // and every text is set to null.
                if (license != null) {
                    // read license.belongsTo
                    licenseBelongsTo = license.getBelongsTo();
                    // read license.licenseName
                    licenseLicenseName = license.getLicenseName();
                    // read license.link
                    licenseLink = license.getLink();
                }


                // read license.licenseName != null
                licenseLicenseNameNotNull = (licenseLicenseName) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(licenseLicenseNameNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read license.licenseName != null ? View.VISIBLE : View.GONE
                licenseLicenseNameNotNullViewVISIBLEViewGONE = licenseLicenseNameNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.belongsTo, licenseBelongsTo);
            TextViewBindingAdapter.setText(this.licenseName, licenseLicenseName);
            // Example: a license with a null licenseName keeps its belongsTo and link text, but
            // the name view collapses to GONE. Any non-null name, even an empty one, leaves it
            // VISIBLE.
            this.licenseName.setVisibility(licenseLicenseNameNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.link, licenseLink);
        }
    }
    /* flag mapping
        flag 0 (0x1L): license
        flag 1 (0x2L): licensesViewModel
    flag mapping end*/
}

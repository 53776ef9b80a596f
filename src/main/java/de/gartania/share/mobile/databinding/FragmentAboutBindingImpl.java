/*
 * Fills the company name, contact email and contact phone text views from the settings view
 * model's static settings LiveData. The remaining child views are only mapped by id for use
 * elsewhere. setSettingsViewModel or a LiveData change sets a dirty bit and requests a rebind.
 * executeBindings then reads the current value and writes all three texts together.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.mobile.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ten id-only views fill slots 4 to 13. The three bound text views, slots 1 to 3,
        // and the root scroll view, slot 0, are found by their binding tags.
        sViewsWithIds.put(R.id.ll_about, 4);
        sViewsWithIds.put(R.id.tv_legal_notice, 5);
        sViewsWithIds.put(R.id.tv_terms_of_use, 6);
        sViewsWithIds.put(R.id.tv_data_protection, 7);
        sViewsWithIds.put(R.id.ll_about_contact_us, 8);
        sViewsWithIds.put(R.id.tv_contact_email, 9);
        sViewsWithIds.put(R.id.tv_contact_phone, 10);
        sViewsWithIds.put(R.id.ll_application_, 11);
        sViewsWithIds.put(R.id.tv_versionNumber, 12);
        sViewsWithIds.put(R.id.tv_licenses, 13);
    }
    // views
    private final android.widget.ScrollView mboundView0;

    public FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is one more than the highest slot index, 13, used for the licenses view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observed LiveData, registered under id 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContactCompany.setTag(null);
        this.tvContactEmailValue.setTag(null);
        this.tvContactPhoneValue.setTag(null);
        setRootTag(root);
        // The first pass is forced here so that the texts are written as soon as a view model is
        // available.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending bits. It lies inside mask 0x7, so all three
                // texts are rewritten.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 104 is accepted. Other ids return false so the caller can tell that the
        // binding does not use them.
        if (104 == variableId) {
            setSettingsViewModel((de.gartania.share.base.viewmodel.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingsViewModel(de.gartania.share.base.viewmodel.SettingsViewModel SettingsViewModel) {
        this.mSettingsViewModel = SettingsViewModel;
        synchronized(this) {
            // Bit 0x2 also falls inside mask 0x7, so swapping the view model re-registers the
            // LiveData and refreshes every text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the LiveData registered in executeBindings, and no other local id
                // exists.
                return onChangeSettingsViewModelStaticSettingsEntity((androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.StaticSettingsEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingsViewModelStaticSettingsEntity(androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.StaticSettingsEntity> SettingsViewModelStaticSettingsEntity, int fieldId) {
        // Field id 0 means the LiveData value itself changed, so bit 0x1 is set and true requests
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits inside the lock lets a change that arrives mid-pass
            // schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.gartania.share.base.viewmodel.SettingsViewModel settingsViewModel = mSettingsViewModel;
        java.lang.String companyName = null;
        java.lang.String contactEmail = null;
        de.gartania.share.base.data.room.entity.StaticSettingsEntity settingsViewModelStaticSettingsEntityGetValue = null;
        androidx.lifecycle.LiveData<de.gartania.share.base.data.room.entity.StaticSettingsEntity> settingsViewModelStaticSettingsEntity = null;
        java.lang.String staticSettingsEntityContactPhone = null;

        // A single mask covers all three bits, so any change recomputes the email, the company
        // name and the phone together.
        if ((dirtyFlags & 0x7L) != 0) {



                if (settingsViewModel != null) {
                    // read settingsViewModel.getStaticSettingsEntity()
                    settingsViewModelStaticSettingsEntity = settingsViewModel.getStaticSettingsEntity();
                }
            // Slot 0 now follows the current LiveData; with a null view model, null is passed and
            // no LiveData is followed.
            updateLiveDataRegistration(0, settingsViewModelStaticSettingsEntity);


                if (settingsViewModelStaticSettingsEntity != null) {
                    // read settingsViewModel.getStaticSettingsEntity().getValue()
                    settingsViewModelStaticSettingsEntityGetValue = settingsViewModelStaticSettingsEntity.getValue();
                }


                // Before the LiveData holds a value, or with no view model, all three strings stay
                // null and are passed as null to the text views.
                if (settingsViewModelStaticSettingsEntityGetValue != null) {
                    // read settingsViewModel.getStaticSettingsEntity().getValue().getContactEmail()
                    contactEmail = settingsViewModelStaticSettingsEntityGetValue.getContactEmail();
                    // read settingsViewModel.getStaticSettingsEntity().getValue().getCompanyName()
                    companyName = settingsViewModelStaticSettingsEntityGetValue.getCompanyName();
                    // read settingsViewModel.getStaticSettingsEntity().getValue().getContactPhone()
                    staticSettingsEntityContactPhone = settingsViewModelStaticSettingsEntityGetValue.getContactPhone();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText is used rather than TextView.setText directly.
            TextViewBindingAdapter.setText(this.tvContactCompany, companyName);
            TextViewBindingAdapter.setText(this.tvContactEmailValue, contactEmail);
            TextViewBindingAdapter.setText(this.tvContactPhoneValue, staticSettingsEntityContactPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingsViewModel.staticSettingsEntity.getValue()
        flag 1 (0x2L): settingsViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Shows a component's information, a SpannableStringBuilder, in a single text view. The documents
 * title view is located by id only and has no bound value. setComponent sets bit 0x1 and schedules
 * a rebind. executeBindings reads the information and writes it to the view.
 */
package de.gartania.share.mobile.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import de.gartania.share.base.data.room.entity.ComponentEntity;
import de.gartania.share.mobile.R;

public class ComponentOverviewItemBindingImpl extends ComponentOverviewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title has an id but no binding expression, so it takes slot 2 after the bound views.
        sViewsWithIds.put(R.id.tv_documents_title, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ComponentOverviewItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Three slots: 0 root layout, 1 information text, 2 documents title.
        this(bindings, root, mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }
    private ComponentOverviewItemBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        // Bound text at slot 1, title at slot 2, in the order the base constructor expects.
        super(bindings, root, 0
            , (TextView) bindingComponent[1]
            , (TextView) bindingComponent[2]
        );
        this.mboundView0 = (LinearLayout) bindingComponent[0];
        this.mboundView0.setTag(null);
        this.tvComponentInformation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so the information text is rewritten.
                mDirtyFlags = 0x2L;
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
        // Id 26 is the component; other ids return false.
        if (26 == variableId) {
            setComponent((ComponentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComponent(@Nullable ComponentEntity Component) {
        this.mComponent = Component;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed inside the component, so later edits to its information show only
        // after a new setComponent or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock ensures a setter call during the pass leaves its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        // field/expression local variables
        ComponentEntity component = mComponent;
        // Passed on to the view as it is, without conversion to a String.
        SpannableStringBuilder componentInformation = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (component != null) {
                    // read component.information
                    componentInformation = component.getInformation();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null component leaves the value null.
            TextViewBindingAdapter.setText(this.tvComponentInformation, componentInformation);
        }
    }
    // dirty flag: 0x1 component, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

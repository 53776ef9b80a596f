/*
 * Binds a component entity into a list row. Its description goes to tvName, and tvType gets the
 * component_type string resource, ": ", and the component type name. The icon and the information
 * layout are located by id only and receive no bound values. setComponent sets bit 0x1 and
 * schedules a rebind, which executeBindings consumes.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import de.gartania.share.base.data.room.entity.ComponentEntity;
import de.gartania.share.mobile.R;

public class ComponentItemBindingImpl extends ComponentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression get slots after the bound ones: the icon at 3
        // and the information layout at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.ll_information, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ComponentItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Five slots: 0 root, 1 name, 2 type, 3 icon, 4 information layout.
        this(bindings, root, mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }
    private ComponentItemBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        super(bindings, root, 0
            , (ImageView) bindingComponent[3]
            , (LinearLayout) bindingComponent[4]
            , (TextView) bindingComponent[1]
            , (TextView) bindingComponent[2]
        );
        this.mboundView0 = (LinearLayout) bindingComponent[0];
        this.mboundView0.setTag(null);
        // Only views found by tag have their tags cleared; the icon and information layout were
        // found by id.
        this.tvName.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, forcing both texts to be rewritten.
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
        // Id 26 is the component; any other id returns false.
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
        // Nothing inside the component is observed; only setComponent or invalidateAll refresh the
        // row.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared atomically so concurrent setter calls are not lost.
            mDirtyFlags = 0;
        }
        // field/expression local variables
        ComponentEntity component = mComponent;
        java.lang.String componentComponentTypeName = null;
        java.lang.String tvTypeResourcesGetStringRString = null;
        java.lang.String componentDescription = null;
        java.lang.String tvTypeResourcesGetStringRStringComponentComponentTypeName = null;

        // The label is read from tvType's resources on every pass, so it follows the current
        // configuration. It is concatenated even when the component is null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (component != null) {
                    // read component.componentTypeName
                    componentComponentTypeName = component.getComponentTypeName();
                    // read component.description
                    componentDescription = component.getDescription();
                }

                // read @string/component_type
                tvTypeResourcesGetStringRString = tvType.getResources().getString(R.string.component_type);
                // read @string/component_type + ": " + component.componentTypeName
                tvTypeResourcesGetStringRStringComponentComponentTypeName = (tvTypeResourcesGetStringRString) + (": ") + (componentComponentTypeName);
        }
        // Java string concatenation turns a null type name, including one from a null component,
        // into the literal text "null". A label L and type name T give "L: T". tvName simply
        // receives the description, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, componentDescription);
            TextViewBindingAdapter.setText(this.tvType, tvTypeResourcesGetStringRStringComponentComponentTypeName);
        }
    }
    // dirty flag: 0x1 component, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

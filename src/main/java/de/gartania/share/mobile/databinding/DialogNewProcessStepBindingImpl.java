/*
 * Holds references to the new-process-step dialog's twelve ID'd views plus its root, and stores a
 * `CasesViewModel`. No view depends on a binding expression, so `executeBindings` only clears the
 * dirty flag. Views are found through the static ID-to-slot table, which `mapBindings` uses at
 * construction time.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.gartania.share.base.viewmodel.CasesViewModel;
import de.gartania.share.mobile.R;
import de.gartania.share.mobile.listviews.ShareRecyclerView;

public class DialogNewProcessStepBindingImpl extends DialogNewProcessStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    static {
        // Each entry maps a layout view ID to its slot in the bindings array. `mapBindings` uses
        // the table to place views that have an ID but no binding expression. Slot 0 is left for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_new_process_dialog, 1);
        sViewsWithIds.put(R.id.tv_enter_title, 2);
        sViewsWithIds.put(R.id.textInputLayout_process_title, 3);
        sViewsWithIds.put(R.id.textInputEditText_process_title, 4);
        sViewsWithIds.put(R.id.tv_add_assignee, 5);
        sViewsWithIds.put(R.id.ll_assignee, 6);
        sViewsWithIds.put(R.id.tv_assignee, 7);
        sViewsWithIds.put(R.id.v_remove_participant, 8);
        sViewsWithIds.put(R.id.rv_add_participants, 9);
        sViewsWithIds.put(R.id.v_navigation_bar_separator, 10);
        sViewsWithIds.put(R.id.btn_cancel, 11);
        sViewsWithIds.put(R.id.btn_add, 12);
    }

    public DialogNewProcessStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogNewProcessStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, not slot order. For
        // example, slot 12 (`btn_add`) comes first and slot 11 (`btn_cancel`) second.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[6]
            , (ShareRecyclerView) bindings[9]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[10]
            , (View) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used here. It keeps `hasPendingBindings` true until the next
                // `executeBindings` clears it.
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
        // 17 is the only id accepted. Any other id returns false.
        if (17 == variableId) {
            setCaseViewModel((CasesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCaseViewModel(@Nullable CasesViewModel CaseViewModel) {
        // This only stores the model. It sets no dirty bit, sends no notification and requests no
        // rebind, since no view in this binding reads it.
        this.mCaseViewModel = CaseViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so clearing the flag is all that is needed for
        // `hasPendingBindings` to return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

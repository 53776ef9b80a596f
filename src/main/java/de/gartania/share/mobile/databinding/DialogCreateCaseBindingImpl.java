/*
 * Holds the views of the create-case dialog: a title bar with an exit button, a ViewPager2 for the
 * pages, four page indicator views and back and next labels, without binding any data to them. The
 * cases view model can be set, but no expression reads it, so executeBindings only clears the
 * dirty bits.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogCreateCaseBindingImpl extends DialogCreateCaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // All eleven non-root views have ids but no expressions, so each is looked up once by its
        // index here and never updated afterwards.
        sViewsWithIds.put(de.gartania.share.mobile.R.id.rl_title, 1);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_title, 2);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.ib_exit_dialog, 3);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.vp_create_case, 4);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.rl_nav, 5);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.v_p1, 6);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.v_p2, 7);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.v_p3, 8);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.v_p4, 9);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_back, 10);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_next, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogCreateCaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots: the root RelativeLayout at index 0 plus indices 1 to 11 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogCreateCaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable field slots, so onFieldChange has nothing to handle.
        // Slot 2, the tv_title view, is cast to EditText.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; with no expressions, it only keeps
                // hasPendingBindings true until the next pass.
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
        // Id 20 is the only variable this layout accepts; any other id returns false.
        if (20 == variableId) {
            setCasesViewModel((de.gartania.share.base.viewmodel.CasesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCasesViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel CasesViewModel) {
        // The reference is stored without a dirty bit or a rebind, because no binding reads it.
        this.mCasesViewModel = CasesViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since no view depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

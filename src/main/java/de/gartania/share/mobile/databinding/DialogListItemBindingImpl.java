/*
 * Binds a list row's `selected` flag and `text` string to a text label and an icon. Each setter
 * stores its value, sets a dirty bit (0x1 for selected, 0x2 for text), notifies the property id
 * and requests a rebind. The later `executeBindings` pass reads and clears the bits under the
 * object lock, then updates only the views those bits cover. Bit 0x4 stands for a full refresh.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import de.gartania.share.mobile.R;

public class DialogListItemBindingImpl extends DialogListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public DialogListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` collects 3 views into an array by binding index: 0 is the root layout, 1
        // the label and 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // The tags used to locate bound views are cleared once the views are mapped, so they no
        // longer hold binding markers.
        this.ivOpen.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter uses 0x4, and it sits in both the 0x5 and 0x6 masks, so one pass after
                // this call refreshes the icon, the text colour and the text.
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
        // These ids match the ones passed to `notifyPropertyChanged` in the setters. An unknown id
        // returns false. A value of the wrong type throws a `ClassCastException` on the cast.
        if (101 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (123 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // The flag is updated under the same lock that `executeBindings` uses to read and
            // clear it, so a bit set during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together, so a setter that runs while views are
            // being updated marks its bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = mSelected;
        String text = mText;

        int selectedImageViewVISIBLEImageViewGONEImageViewINVISIBLE = 0;
        int tvTextImageViewShareColorAccentTvTextShareBlack = 0;
        boolean selectedBooleanValue = false;

        // 0x5 means the selected bit (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // A null `selected` leaves `selectedBooleanValue` false, which gives an invisible
                // icon and black text.
                if (selected != null) {
                    // read selected.booleanValue()
                    selectedBooleanValue = ViewDataBinding.safeUnbox(selected);
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(selectedBooleanValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read selected ? View.VISIBLE : View.INVISIBLE
                selectedImageViewVISIBLEImageViewGONEImageViewINVISIBLE = ((selectedBooleanValue) ? (0) : (android.view.View.INVISIBLE));
                // read selected ? @color/shareColorAccent : @color/share_black
                tvTextImageViewShareColorAccentTvTextShareBlack = ((selectedBooleanValue) ? (getColorFromResource(tvText, R.color.shareColorAccent)) : (getColorFromResource(tvText, R.color.share_black)));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivOpen.setVisibility(selectedImageViewVISIBLEImageViewGONEImageViewINVISIBLE);
            this.tvText.setTextColor(tvTextImageViewShareColorAccentTvTextShareBlack);
        }
        // 0x6 means the text bit (0x2) or a full refresh (0x4). A colour change alone does not
        // reset the text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvText, text);
        }
    }
}

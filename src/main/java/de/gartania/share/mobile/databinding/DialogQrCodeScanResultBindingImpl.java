/*
 * Binds six variables into a QR scan result card: an icon and its tint, a background colour, a
 * title and its colour, and a message that is hidden when null or empty. Each setter stores its
 * value, sets its own bit, notifies and requests a rebind. The bits are 0x1 icon, 0x2 message, 0x4
 * colour, 0x8 title, 0x10 title colour and 0x20 icon colour, with 0x40 meaning refresh all.
 * `executeBindings` clears the bits and runs only the update blocks whose mask meets a set bit.
 * Each mask is one variable bit plus 0x40.
 */
package de.gartania.share.mobile.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.mobile.utils.DataBindingAdapters;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class DialogQrCodeScanResultBindingImpl extends DialogQrCodeScanResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public DialogQrCodeScanResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the card, 1 the inner `RelativeLayout`, 2 the icon, 3 the title and 4 the
        // message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogQrCodeScanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvResultMessage.setTag(null);
        this.tvTitleName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in `executeBindings`, so the pass after this call
                // redraws all five bound properties.
                mDirtyFlags = 0x40L;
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
        // The three colour setters take a primitive int. A null `Integer` passed here therefore
        // throws a `NullPointerException` on unboxing, and a value of the wrong type throws a
        // `ClassCastException`. An unknown id returns false.
        if (53 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (74 == variableId) {
            setMessage((String) variable);
        }
        else if (24 == variableId) {
            setColor((java.lang.Integer) variable);
        }
        else if (126 == variableId) {
            setTitle((String) variable);
        }
        else if (127 == variableId) {
            setTitleColor((java.lang.Integer) variable);
        }
        else if (54 == variableId) {
            setIconColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIcon(@Nullable Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setColor(int Color) {
        this.mColor = Color;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setTitleColor(int TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    @Override
    public void setIconColor(int IconColor) {
        this.mIconColor = IconColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = mIcon;
        String message = mMessage;
        int color = mColor;
        String title = mTitle;
        int titleColor = mTitleColor;
        int iconColor = mIconColor;

        int messageEmptyViewGONEViewVISIBLE = 0;
        boolean messageNull = false;
        boolean messageEmpty = false;
        boolean messageNullOrEmpty = false;

        // 0x42 means the message bit or a full refresh. The null check runs only then, and its
        // result decides whether the empty-string test is needed.
        if ((dirtyFlags & 0x42L) != 0) {



                // read message == null
                messageNull = (message == null);
            if((dirtyFlags & 0x42L) != 0) {
                if(messageNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // 0x80 is set only when the message is dirty and not null, so the empty test runs only for
        // non-null messages.
        if ((dirtyFlags & 0x80L) != 0) {
                // read message is empty
                messageEmpty = "".equals(message);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                // Worked cases: null gives GONE without the empty test. "" gives messageNull false
                // and messageEmpty true, so GONE. "Saved" gives VISIBLE. GONE frees the message's
                // space in the layout.
                messageNullOrEmpty = messageNull ? true : messageEmpty;
            if((dirtyFlags & 0x42L) != 0) {
                if(messageNullOrEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read (message == null || message is empty) ? View.GONE : View.VISIBLE
                messageEmptyViewGONEViewVISIBLE = ((messageNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The icon goes through the app's own `setImageDrawable` adapter whenever the icon bit or
        // 0x40 is set.
        if ((dirtyFlags & 0x41L) != 0) {

            DataBindingAdapters.setImageDrawable(this.ivIcon, icon);
        }
        // 0x60 means the icon colour bit or a full refresh. The tint is applied only on API 21 and
        // later, where `setImageTintList` exists. On older builds the icon keeps its own colours.
        if ((dirtyFlags & 0x60L) != 0) {
            // image tint lists need API 21

            if(getBuildSdkInt() >= 21) {
                // The single colour is wrapped in a `ColorStateList`, so the icon gets the same
                // tint in every view state.
                this.ivIcon.setImageTintList(Converters.convertColorToColorStateList(iconColor));
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The colour fills the inner `RelativeLayout` (slot 1), not the outer card. An int
            // colour is first converted to a drawable.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(color));
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Text and visibility are set together from the same dirty check, so an empty message
            // is both cleared and hidden in one pass.
            TextViewBindingAdapter.setText(this.tvResultMessage, message);
            this.tvResultMessage.setVisibility(messageEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitleName, title);
        }
        // 0x50 means the title colour bit or a full refresh. Changing the title text alone leaves
        // the colour as it is.
        if ((dirtyFlags & 0x50L) != 0) {

            this.tvTitleName.setTextColor(titleColor);
        }
    }
}

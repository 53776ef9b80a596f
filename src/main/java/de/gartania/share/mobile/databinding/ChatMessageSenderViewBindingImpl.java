/*
 * Shows the sender of a chat message as a formatted name with username in one text view.
 * setMessage stores the message, sets bit 0x1 and schedules a rebind. executeBindings reads the
 * sender through null checks and writes the text.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import de.gartania.share.base.data.room.entity.MessageEntity;
import de.gartania.share.base.data.room.entity.UserEntity;

public class ChatMessageSenderViewBindingImpl extends ChatMessageSenderViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;

    public ChatMessageSenderViewBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Two slots: 0 the root layout and 1 the username text view.
        this(bindings, root, mapBindings(bindings, root, 2, sIncludes, sViewsWithIds));
    }
    private ChatMessageSenderViewBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        super(bindings, root, 0
            , (TextView) bindingComponent[1]
        );
        // The root is kept here because the base constructor only receives the text view.
        this.mboundView0 = (RelativeLayout) bindingComponent[0];
        this.mboundView0.setTag(null);
        this.tvSenderUsername.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask that executeBindings tests, so the text is
                // rewritten.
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
        // Only id 74, the message, belongs to this layout; anything else returns false.
        if (74 == variableId) {
            setMessage((MessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable MessageEntity Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so a sender changed inside an already set message shows only after
        // setMessage or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so setter calls during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/expression local variables
        MessageEntity message = mMessage;
        UserEntity messageSender = null;
        java.lang.String messageSenderFormattedNameWithUsername = null;

        // A null message or a null sender leaves the text value null rather than failing.
        if ((dirtyFlags & 0x3L) != 0) {
                if (message != null) {
                    // read message.sender
                    messageSender = message.getSender();
                }
                if (messageSender != null) {
                    // read message.sender.formattedNameWithUsername
                    messageSenderFormattedNameWithUsername = messageSender.getFormattedNameWithUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Written whenever the message changed or everything was invalidated.
            TextViewBindingAdapter.setText(this.tvSenderUsername, messageSenderFormattedNameWithUsername);
        }
    }
    // dirty flag: 0x1 message, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

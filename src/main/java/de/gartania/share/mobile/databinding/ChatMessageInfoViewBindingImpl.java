/*
 * Binds a chat message and the signed-in user's entity to a small info row made of a time text
 * view and a progress bar. setMessage and setSelf store their value, set a dirty bit under the
 * object's lock and schedule a rebind. executeBindings then takes those bits and pushes derived
 * values to the views. The message's sending state drives visibility: the progress bar shows for
 * SENDING or FAIL_TO_SEND, and the time shows for a null state or SENT_TO_SERVER. The time's text
 * color is computed from both message and self.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import de.gartania.share.base.data.room.entity.MessageEntity;
import de.gartania.share.base.data.room.entity.SelfEntity;
import de.gartania.share.base.utility.UtilityKt;
import de.gartania.share.mobile.utils.chat.ChatMessageUtilKt;

public class ChatMessageInfoViewBindingImpl extends ChatMessageInfoViewBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ChatMessageInfoViewBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Three slots, one per tagged view: 0 the root layout, 1 the time text, 2 the progress
        // bar.
        this(bindings, root, mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatMessageInfoViewBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        // The 0 matches onFieldChange having no cases: no observable field inside message or self
        // is watched, so only the setters trigger a rebind.
        super(bindings, root, 0
            , (ProgressBar) bindingComponent[2]
            , (RelativeLayout) bindingComponent[0]
            , (TextView) bindingComponent[1]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.pbLoading.setTag(null);
        this.rlInfo.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds all views even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment with bit 0x4, which falls inside both masks used in
                // executeBindings (0x7 and 0x5), so every view is refreshed.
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
        // Id 74 routes to the message setter and 102 to the self setter. Any other id returns
        // false, telling the caller this layout has no such variable. A value of the wrong type
        // fails with a ClassCastException.
        if (74 == variableId) {
            setMessage((MessageEntity) variable);
        }
        else if (102 == variableId) {
            setSelf((SelfEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable MessageEntity Message) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        // Only schedules a pass, so several setter calls before it runs are handled by one
        // executeBindings.
        super.requestRebind();
    }
    @Override
    public void setSelf(@Nullable SelfEntity Self) {
        this.mSelf = Self;
        synchronized(this) {
            // Bit 0x2 only reaches the 0x7 mask, so a new self alone refreshes the text color but
            // not the time text or visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock, so a setter running during the
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/expression local variables
        MessageEntity message = mMessage;
        SelfEntity self = mSelf;
        java.lang.String messageCreatedOn = null;
        MessageEntity.SendingState messageSendingState = null;
        java.lang.String formattedDateTimeForChat = null;
        boolean messageSendingStateNull = false;
        boolean messageSendingStateSending = false;
        boolean messageSendingStateFailToSend = false;
        boolean messageSendingStateSentToServer = false;
        boolean showLoading = false;
        boolean showTime = false;
        int pbLoadingVisibility = 0;
        int tvTimeVisibility = 0;
        int messageTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Message data is read only when the message changed or everything was invalidated
            // (0x5); with a null message the state and time stay null.
            if ((dirtyFlags & 0x5L) != 0) {
                // read message
                if (message != null) {
                    // read message.createdOn
                    messageCreatedOn = message.getCreatedOn();
                    // read message.sendingState
                    messageSendingState = message.getSendingState();
                }

                formattedDateTimeForChat = UtilityKt.getFormattedDateTimeForChat(messageCreatedOn);
                // read message.sendingState == null
                messageSendingStateNull = (messageSendingState) == (null);
                // read message.sendingState == SENDING
                messageSendingStateSending = (messageSendingState) == (MessageEntity.SendingState.SENDING);
                // Bits 0x8 and 0x80 mark that a ternary below needs its second operand.
                // FAIL_TO_SEND is compared only when the state is not SENDING, and SENT_TO_SERVER
                // only when the state is not null.
                if((dirtyFlags & 0x5L) != 0) {
                    if(messageSendingStateNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(messageSendingStateSending) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
            // Runs for any of the three low bits, including a change to self alone.
            messageTextColor = ChatMessageUtilKt.getChatMessageTextColor(message, self);
        }
        if((dirtyFlags & 0x8L) != 0) {
            // read message.sendingState == FAIL_TO_SEND
            messageSendingStateFailToSend = (messageSendingState) == (MessageEntity.SendingState.FAIL_TO_SEND);
        }
        if((dirtyFlags & 0x80L) != 0) {
            // read message.sendingState == SENT_TO_SERVER
            messageSendingStateSentToServer = (messageSendingState) == (MessageEntity.SendingState.SENT_TO_SERVER);
        }

        // Example: state FAIL_TO_SEND is not SENDING, so 0x8 is set, FailToSend is true and
        // showLoading is true. It is not null, so 0x80 is set, SentToServer is false and showTime
        // is false. The result is a visible progress bar with the time GONE. A null state gives
        // the opposite.
        if ((dirtyFlags & 0x5L) != 0) {
            // the progress bar shows while sending or after a failed send
            showLoading = messageSendingStateSending ? true : messageSendingStateFailToSend;
            // the time shows for messages without sending state or once sent to the server
            showTime = messageSendingStateNull ? true : messageSendingStateSentToServer;
            if((dirtyFlags & 0x5L) != 0) {
                if(showLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(showTime) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            pbLoadingVisibility = showLoading ? View.VISIBLE : View.GONE;
            tvTimeVisibility = showTime ? View.VISIBLE : View.GONE;
        }

        // Time text and both visibilities are written only under 0x5, so a self-only change leaves
        // them as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            this.pbLoading.setVisibility(pbLoadingVisibility);
            TextViewBindingAdapter.setText(this.tvTime, formattedDateTimeForChat);
            this.tvTime.setVisibility(tvTimeVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The color is applied for any of the three low bits.
            this.tvTime.setTextColor(messageTextColor);
        }
    }
    // dirty flag: 0x1 message, 0x2 self, 0x4 invalidate all, higher bits record evaluated branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

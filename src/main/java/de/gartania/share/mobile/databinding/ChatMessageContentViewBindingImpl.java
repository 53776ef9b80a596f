/*
 * Shows the text of one chat message, hiding the text view when the content is null or empty. Text
 * and link colors come from ChatMessageUtilKt helpers that take both the message and the
 * SelfEntity. The message and self setters set separate dirty bits and request a rebind, and
 * executeBindings recomputes only what depends on the change. Content and visibility follow the
 * message alone, while the colors follow either value.
 */
package de.gartania.share.mobile.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.base.data.room.entity.MessageEntity;
import de.gartania.share.base.data.room.entity.SelfEntity;
import de.gartania.share.mobile.utils.chat.ChatMessageUtilKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChatMessageContentViewBindingImpl extends ChatMessageContentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ChatMessageContentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 2 slots: 0 is the RelativeLayout root and 1 is the content TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChatMessageContentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.rlContent.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x7 masks, so the first pass writes content,
                // visibility and colors.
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
        // 74 and 102 match the ids the setters pass to notifyPropertyChanged; any other id returns
        // false.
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
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setSelf(@Nullable SelfEntity Self) {
        this.mSelf = Self;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x7 but not 0x5, so a new self entity only recolors the text;
            // content and visibility are left untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageEntity message = mMessage;
        java.lang.String messageContent = null;
        SelfEntity self = mSelf;
        int chatMessageLinkColor = 0;
        int chatMessageTextColor = 0;
        boolean messageContentIsEmpty = false;
        int messageContentIsEmptyTvContentAndroidVisibilityGoneVisible = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // Content and visibility are recomputed only for a message change (0x1) or a full
            // invalidate (0x4).
            if ((dirtyFlags & 0x5L) != 0) {

                if (message != null) {
                    // read message.content
                    messageContent = message.getContent();
                }

                // read TextUtils.isEmpty(message.content)
                messageContentIsEmpty = TextUtils.isEmpty(messageContent);
            // Example: content null or "" makes isEmpty true and the view GONE; content "hi" makes
            // it VISIBLE.
            if((dirtyFlags & 0x5L) != 0) {
                if(messageContentIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                        // is TextUtils.isEmpty(message.content) ? View.GONE : View.VISIBLE
                        messageContentIsEmptyTvContentAndroidVisibilityGoneVisible = (messageContentIsEmpty) ? (View.GONE) : (View.VISIBLE);
            }

                // Both helpers run whenever the message or self changes, with either argument
                // possibly null, and their results are applied unchanged.
                chatMessageLinkColor = ChatMessageUtilKt.getChatMessageLinkColor(message, self);
                chatMessageTextColor = ChatMessageUtilKt.getChatMessageTextColor(message, self);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The text is set even when empty; the visibility set on the next line is what hides
            // it.
            TextViewBindingAdapter.setText(this.tvContent, messageContent);
            this.tvContent.setVisibility(messageContentIsEmptyTvContentAndroidVisibilityGoneVisible);
        }
        // Colors are reapplied on every pass where the message or self changed, so a self change
        // alone still reaches the text view.
        if ((dirtyFlags & 0x7L) != 0) {

            tvContent.setTextColor(chatMessageTextColor);
            tvContent.setLinkTextColor(chatMessageLinkColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): self
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(message.content) is false
        flag 4 (0x10L): TextUtils.isEmpty(message.content) is true
    flag mapping end*/
}

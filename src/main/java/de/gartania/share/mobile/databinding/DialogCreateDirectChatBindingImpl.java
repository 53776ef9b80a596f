/*
 * Binds the direct-chat creation dialog. A search field is kept in two-way sync with the chats
 * view model's search query LiveData, a clear button takes its icon and clickability from whether
 * the query is empty, and an exit button closes the dialog. Text typed in the field goes through
 * etAddParticipantsandroidTextAttrChanged into the LiveData. That LiveData is observed in slot 0,
 * so its change comes back through onFieldChange, sets bit 0x1 and makes executeBindings write the
 * value back into the field and refresh the clear button. The click wrappers with ids 1 and 2 ask
 * the view model to dismiss the dialog or reset the query.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.gartania.share.mobile.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Implementing the click wrapper's Listener routes the exit and clear clicks into
 * _internalCallbackOnClick by source id.
 */
public class DialogCreateDirectChatBindingImpl extends DialogCreateDirectChatBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title, the search card and the participant list have ids but no expressions; they
        // are looked up here and not bound by this class.
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_title, 4);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.sv_add_participants, 5);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.rv_add_participants, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCreateDirectChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root at 0, the bound field and buttons at 1 to 3, and the
        // id-only views at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCreateDirectChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for the search query LiveData.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (de.gartania.share.mobile.listviews.ShareRecyclerView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.etAddParticipants.setTag(null);
        this.ibClearText.setTag(null);
        this.ibExitDialog.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 1);
        mCallback60 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and both masks 0x7 and 0x4 include it.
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
        // Id 23 is the only variable accepted here; other ids return false.
        if (23 == variableId) {
            setChatsViewModel((de.gartania.share.base.viewmodel.ChatsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatsViewModel(@Nullable de.gartania.share.base.viewmodel.ChatsViewModel ChatsViewModel) {
        this.mChatsViewModel = ChatsViewModel;
        synchronized(this) {
            // 0x2 is in mask 0x7, so a new view model makes the next pass read its LiveData and
            // move the slot 0 observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered in executeBindings; returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeChatsViewModelSearchQueryForCreateChatParticipants((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatsViewModelSearchQueryForCreateChatParticipants(androidx.lifecycle.MutableLiveData<java.lang.String> ChatsViewModelSearchQueryForCreateChatParticipants, int fieldId) {
        // LiveData changes arrive with the _all field id, which marks bit 0x1 for mask 0x7.
        if (fieldId == de.gartania.share.mobile.BR._all) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel = mChatsViewModel;
        java.lang.String chatsViewModelSearchQueryForCreateChatParticipantsGetValue = null;
        android.graphics.drawable.Drawable chatsViewModelSearchQueryForCreateChatParticipantsEqualsIbClearTextAndroidDrawableIcSearchIbClearTextAndroidDrawableIcCancel = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> chatsViewModelSearchQueryForCreateChatParticipants = null;
        boolean chatsViewModelSearchQueryForCreateChatParticipantsGetValueIsNotEmpty = false;
        boolean chatsViewModelSearchQueryForCreateChatParticipantsGetValueIsEmpty = false;

        // When the view model, the LiveData or its value is null, isEmpty stays false, so a
        // missing query is handled like a non-empty one.
        if ((dirtyFlags & 0x7L) != 0) {



                if (chatsViewModel != null) {
                    // read chatsViewModel.searchQueryForCreateChatParticipants
                    chatsViewModelSearchQueryForCreateChatParticipants = chatsViewModel.getSearchQueryForCreateChatParticipants();
                }

                // Registering slot 0 again moves the observer to the current view model's
                // LiveData, or drops it when that LiveData is null.
                updateLiveDataRegistration(0, chatsViewModelSearchQueryForCreateChatParticipants);


                if (chatsViewModelSearchQueryForCreateChatParticipants != null) {
                    // read chatsViewModel.searchQueryForCreateChatParticipants.value
                    chatsViewModelSearchQueryForCreateChatParticipantsGetValue = chatsViewModelSearchQueryForCreateChatParticipants.getValue();
                }
                if (chatsViewModelSearchQueryForCreateChatParticipantsGetValue != null) {
                    // read chatsViewModel.searchQueryForCreateChatParticipants.value.empty
                    chatsViewModelSearchQueryForCreateChatParticipantsGetValueIsEmpty = chatsViewModelSearchQueryForCreateChatParticipantsGetValue.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(chatsViewModelSearchQueryForCreateChatParticipantsGetValueIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !chatsViewModel.searchQueryForCreateChatParticipants.value.empty
                chatsViewModelSearchQueryForCreateChatParticipantsGetValueIsNotEmpty = !chatsViewModelSearchQueryForCreateChatParticipantsGetValueIsEmpty;


                // read chatsViewModel.searchQueryForCreateChatParticipants.value.empty ? @drawable/ic_search : @drawable/ic_cancel
                chatsViewModelSearchQueryForCreateChatParticipantsEqualsIbClearTextAndroidDrawableIcSearchIbClearTextAndroidDrawableIcCancel = AppCompatResources.getDrawable(ibClearText.getContext(), (chatsViewModelSearchQueryForCreateChatParticipantsGetValueIsEmpty) ? (R.drawable.ic_search) : (R.drawable.ic_cancel));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the field untouched when the text is already
            // equal, so the echo of the user's own typing does not loop back into the watcher.
            TextViewBindingAdapter.setText(this.etAddParticipants, chatsViewModelSearchQueryForCreateChatParticipantsGetValue);
            de.gartania.share.mobile.utils.DataBindingAdapters.setImageDrawable(this.ibClearText, chatsViewModelSearchQueryForCreateChatParticipantsEqualsIbClearTextAndroidDrawableIcSearchIbClearTextAndroidDrawableIcCancel);
            // The clickable flag is the not-empty result, so the clear button responds only when
            // there is query text.
            ViewBindingAdapter.setOnClick(this.ibClearText, mCallback60, chatsViewModelSearchQueryForCreateChatParticipantsGetValueIsNotEmpty);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // With the three plain watchers null, only the inverse listener is attached; it runs
            // on each text change and is installed once, on a full rebind.
            TextViewBindingAdapter.setTextWatcher(this.etAddParticipants, null, null, null, etAddParticipantsandroidTextAttrChanged);
            this.ibExitDialog.setOnClickListener(mCallback59);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases read mChatsViewModel at click time and ignore the click when it is null.
        switch(sourceId) {
            case 1: {
                // chatsViewModel != null
                boolean chatsViewModelJavaLangObjectNull = false;
                // chatsViewModel
                de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel1 = mChatsViewModel;



                chatsViewModelJavaLangObjectNull = (chatsViewModel1) != (null);
                if (chatsViewModelJavaLangObjectNull) {


                    chatsViewModel1.dismissCreateDirectChatDialog();
                }
                break;
            }
            case 2: {
                // chatsViewModel != null
                boolean chatsViewModelJavaLangObjectNull = false;
                // chatsViewModel
                de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel1 = mChatsViewModel;



                chatsViewModelJavaLangObjectNull = (chatsViewModel1) != (null);
                if (chatsViewModelJavaLangObjectNull) {


                    // If the view model updates the LiveData here, that change returns through
                    // slot 0 and refreshes the field and the icon.
                    chatsViewModel1.resetSearchQueryForCreateChatParticipants();
                }
                break;
            }
        }
    }
    // callback
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback60;
    // InverseBindingListener
    private androidx.databinding.InverseBindingListener etAddParticipantsandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // etAddParticipants text
            java.lang.String etAddParticipantsText = TextViewBindingAdapter.getTextString(etAddParticipants);
            // chatsViewModel
            de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel = mChatsViewModel;
            // chatsViewModel != null
            boolean chatsViewModelJavaLangObjectNull = false;
            // chatsViewModel.searchQueryForCreateChatParticipants
            androidx.lifecycle.MutableLiveData<java.lang.String> chatsViewModelSearchQueryForCreateChatParticipants = null;
            // chatsViewModel.searchQueryForCreateChatParticipants != null
            boolean chatsViewModelSearchQueryForCreateChatParticipantsJavaLangObjectNull = false;



            chatsViewModelJavaLangObjectNull = (chatsViewModel) != (null);
            if (chatsViewModelJavaLangObjectNull) {


                chatsViewModelSearchQueryForCreateChatParticipants = chatsViewModel.getSearchQueryForCreateChatParticipants();
                // read chatsViewModel.searchQueryForCreateChatParticipants != null
                chatsViewModelSearchQueryForCreateChatParticipantsJavaLangObjectNull = (chatsViewModelSearchQueryForCreateChatParticipants) != (null);
                if (chatsViewModelSearchQueryForCreateChatParticipantsJavaLangObjectNull) {


                    chatsViewModelSearchQueryForCreateChatParticipants.setValue(etAddParticipantsText);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Declares the dialog_contact layout as an abstract binding. It holds six TextViews (title,
 * description and the cancel, plan-call, send-chat-message and start-direct-call buttons) and
 * seven variables: four view models, a call activity view model, a user and a description string.
 * The data-binding runtime creates the concrete instance through inflateInternal or bind. Every
 * setter is abstract while each getter returns its protected field, so an implementation must
 * store each variable in its matching field. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.R;

public abstract class DialogContactBinding extends ViewDataBinding {
  /**
   * The four button fields are TextViews, so callers attach click handling to them as ordinary
   * views.
   */
  @NonNull
  public final android.widget.TextView btnCancel;
  @NonNull
  public final android.widget.TextView btnPlanCall;
  @NonNull
  public final android.widget.TextView btnSendChatMessage;
  @NonNull
  public final android.widget.TextView btnStartDirectCall;
  @NonNull
  public final android.widget.TextView dialogContactDescription;
  @NonNull
  public final android.widget.TextView dialogContactTitle;
  /**
   * All seven variable fields are nullable, and each is read only by its getter.
   */
  @Nullable
  protected de.gartania.share.base.viewmodel.CallsTimelineViewModel mCallsTimelineViewModel;
  @Nullable
  protected de.gartania.share.base.viewmodel.ChatsViewModel mChatsViewModel;
  @Nullable
  protected de.gartania.share.base.viewmodel.AuthViewModel mAuthViewModel;
  /**
   * Unlike the other variables, the description is a plain String rather than an entity or view
   * model.
   */
  @Nullable
  protected java.lang.String mDescription;
  @Nullable
  protected de.gartania.share.base.viewmodel.ContactViewModel mContactViewModel;
  @Nullable
  protected de.gartania.share.base.stop.CallActivityViewModel mCallViewModel;
  @Nullable
  protected de.gartania.share.base.data.room.entity.UserEntity mUser;

  /**
   * All six views are supplied already located, in declaration order, and kept in final fields.
   */
  protected DialogContactBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCancel, android.widget.TextView btnPlanCall, android.widget.TextView btnSendChatMessage, android.widget.TextView btnStartDirectCall, android.widget.TextView dialogContactDescription, android.widget.TextView dialogContactTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnPlanCall = btnPlanCall;
    this.btnSendChatMessage = btnSendChatMessage;
    this.btnStartDirectCall = btnStartDirectCall;
    this.dialogContactDescription = dialogContactDescription;
    this.dialogContactTitle = dialogContactTitle;
  }

  public abstract void setCallsTimelineViewModel(@Nullable de.gartania.share.base.viewmodel.CallsTimelineViewModel callsTimelineViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.CallsTimelineViewModel getCallsTimelineViewModel() {
    return mCallsTimelineViewModel;
  }

  public abstract void setChatsViewModel(@Nullable de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ChatsViewModel getChatsViewModel() {
    return mChatsViewModel;
  }

  public abstract void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel authViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  /**
   * A null description is allowed by the annotation.
   */
  public abstract void setDescription(@Nullable java.lang.String description);

  @Nullable
  public java.lang.String getDescription() {
    return mDescription;
  }

  public abstract void setContactViewModel(@Nullable de.gartania.share.base.viewmodel.ContactViewModel contactViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ContactViewModel getContactViewModel() {
    return mContactViewModel;
  }

  /**
   * This setter takes a CallActivityViewModel, which lives in a different package from the other
   * view models.
   */
  public abstract void setCallViewModel(@Nullable de.gartania.share.base.stop.CallActivityViewModel callViewModel);

  @Nullable
  public de.gartania.share.base.stop.CallActivityViewModel getCallViewModel() {
    return mCallViewModel;
  }

  /**
   * The user may be null, so code reading getUser must handle that case.
   */
  public abstract void setUser(@Nullable de.gartania.share.base.data.room.entity.UserEntity user);

  @Nullable
  public de.gartania.share.base.data.room.entity.UserEntity getUser() {
    return mUser;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; both this overload and the component-taking one end in the same
    // inflateInternal call with R.layout.dialog_contact.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogContactBinding>inflateInternal(inflater, R.layout.dialog_contact, root, attachToRoot, component);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false mean the dialog layout is inflated standalone, which suits a dialog
    // that sets its own content view.
    return ViewDataBinding.<DialogContactBinding>inflateInternal(inflater, R.layout.dialog_contact, null, false, component);
  }

  public static DialogContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of dialog_contact, because the layout id
    // passed here selects the binding created.
    return (DialogContactBinding)bind(component, view, R.layout.dialog_contact);
  }
}

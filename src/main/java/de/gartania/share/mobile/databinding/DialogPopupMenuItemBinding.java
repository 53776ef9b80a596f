/*
 * Inflates one popup menu entry and exposes its icon, its text and the root `LinearLayout`, which
 * also serves as the button container. `bind` looks up the two children by ID and throws with the
 * resource name of the first one missing. `inflate` always goes through `bind`, so returned
 * instances hold non-null views.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import de.gartania.share.mobile.R;

/**
 * A view binding class associated with the dialog_popup_menu_item.xml layout file.
 *
 * <p>This class provides access to all views with ID within the associated layout file.
 */
public final class DialogPopupMenuItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatmessageMenuPopupButtonIcon;

  @NonNull
  public final LinearLayout rlChatmessageMenuPopupButtonContainer;

  @NonNull
  public final TextView tvChatmessageMenuPopupButtonText;

  private DialogPopupMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChatmessageMenuPopupButtonIcon,
      @NonNull LinearLayout rlChatmessageMenuPopupButtonContainer,
      @NonNull TextView tvChatmessageMenuPopupButtonText) {
    this.rootView = rootView;
    this.ivChatmessageMenuPopupButtonIcon = ivChatmessageMenuPopupButtonIcon;
    this.rlChatmessageMenuPopupButtonContainer = rlChatmessageMenuPopupButtonContainer;
    this.tvChatmessageMenuPopupButtonText = tvChatmessageMenuPopupButtonText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added by hand afterwards, so `bind` receives
    // the entry's own root. Passing true with a null parent throws at `addView`.
    View root = inflater.inflate(R.layout.dialog_popup_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupMenuItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by its resource name.
    int id;
    // A break leaves `id` set to the ID that failed. The icon is checked before the text, so the
    // icon is reported if both are missing.
    missingId: {
      id = R.id.iv_chatmessage_menu_popup_button_icon;
      ImageView ivChatmessageMenuPopupButtonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatmessageMenuPopupButtonIcon == null) {
        break missingId;
      }

      // The container is the root view itself, so it needs no lookup and cannot be missing. The
      // cast fails only if the layout root is not a `LinearLayout`.
      LinearLayout rlChatmessageMenuPopupButtonContainer = (LinearLayout) rootView;

      id = R.id.tv_chatmessage_menu_popup_button_text;
      TextView tvChatmessageMenuPopupButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageMenuPopupButtonText == null) {
        break missingId;
      }

      return new DialogPopupMenuItemBinding((LinearLayout) rootView,
          ivChatmessageMenuPopupButtonIcon, rlChatmessageMenuPopupButtonContainer,
          tvChatmessageMenuPopupButtonText);
    }
    // The resource name turns the numeric ID into a readable `package:type/name` for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the popup menu layout and resolves its five `PopupMenuDialogItem` children and the
 * `LinearLayout` container by ID. Both `inflate` overloads end in `bind`, which checks each lookup
 * in turn. If a view is missing, `bind` throws and names the first missing ID. Otherwise it passes
 * the views to the private constructor, so every public field is final and non-null.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import de.gartania.share.mobile.R;
import de.gartania.share.mobile.utils.PopupMenuDialogItem;

/**
 * A view binding class associated with the dialog_popup_menu.xml layout file.
 *
 * <p>This class provides access to all views with ID within the associated layout file.
 */
public final class DialogPopupMenuBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PopupMenuDialogItem item1;

  @NonNull
  public final PopupMenuDialogItem item2;

  @NonNull
  public final PopupMenuDialogItem item3;

  @NonNull
  public final PopupMenuDialogItem item4;

  @NonNull
  public final PopupMenuDialogItem item5;

  @NonNull
  public final LinearLayout llDialogPopupMenuContainer;

  /**
   * The constructor is private, so instances only come from `bind`, after all six lookups have
   * succeeded.
   */
  private DialogPopupMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull PopupMenuDialogItem item1, @NonNull PopupMenuDialogItem item2,
      @NonNull PopupMenuDialogItem item3, @NonNull PopupMenuDialogItem item4,
      @NonNull PopupMenuDialogItem item5, @NonNull LinearLayout llDialogPopupMenuContainer) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.llDialogPopupMenuContainer = llDialogPopupMenuContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters have no parent to resolve against and are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, then added by hand. This way
    // `inflate` returns the layout's own root, which `bind` needs, rather than the parent. Passing
    // true with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.dialog_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupMenuBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with `id` still holding the ID that
    // failed. Only code that completes all six lookups reaches the return. The order of the checks
    // decides which missing view is reported.
    missingId: {
      id = R.id.item1;
      // The lookup searches the children of `rootView`. A view of another type under this ID
      // throws a `ClassCastException` here rather than being reported as missing.
      PopupMenuDialogItem item1 = (PopupMenuDialogItem) ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      PopupMenuDialogItem item2 = (PopupMenuDialogItem) ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      PopupMenuDialogItem item3 = (PopupMenuDialogItem) ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      PopupMenuDialogItem item4 = (PopupMenuDialogItem) ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      PopupMenuDialogItem item5 = (PopupMenuDialogItem) ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.ll_dialog_popup_menu_container;
      LinearLayout llDialogPopupMenuContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDialogPopupMenuContainer == null) {
        break missingId;
      }

      return new DialogPopupMenuBinding((RelativeLayout) rootView, item1, item2, item3, item4,
          item5, llDialogPopupMenuContainer);
    }
    // `getResourceName` returns the full `package:type/name` form of the ID, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

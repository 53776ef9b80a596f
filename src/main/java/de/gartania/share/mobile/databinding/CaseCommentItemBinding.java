/*
 * Binds one case comment row: setComment fills the user, date and text views straight away, and
 * setVariable routes the layout variable ids to the two setters. No observable fields are tracked
 * and executeBindings is empty, so a view changes only when setComment is called. The static
 * inflate and bind methods get instances through DataBindingUtil for R.layout.case_comment_item.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.BR;
import de.gartania.share.mobile.R;

/** Binding for case_comment_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class CaseCommentItemBinding extends ViewDataBinding {
  /**
   * Stored and returned by getCasesViewModel only; no view in this class reads it.
   */
  @Nullable
  protected Object mCasesViewModel;
  /**
   * Holds whatever was last passed to setComment, including null or objects that are not a
   * CommentEntity.
   */
  @Nullable
  protected Object mComment;

  /**
   * Zero local fields means onFieldChange is never consulted; setRootTag marks the root with this
   * binding so a later bind(view) on the same root can return it.
   */
  public CaseCommentItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  public void setCasesViewModel(@Nullable Object casesViewModel) {
    this.mCasesViewModel = casesViewModel;
  }

  @Nullable
  public Object getCasesViewModel() {
    return mCasesViewModel;
  }

  /**
   * Views update synchronously inside the setter, so it must run on the UI thread. A null or
   * non-CommentEntity value is stored but leaves the three TextViews showing the text of the
   * previous comment.
   */
  public void setComment(@Nullable Object comment) {
    this.mComment = comment;
    if (comment instanceof de.gartania.share.base.data.room.entity.CommentEntity) {
      de.gartania.share.base.data.room.entity.CommentEntity c = (de.gartania.share.base.data.room.entity.CommentEntity) comment;
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_comment_user)).setText(c.getUsernameFront());
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_comment_date)).setText(c.getSubmitDateStr());
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_comment_text)).setText(c.getComment());
    }
  }

  @Nullable
  public Object getComment() {
    return mComment;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for the two known ids; any other id returns false and changes nothing.
    if (BR.casesViewModel == variableId) { setCasesViewModel((Object) variable); return true; }
    if (BR.comment == variableId) { setComment((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because all view work happens in setComment, so executePendingBindings has nothing to
   * run.
   */
  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static CaseCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false, the layout's own layout_ attributes are not
    // resolved against a parent.
    return DataBindingUtil.inflate(inflater, R.layout.case_comment_item, root, attachToRoot);
  }

  @NonNull
  public static CaseCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.case_comment_item, null, false);
  }

  public static CaseCommentItemBinding bind(@NonNull View view) {
    // DataBindingUtil returns the binding already tagged on the view, or creates one for the
    // view's layout.
    return DataBindingUtil.bind(view);
  }
}

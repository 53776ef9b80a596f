/*
 * Connects the views of fragment_case_comments to a CasesViewModel held as an Object. The
 * constructor finds the send card, the comment list and the comment field by id. setCasesViewModel
 * adds a watcher that copies every edit of the field into the model's caseComment.
 * setLifecycleOwner adds the return path, copying caseComment back into the field. The view model
 * must be set before the lifecycle owner, because setLifecycleOwner observes only when
 * mCasesViewModel is already non-null.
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

/** Binding for fragment_case_comments; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCaseCommentsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cvSend;
  @NonNull
  public final android.widget.EditText etCaseComment;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewCaseComment;
  @Nullable
  protected Object mCasesViewModel;

  public FragmentCaseCommentsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // The trailing 0 tells the base class that this binding observes no local fields, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0);
    this.cvSend = root.findViewById(R.id.cv_send);
    this.recyclerViewCaseComment = root.findViewById(R.id.recycler_view_case_comment);
    this.etCaseComment = root.findViewById(R.id.et_case_comment);
    // Tagging the root lets DataBindingUtil find this instance again for the same view instead of
    // building a new binding.
    setRootTag(root);
  }

  public void setCasesViewModel(@Nullable Object casesViewModel) {
    // TextViewBindingAdapter tracks its watcher per view, so a second call replaces the earlier
    // watcher instead of adding another.
    this.mCasesViewModel = casesViewModel;
    // the comment field writes caseComment (two-way)
    if (casesViewModel != null) androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etCaseComment, null,
        (text, start, before, count) -> ((de.gartania.share.base.viewmodel.CasesViewModel) casesViewModel).getCaseComment().setValue(text.toString()), null, null);
  }

  /** The field shows caseComment (emptied once a comment is sent). */
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    if (owner != null && mCasesViewModel != null) ((de.gartania.share.base.viewmodel.CasesViewModel) mCasesViewModel).getCaseComment().observe(owner, text -> {
      // The comparison stops the echo. Typing "ab" sets caseComment to "ab", and the observer sees
      // equal text, so it leaves the field and its cursor alone. When the model empties
      // caseComment to "", the texts differ, so setText clears the field. The field's watcher then
      // writes "" back once and stops. A null value compares as "null", so it also reaches
      // setText.
      if (!String.valueOf(text).equals(etCaseComment.getText().toString())) etCaseComment.setText(text);
    });
  }

  @Nullable
  public Object getCasesViewModel() {
    return mCasesViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the casesViewModel id is accepted; any other id returns false and nothing is stored.
    if (BR.casesViewModel == variableId) { setCasesViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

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
  public static FragmentCaseCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_comments, root, attachToRoot);
  }

  @NonNull
  public static FragmentCaseCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_comments, null, false);
  }

  public static FragmentCaseCommentsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

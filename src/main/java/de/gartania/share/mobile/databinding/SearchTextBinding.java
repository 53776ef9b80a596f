/*
 * Writes every edit of a search EditText into a MutableLiveData search word, through a TextWatcher
 * that acts only after the text has changed.
 */
package de.gartania.share.mobile.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import androidx.lifecycle.MutableLiveData;

/**
 * The two-way text binding (@={...searchWord}) of the search fields in the product and workflow
 * layouts: every edit is written to the view model's search word.
 */
final class SearchTextBinding {
  /**
   * Not instantiable; only the static bind is used.
   */
  private SearchTextBinding() {
  }

  /**
   * Each call adds one more watcher to the field, and none is ever removed.
   */
  static void bind(EditText view, MutableLiveData<String> searchWord) {
    view.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Skips the write when the text already equals the stored value, so setting the same text
        // back into the field does not loop. A null stored value always differs.
        if (!s.toString().equals(searchWord.getValue())) {
          searchWord.setValue(s.toString());
        }
      }
    });
  }
}

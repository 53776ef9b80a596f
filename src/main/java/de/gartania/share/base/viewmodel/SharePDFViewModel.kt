/*
 * Keeps the zoom level, page position and error messages of a PDF screen as LiveData. Zoom moves
 * in steps of 2 between the companion bounds and is clamped by setZoomLevel. The current page is a
 * zero-based index stored apart from the total, and the two are combined into the next-page and
 * previous-page flags.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Event
import org.koin.core.component.KoinComponent

class SharePDFViewModel : ViewModel(), KoinComponent {
  companion object {
    const val MIN_ZOOM_LEVEL = 1f
    const val MAX_ZOOM_LEVEL = 10f
  }
  private val _enableAllFunctions: MutableLiveData<Boolean> = MutableLiveData()
  val enableAllFunctions: LiveData<Boolean> = _enableAllFunctions
  fun enableAllFunctions(enable: Boolean) {
    if (_enableAllFunctions.value != enable) {
      _enableAllFunctions.value = enable
    }
  }

  private val _zoomLevel: MutableLiveData<Float> = MutableLiveData(MIN_ZOOM_LEVEL)
  val zoomLevel: LiveData<Float> = _zoomLevel
  fun zoomIn() {
    // From 9 the target is 11, which setZoomLevel clamps to 10; from 1, zoomOut targets -1, which
    // is clamped to 1.
    setZoomLevel((_zoomLevel.value!! + 2f))
  }

  fun zoomOut() {
    setZoomLevel((_zoomLevel.value!! - 2f))
  }

  fun setZoomLevel(level: Float) {
    // An unchanged level is ignored; any other is clamped and stored, so a clamped value equal to
    // the current one is still emitted again.
    if (_zoomLevel.value != level) {
      var validLevel = level
      if (validLevel < MIN_ZOOM_LEVEL) validLevel = MIN_ZOOM_LEVEL
      else if (validLevel > MAX_ZOOM_LEVEL) validLevel = MAX_ZOOM_LEVEL
      _zoomLevel.value = validLevel
    }
  }

  val isZoomLevelMax: LiveData<Boolean> = zoomLevel.map { it == MAX_ZOOM_LEVEL }
  val isZoomLevelMin: LiveData<Boolean> = zoomLevel.map { it == MIN_ZOOM_LEVEL }

  private val _errorMessageEvent = MutableLiveData<Event<String?>>()
  val errorMessageEvent: LiveData<Event<String?>> = _errorMessageEvent

  fun setError(message: String?) {
    _errorMessageEvent.value = Event(message)
  }

  private val _currentPage: MutableLiveData<Int> = MutableLiveData(0)
  val currentPage: LiveData<Int> = _currentPage

  fun setPdfCurrentPage(current: Int) {
    if (_currentPage.value == null || current != _currentPage.value) {
      this._currentPage.value = current
    }
  }

  fun goToNextPage() {
    // No bound check happens here, and a null page stays null; ableToMoveNextPage reports whether
    // a next page exists.
    _currentPage.value = _currentPage.value?.plus(1)
  }

  fun goToPreviousPage() {
    _currentPage.value = _currentPage.value?.minus(1)
  }

  private val _totalPage: MutableLiveData<Int> = MutableLiveData(0)
  val totalPage: LiveData<Int> = _totalPage

  /**
   * Recomputed when currentPage or totalPage changes. With 5 pages, index 3 allows next and
   * index 4 does not.
   */
  val ableToMoveNextPage: LiveData<Boolean> = totalPage.switchMap { total -> currentPage.map { it + 1 < total } }
  /**
   * True for any index of 1 or more: at index 0 the test is -1 > -1, which is false.
   */
  val ableToMovePreviousPage: LiveData<Boolean> = currentPage.map { it - 1 > -1 }

  fun setPdfTotalPage(total: Int) {
    // Only a different total is stored, so observers of totalPage and the next-page flag get no
    // repeat emission for the same count.
    if (_totalPage.value == null || total != _totalPage.value) {
      this._totalPage.value = total
    }
  }
}

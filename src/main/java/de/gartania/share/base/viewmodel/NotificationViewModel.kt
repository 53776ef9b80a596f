/*
 * Loads workflow notifications from the API into a LiveData list. It marks one workflow's
 * notifications as read one at a time and removes the ones the server accepted. It also writes the
 * call safety warning choice to the local database. All work runs on the IO dispatcher in
 * viewModelScope, so results are posted rather than set, and everything is cancelled when the view
 * model is cleared.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.NotificationEntity
import de.gartania.share.base.data.room.entity.ShowCallSafetyWarningEntity
import de.gartania.share.base.usecases.GetWorkflowNotificationsFromAPIUseCase
import de.gartania.share.base.usecases.MarkNotificationAsReadAPIUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The user's in-app notifications (new workflows and workflow versions) and the call safety
 * warning choice.
 */
class NotificationViewModel : ViewModel(), KoinComponent {

    private val getWorkflowNotificationsFromAPIUseCase: GetWorkflowNotificationsFromAPIUseCase by inject()
    private val markNotificationAsReadAPIUseCase: MarkNotificationAsReadAPIUseCase by inject()
    private val shareDatabase: ShareDatabase by inject()

    private val _notifications = MutableLiveData<List<NotificationEntity>>()
    val notifications: LiveData<List<NotificationEntity>> = _notifications

    /**
     * Each call starts a new request. A failure is logged and leaves the current list unchanged,
     * and a null results field is posted as an empty list.
     */
    fun getWorkflowNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getWorkflowNotificationsFromAPIUseCase()) {
                is Either.Success -> _notifications.postValue(result.data.results ?: emptyList())
                is Either.Error -> Timber.e(result.exception)
            }
        }
    }

    /**
     * Marks the notifications about the workflow as read on the server and drops them from the list.
     */
    fun removeNotificationForWorkflow(workflowId: Int) {
        // Picks the notifications whose objectId, converted to Int, equals workflowId, so a null
        // objectId never matches. If no list has loaded yet, the method returns without launching
        // anything.
        val workflowNotifications = notifications.value?.filter { it.objectId?.toInt() == workflowId } ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Marks each one in turn and keeps only those whose call returned Success. Example: of
            // three matches, if the second fails, two are removed and the failed one stays listed.
            val read = workflowNotifications.filter { markNotificationAsReadAPIUseCase(it.id) is Either.Success }
            // Removes the marked entries from the list as it stands when marking has finished.
            _notifications.postValue(notifications.value?.minus(read.toSet()))
        }
    }

    /**
     * Stores the "don't show again" choice of the call safety warning.
     */
    fun updateCallSafetyWarningState(doNotShowAgain: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The entity stores the opposite flag, so doNotShowAgain = true writes showWarning =
            // false.
            shareDatabase.showCallSafetyWarningDao().insert(ShowCallSafetyWarningEntity(showWarning = !doNotShowAgain))
        }
    }
}

package de.gartania.share.base.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.ShareApp.Companion.context
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import de.gartania.share.base.usecases.GetCallForWaitingRoomUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class WaitingRoomViewModel : ViewModel(), KoinComponent {
    private var timer: CountDownTimer? = null

    private val getCallForWaitingRoomUseCase by inject<GetCallForWaitingRoomUseCase>()
    val webSocketViewModel by inject<WebSocketViewModel>()

    private val _nextPlannedCall = MutableLiveData<CallEntity?>()
    val nextPlannedCall: LiveData<CallEntity?> = _nextPlannedCall

    private val _joinButtonEnabled = MutableLiveData<Boolean?>()
    val joinButtonEnabled: LiveData<Boolean?> = _joinButtonEnabled


    internal val _timerText = MutableLiveData<String>()
    val timerText: LiveData<String> = _timerText


    private val _errorEvent = MutableLiveData<Event<Exception>>()
    val errorEvent: LiveData<Event<Exception>> = _errorEvent

    init {
        update()
        // Any of these server messages can change which call is next, so each one triggers a full
        // reload instead of a partial update.
        webSocketViewModel.handleMessageOfType(viewModelScope, "pastCall") { update() }
        webSocketViewModel.handleMessageOfType(viewModelScope, "callUpdated") { update() }
        webSocketViewModel.handleMessageOfType(viewModelScope, "callDeleted") { update() }
        webSocketViewModel.handleMessageOfType(viewModelScope, "callAdded") { update() }
        webSocketViewModel.handleMessageOfType(viewModelScope, "newUpcomingCall") { update() }
        webSocketViewModel.handleMessageOfType(viewModelScope, "callEnded") { update() }
        webSocketViewModel.handleMessageOfType(viewModelScope, "activeCallAdded") { update() }
    }

    /**
     * Called from the IO coroutine in update(), so every LiveData write here uses postValue.
     */
    private fun onCallLoaded(call: CallEntity?) {
        if (call != null) {
            // Joining is allowed only for ACTIVE or UPCOMING calls. Any other status still shows
            // the call but disables the button.
            _joinButtonEnabled.postValue(call.status == CallPlannedState.ACTIVE || call.status == CallPlannedState.UPCOMING)
            _nextPlannedCall.postValue(call)
            // An active call has no start left to count down to, so only the running timer is
            // cancelled.
            if (call.isActive)
                setTimer(null)
             else
                setTimer(call)
        } else {
            // With no call, the button state becomes null rather than false, which leaves it
            // neither enabled nor disabled.
            _joinButtonEnabled.postValue(null)
            _nextPlannedCall.postValue(null)
            setTimer(null)
        }
    }

    private fun setTimer(call: CallEntity?) {
        // CountDownTimer needs a thread with a Looper, and onTick assigns _timerText.value, which
        // LiveData only allows on the main thread, so this runs on Main even though update() works
        // on IO.
        viewModelScope.launch(Dispatchers.Main) {
            // Cancel the previous countdown first so only one timer ever writes _timerText, even
            // when update() fires several times in a row.
            timer?.cancel()
            call?.let {
                // Despite the name, this value is in milliseconds. A planned start already in the
                // past gives zero or less, so no timer starts and the server messages reload later.
                val timeInMinutes = ChronoUnit.MILLIS.between(OffsetDateTime.now(), it.plannedStart)
                if (timeInMinutes <= 0) return@launch
                // counts down to the planned start and refreshes the timer text on each tick
                timer = object : CountDownTimer(timeInMinutes, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // toMinutes truncates: 119999 ms left gives 1, so the text shows the whole
                        // minutes remaining, rounded down.
                        _timerText.value = timerText(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    }

                    override fun onFinish() {
                        // When the countdown reaches the planned start, reload so the call's new
                        // status can enable joining and stop the countdown.
                        update()
                    }
                }
                timer!!.start()
            }
        }
    }

    /**
     * Beyond 43800 minutes (about 30.4 days), days / 30.0 is rounded. For example, 50000 min is 34
     * days, and 34 / 30.0 = 1.13, which rounds to 1 month.
     */
    internal fun timerText(timeInMinutes: Long): String {

        // Each range is half-open, so the bounds do not overlap. Examples: 90 min gives 1 hour,
        // 150 gives 2 hours, 3000 gives 2 days, and 15000 gives 10 days / 7 = 1 week.
        val text = if (0 <= timeInMinutes && timeInMinutes < 1) {
            // if: time left is less than a minute
            context.getString(R.string.in_less_one_minute)

        } else if (1 <= timeInMinutes && timeInMinutes < 2) {
            // if: time left is 1 minute and some seconds
            context.getString(R.string.in_one_minute, timeInMinutes)

        } else if (2 <= timeInMinutes && timeInMinutes < 60) {
            // if: time left is between 2 and 60 minutes, show minutes.
            context.getString(R.string.in_minutes, timeInMinutes)

        } else if (60 <= timeInMinutes && timeInMinutes < 120) {
            // if: time left is an hour or more, but less than 2 hours,
            // show time as hours
            context.getString(R.string.in_one_hour, TimeUnit.MINUTES.toHours(timeInMinutes))

        } else if (120 <= timeInMinutes && timeInMinutes < 1440) {
            // if: time left is 2 or more hours but less than 1 day,
            // show time as hours
            context.getString(R.string.in_hours, TimeUnit.MINUTES.toHours(timeInMinutes))

        } else if (1440 <= timeInMinutes && timeInMinutes < 2880) {
            // if: time left is a day or more and less than 2 days
            context.getString(R.string.in_one_day, TimeUnit.MINUTES.toDays(timeInMinutes))

        } else if (2880 <= timeInMinutes && timeInMinutes < 10080) {
            // if: time left is 2 days or more and less than a week show time as days.
            context.getString(R.string.in_days, TimeUnit.MINUTES.toDays(timeInMinutes))

        } else if (10080 <= timeInMinutes && timeInMinutes < 20160) {
            // if: time left is a week or more and less than 2 weeks show time as weeks
            context.getString(R.string.in_one_week, TimeUnit.MINUTES.toDays(timeInMinutes) / 7)

        } else if (20160 <= timeInMinutes && timeInMinutes < 43801) {
            // if: time left is between 2 weeks and about a month
            context.getString(R.string.in_weeks, TimeUnit.MINUTES.toDays(timeInMinutes) / 7)

        } else {
            // if: time left is about a month or more
            context.getString(R.string.in_month, (TimeUnit.MINUTES.toDays(timeInMinutes) / 30.0).roundToInt())
        }

        return text
    }

    fun update() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getCallForWaitingRoomUseCase.invoke()) {
                is Either.Success -> {
                    onCallLoaded(result.data)
                }
                is Either.Error -> {
                    // Wrapped in Event so observers handle each failure once.
                    _errorEvent.postValue(Event(result.exception))
                }
            }
        }
    }
}

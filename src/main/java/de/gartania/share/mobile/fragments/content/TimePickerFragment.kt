/*
 * Shows a time picker that opens at the device's current hour and minute. When the user confirms,
 * it writes the chosen time onto a date taken from the fragment arguments. The result goes to a
 * DialogViewModel found in the Koin scope named by the "scope_id" argument. The "set_start_time"
 * argument decides whether that time becomes the start date or the end date.
 */
package de.gartania.share.mobile.fragments.content

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import de.gartania.share.base.viewmodel.DialogViewModel
import java.util.Calendar
import org.koin.android.ext.android.getKoin
import org.threeten.bp.ZonedDateTime

class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]


        // The last argument follows the device's 12- or 24-hour setting, so the picker's layout
        // matches the system clock format.
        return TimePickerDialog(activity, this, hour, minute, DateFormat.is24HourFormat(activity))
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // The view model lives in the scope whose id was passed in the arguments
        val viewModel: DialogViewModel = getKoin().getScope(
            arguments?.getString(
                "scope_id"
            )!!
        ).get()

        val startTime = arguments?.getBoolean("set_start_time")!!
        if (startTime) {
            val date = arguments?.getSerializable("date") as ZonedDateTime
            // Only the hour and minute are replaced; the day, seconds, nanoseconds and zone stay
            // as passed, so 09:15:30 picked as 14:05 becomes 14:05:30.
            viewModel.setSelectedStartDate(date.withHour(hourOfDay).withMinute(minute))
        } else {
            val date = arguments?.getSerializable("date") as ZonedDateTime
            viewModel.setSelectedEndDate(date.withHour(hourOfDay).withMinute(minute))
        }
    }
}

/*
 * Shows a date picker preset to today's date, and when a date is picked it opens
 * TimePickerFragment with that date stored under the "date" key. The date is sent as a
 * ZonedDateTime at midnight in the device's default zone.
 */
package de.gartania.share.mobile.fragments.content

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * [DialogFragment] shows the calendar view displaying days to choose
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        return DatePickerDialog(
            requireContext(),
            this as DatePickerDialog.OnDateSetListener?,
            year,
            month,
            day
        )
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // Calendar months are zero-based while ZonedDateTime months are one-based, so March
        // arrives as 2 and becomes 3; the time part is fixed at midnight.
        val date = ZonedDateTime.of(
            year, month + 1, day, 0, 0, 0, 0,
            ZoneId.systemDefault()
        )

        // Reuses this fragment's own arguments when present, so any keys the caller set travel on
        // to the time picker in the same Bundle instance.
        val b = arguments ?: Bundle()
        b.putSerializable("date", date)

        val newFragment = TimePickerFragment()
        newFragment.arguments = b

        // Shown through the activity's fragment manager under the tag "timePicker".
        newFragment.show(requireActivity().supportFragmentManager, "timePicker")
    }
}

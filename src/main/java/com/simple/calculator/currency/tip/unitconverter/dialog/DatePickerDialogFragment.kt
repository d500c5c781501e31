/*
 * Shows a date picker in a custom dialog layout that starts on today's date. onCreateDialog builds
 * a plain Dialog from the layout and wires its save and cancel buttons. Save passes the picker's
 * current year, month and day to the constructor callback, which does nothing by default. onStart
 * then stretches the window to full width and gives it a transparent background inset from the
 * screen edges.
 */
package com.simple.calculator.currency.tip.unitconverter.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.utils.convertDpToPixel
import java.util.Calendar

/**
 * The month passed to onDateSet is zero-based, as in DatePicker and Calendar (0 = January). One
 * that the system recreates (rotation, process restore) has no callback to report to, so it closes.
 */
class DatePickerDialogFragment(val onDateSet: (year: Int, month: Int, day: Int) -> Unit = { _, _, _ -> }) :
    DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the system rebuilt this fragment, so it dismisses itself at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val month: Int = calendar.get(Calendar.MONTH)
        val year: Int = calendar.get(Calendar.YEAR)
        // A plain Dialog with the spinner style is used instead of DatePickerDialog, so the
        // layout's own save and cancel buttons control the result.
        val dialog = Dialog(requireContext(), R.style.SpinnerDatePickerDialog)
        dialog.setContentView(R.layout.dialog_date_picker)
        val datePicker = dialog.findViewById(R.id.date_picker) as DatePicker
        // No change listener is set; the chosen date is read from the picker only when save is
        // tapped.
        datePicker.init(year, month, day, null)
        val positiveButton = dialog.findViewById(R.id.btnSave) as Button
        val negativeButton = dialog.findViewById(R.id.btnCancel) as Button
        positiveButton.setOnClickListener {
            onDateSet(datePicker.year, datePicker.month, datePicker.dayOfMonth)
            dialog.dismiss()
        }
        // Cancel closes the dialog without calling onDateSet.
        negativeButton.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Set width and height of the dialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Set background color to be transparent
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        // The 16dp inset on every side keeps the full-width window off the screen edges, while the
        // transparent color lets the layout's own background show.
        val insetDrawable = InsetDrawable(
            colorDrawable,
            convertDpToPixel(16F, requireContext()).toInt()
        )
        dialog?.window?.setBackgroundDrawable(insetDrawable)
    }
}

/*
 * Shows one saved calculation (its time, expression and result) in a bottom sheet and lets the
 * user act on it. initView reads the selected entry from Common once and keeps it in the history
 * field. Every button handler in initActionView works on that field. Insert and replace both
 * return the expression to the hosting activity as a RESULT_OK intent and finish that activity;
 * they differ only in the extra's key. Copy puts the result on the clipboard, and delete removes
 * the entry through the view model.
 */
package com.simple.calculator.currency.tip.unitconverter.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.bases.BaseBottomSheetDialog
import com.simple.calculator.currency.tip.unitconverter.databinding.LayoutBottomHistoryBinding
import com.simple.calculator.currency.tip.unitconverter.db.HistoryViewModel
import com.simple.calculator.currency.tip.unitconverter.models.History
import com.simple.calculator.currency.tip.unitconverter.utils.Common
import java.text.SimpleDateFormat

class BottomSheetHistory :
    BaseBottomSheetDialog<LayoutBottomHistoryBinding>(LayoutBottomHistoryBinding::inflate) {
    /**
     * Scoped to this dialog through ViewModelProvider(this) and created lazily, so it is built
     * only when delete is first tapped.
     */
    private val viewModel: HistoryViewModel by lazy {
        ViewModelProvider(this)[HistoryViewModel::class.java]
    }
    /**
     * Hour and minutes, then the stand-alone full month name, day and four-digit year, in the
     * default locale.
     */
    private val simpleDateFormat = SimpleDateFormat("HH:mm, LLLL dd, yyyy")
    private var history: History? = null

    override fun initData() {

    }

    override fun initView() {
        // Read once when the view is set up; the click handlers below use this copy rather than
        // asking Common again.
        history = Common.getSelectedHistory()
        binding.tvTime.text = simpleDateFormat.format(history?.time)
        binding.tvExpression.text = history?.calculation
        // Prefixes the result with "= ", so a result of 12 is shown as "= 12".
        binding.tvResult.text = buildString {
            append("= ")
            append(history?.result)
        }
    }

    override fun initActionView() {
        binding.apply {
            btnClose.setOnClickListener {
                dismiss()
            }
            insert.setOnClickListener {
                val returnIntent = Intent()
                // The extra's key tells the receiving activity to insert the expression rather
                // than replace its input.
                returnIntent.putExtra("insert_expression", history?.calculation)
                requireActivity().setResult(AppCompatActivity.RESULT_OK, returnIntent)
                dismiss()
                // Finishing the activity delivers the result set two lines above to whoever
                // started it.
                requireActivity().finish()
            }
            replace.setOnClickListener {
                val returnIntent = Intent()
                // Same flow as insert, but under the key that asks the caller to replace its
                // current expression.
                returnIntent.putExtra("replace_expression", history?.calculation)
                requireActivity().setResult(AppCompatActivity.RESULT_OK, returnIntent)
                dismiss()
                requireActivity().finish()
            }
            copy.setOnClickListener {
                val clipboard =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The result is used as both the clip label and the copied text.
                val clip = ClipData.newPlainText(history?.result, history?.result)
                clipboard.setPrimaryClip(clip)
                // Only up to Android 12L (S_V2); from Android 13 the system shows its own
                // confirmation when the clipboard changes, so a second toast is skipped.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.copy_to_clipboard),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            delete.setOnClickListener {
                history?.apply {
                    // The delete and its toast happen only when the entry has an id; the sheet is
                    // dismissed either way.
                    history?.id?.let {
                        viewModel.deleteHistory(it)
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.item_deleted),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                dismiss()
            }
        }
    }

}

/*
 * Counts the days between two picked dates, or adds a typed number of days to a picked start date,
 * depending on which of two tabs is selected. Date pickers and an in-layout digit pad feed the
 * fields startDate, endDate, startFromToDate and duration, and date picks and duration edits end
 * in calculate, which reads calculateDuration to choose the mode and show a result. The duration
 * field's TextWatcher strips grouping commas, parses each edit, updates duration and recalculates,
 * so any code that sets that text also triggers a recalculation. Back navigation goes through a
 * callback that may show an interstitial ad before finishing, and a native ad loads on each resume
 * when remote config enables it.
 */
package com.simple.calculator.currency.tip.unitconverter.activities.converter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivityDateConverterBinding
import com.simple.calculator.currency.tip.unitconverter.dialog.DatePickerDialogFragment
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.simple.calculator.currency.tip.unitconverter.utils.checkInput
import com.simple.calculator.currency.tip.unitconverter.utils.convertDpToPixel
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.snake.squad.adslib.AdmobLib
import com.snake.squad.adslib.utils.GoogleENative
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DateConverterActivity : BaseActivity<ActivityDateConverterBinding>(ActivityDateConverterBinding::inflate) {
	/**
	 * Start and end of the day-count range in epoch millis; 0 means not yet picked, and calculate
	 * waits until both are non-zero.
	 */
	private var startDate = 0L
	private var endDate = 0L
	/**
	 * Days to add in the add-days mode; set by the TextWatcher and the plus and minus buttons, and
	 * kept at its last value when the field is emptied.
	 */
	private var duration = 0L
	private var startFromToDate = 0L
	private val groupingSeparatorSymbol = ","
	internal val decimalSeparatorSymbol = "."
	/**
	 * true selects the day-count tab, false the add-days tab with the digit pad.
	 */
	private var calculateDuration = true
	/**
	 * No locale is passed, so month names follow the device's default locale; LLLL is the
	 * stand-alone full month name.
	 */
	private val simpleDateFormat = SimpleDateFormat("LLLL dd, yyyy")

	/**
	 * Applies the initial mode, the day-count tab, to the tabs and panels.
	 */
	override fun initData() {
		updateSelected()
	}

	override fun initView() {
		onBackPressedDispatcher.addCallback(onBackPressedCallback)
		onKeyPress()
		// Stops the system keyboard from opening on focus, so the in-layout digit pad edits the
		// field; focus or a click reveals the pad.
		binding.edtDuration.showSoftInputOnFocus = false

		binding.edtDuration.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				binding.lKeyboard.visible()
			}
		}

		binding.edtDuration.setOnClickListener {
			binding.lKeyboard.visible()
		}

		binding.edtDuration.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// On a breach of this bound the last character is dropped and the text reset,
				// which fires this watcher again with the shorter value until it fits.
				val maxDuration = BigDecimal(23372036854775807L)
				val currentInput = binding.edtDuration.text.toString().replace(groupingSeparatorSymbol, "")
				// Empty text, a decimal point or a value outside Long fails this parse, and then
				// duration and the shown result stay as they were.
				if (currentInput.toLongOrNull() != null) {
					val value = currentInput.toBigDecimal()
					if (value > maxDuration) {
						val newInput = NumberFormatter.format(currentInput.dropLast(1), decimalSeparatorSymbol, groupingSeparatorSymbol)
						binding.edtDuration.setText(newInput)
						binding.edtDuration.setSelection(binding.edtDuration.text.length)
						Toast.makeText(this@DateConverterActivity, getString(R.string.value_exceeds_the_maximum_limit), Toast.LENGTH_SHORT).show()
					} else {
						duration = value.toLong()
						calculate()
					}
				}
			}

			override fun afterTextChanged(s: Editable?) {
			}
		})
	}

	override fun initActionView() {

		binding.tabDuration.setOnClickListener {
			calculateDuration = true
			updateSelected()

		}

		binding.tabFromTo.setOnClickListener {
			calculateDuration = false
			updateSelected()
		}

		binding.tvFromDuration.setOnClickListener {
			// it is the clicked label; the picker callback writes the formatted choice back into
			// it.
			val newFragment = DatePickerDialogFragment { year, month, day ->
				val calendar = Calendar.getInstance()
				// Cleared first, so the picked day starts at midnight whatever the moment of picking.
				calendar.clear()
				calendar.set(year, month, day)

				startDate = calendar.timeInMillis
				val formattedDate = simpleDateFormat.format(calendar.timeInMillis)
				(it as TextView).text = formattedDate
				calculate()
			}
			newFragment.show(supportFragmentManager, "tvFromDuration")

		}

		binding.tvToDuration.setOnClickListener {
			val newFragment = DatePickerDialogFragment { year, month, day ->
				val calendar = Calendar.getInstance()
				calendar.clear()
				calendar.set(year, month, day)
				endDate = calendar.timeInMillis
				val formattedDate = simpleDateFormat.format(calendar.timeInMillis)
				(it as TextView).text = formattedDate
				calculate()
			}
			newFragment.show(supportFragmentManager, "tvToDuration")
		}

		binding.tvFromTo.setOnClickListener {
			val newFragment = DatePickerDialogFragment { year, month, day ->
				val calendar = Calendar.getInstance()
				// The calendar is not cleared here, so the base date keeps the current time of day
				// and the added days count from that moment.
				calendar.set(year, month, day)

				startFromToDate = calendar.timeInMillis
				val formattedDate = simpleDateFormat.format(calendar.timeInMillis)
				(it as TextView).text = formattedDate
				calculate()
			}
			newFragment.show(supportFragmentManager, "tvFromDuration")
		}

		binding.btnAdd.setOnClickListener {
			// An empty field starts at 1; setText also fires the TextWatcher, which sets duration
			// and recalculates as well.
			if (binding.edtDuration.text.isEmpty()) {
				binding.edtDuration.setText("1")
				duration = 1
				calculate()
			} else {
				// Increments the stored value rather than reparsing the text, then writes it back
				// formatted, which again fires the TextWatcher.
				duration += 1
				val formatted = NumberFormatter.format(duration.toString(), decimalSeparatorSymbol, groupingSeparatorSymbol)
				binding.edtDuration.setText(formatted)
				binding.edtDuration.setSelection(formatted.length)

				calculate()
			}

		}

		binding.btnMinus.setOnClickListener {
			// This guard keeps duration from going below 0.
			if (binding.edtDuration.text.isNotEmpty() && duration != 0L) {
				duration -= 1
				val formatted = NumberFormatter.format(duration.toString(), decimalSeparatorSymbol, groupingSeparatorSymbol)
				binding.edtDuration.setText(formatted)
				binding.edtDuration.setSelection(formatted.length)

				calculate()
			}
		}

		binding.ivBack.setOnClickListener {
			onBackPressedDispatcher.onBackPressed()
		}
	}

	/**
	 * The selected tab gets 3dp of shadow elevation and its panel; the digit pad is shown with the
	 * add-days panel and hidden with the day-count panel.
	 */
	private fun updateSelected() {
		binding.tabDuration.isSelected = calculateDuration
		binding.tabFromTo.isSelected = !calculateDuration

		binding.lFromTo.visibility = if (!calculateDuration) View.VISIBLE else View.GONE
		binding.lDuration.visibility = if (calculateDuration) View.VISIBLE else View.GONE
		binding.lKeyboard.visibility = if (calculateDuration) View.GONE else View.VISIBLE

		val elevation = convertDpToPixel(3f, this)

		binding.tabDuration.shadowElevation =
			if (calculateDuration) elevation else 0f

		binding.tabFromTo.shadowElevation =
			if (calculateDuration) 0f else elevation

	}

	/**
	 * Runs navAction at once unless the interstitial flag is on; then it shows an overlay,
	 * disables the back arrow and runs navAction from the ad callback, recording when that
	 * happened.
	 */
	private fun showInterBack(navAction: () -> Unit) {
		// A back press while the ad loads, with the arrow disabled, starts nothing.
		if (!binding.ivBack.isEnabled) return
		if (AdsManager.isShowInterBackToHome) {
			binding.vShowInterAds.visible()
			binding.ivBack.isEnabled = false
			AdmobLib.loadAndShowInterstitial(this, AdsManager.INTER_BACK_TO_HOME, adAction = { isShow ->
				navAction()
				AdsManager.recentTimeInterShown = System.currentTimeMillis()
			})
		} else {
			navAction()
		}
	}

	/**
	 * Registered in initView, so both system back and the back arrow go through showInterBack.
	 */
	private val onBackPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			showInterBack {
				finish()
			}
		}
	}

	/**
	 * Only a remote value of exactly 1 shows the native ad; this runs on every onResume, so the ad
	 * is requested again each time the screen returns to the foreground.
	 */
	private fun showNativeAds() {
		if (RemoteConfig.remoteNativeDateCalculator != 1L) {
			return
		}
		binding.frNative.visibility = View.VISIBLE
		AdmobLib.loadAndShowNative(this,
			AdsManager.NATIVE_DATE_CALCULATOR,
			binding.frNative,
			GoogleENative.UNIFIED_SMALL_LIKE_BANNER,
			R.layout.admob_ad_template_small_custom_calculator)

	}

	override fun onResume() {
		super.onResume()
		showNativeAds()
	}

	/**
	 * Hides the ad overlay so it is not left covering the screen when the user comes back.
	 */
	override fun onStop() {
		binding.vShowInterAds.visibility = View.GONE
		super.onStop()
	}

	/**
	 * Each digit key passes its own view, whose label is the input, so the 00 key inserts two
	 * zeros. Clear and long-press backspace empty the field, which leaves duration and the result
	 * unchanged; Done recalculates and hides the pad.
	 */
	private fun onKeyPress() {
		binding.keyboard.tvNumber0.setOnClickListener {
			keyDigitPadMappingToDisplay(it)
		}
		binding.keyboard.tvNumber1.setOnClickListener {
			keyDigitPadMappingToDisplay(it)
		}
		binding.keyboard.tvNumber2.setOnClickListener {
			keyDigitPadMappingToDisplay(it)
		}
		binding.keyboard.tvNumber3.setOnClickListener {
			keyDigitPadMappingToDisplay(it)
		}
		binding.keyboard.tvNumber4.setOnClickListener {
			keyDigitPadMappingToDisplay(it)
		}
		binding.keyboard.tvNumber5.setOnClickListener {
			keyDigitPadMappingToDisplay(it)
		}
		binding.keyboard.tvNumber6.setOnClickListener {
			keyDigitPadMappingToDisplay(it)
		}
		binding.keyboard.tvNumber7.setOnClickListener {
			keyDigitPadMappingToDisplay(it)
		}
		binding.keyboard.tvNumber8.setOnClickListener {
			keyDigitPadMappingToDisplay(it)
		}
		binding.keyboard.tvNumber9.setOnClickListener {
			keyDigitPadMappingToDisplay(it)
		}
		binding.keyboard.tvNumber00.setOnClickListener {
			keyDigitPadMappingToDisplay(it)
		}
		binding.keyboard.ivBackspace.setOnClickListener {
			backspaceButton()
		}
		binding.keyboard.ivBackspace.setOnLongClickListener {
			binding.edtDuration.text.clear()
			true
		}
		binding.keyboard.tvClear.setOnClickListener {
			binding.edtDuration.text.clear()
		}
		binding.keyboard.tvDone.setOnClickListener {
			calculate()
			binding.lKeyboard.gone()
		}

	}

	/**
	 * Deletes the character before the cursor, reformats, and moves the cursor back while
	 * accounting for grouping separators. Example: text 1,234 with the cursor at 5 gives prefix
	 * 1234, one separator and remaining input 123; if the formatter returns 123, the cursor goes
	 * to 5 - 1 + 0 - 1 = 3, the end.
	 */
	private fun backspaceButton() {
		// Get the cursor position in the display
		val cursorPosition = binding.edtDuration.selectionStart
		// Get the total display length including the final comma symbols
		val totalDisplayLength = binding.edtDuration.text.length
		//If the cursor position is at the beginning or the display is empty
		if (cursorPosition == 0 || totalDisplayLength == 0) {
			return
		}

		// Current input without comma symbols
		val textBeforeCursor = binding.edtDuration.text.subSequence(0, cursorPosition).toString()
		val inputBeforeOperation = textBeforeCursor.replace(groupingSeparatorSymbol, "")
		// Count the number of grouping separators before the operation
		val groupingSeperatorLength = textBeforeCursor.length - inputBeforeOperation.length
		// Drops the last non-separator character before the cursor; the text after the cursor is
		// kept as is, separators included.
		val bigIntInput = inputBeforeOperation.subSequence(0, inputBeforeOperation.length - 1)
		val bigIntRemainder = binding.edtDuration.text.subSequence(cursorPosition, totalDisplayLength)
		val inputToBeCalculated = ("$bigIntInput$bigIntRemainder")
		var cursorShift = 0
		// Check if the cursor position before deletion is just after a decimal separator
		if (binding.edtDuration.text[cursorPosition - 1] == decimalSeparatorSymbol[0]) {
			var decimalLength = 0
			var i = cursorPosition
			// Loop to calculate the number of digits after the decimal separator
			while (i < totalDisplayLength && binding.edtDuration.text[i].isDigit()) {
				decimalLength += 1
				i += 1
			}
			if (decimalLength > 3) {
				cursorShift = decimalLength / 3
			}
		}
		// Calculate the next cursor location
		val newValue = NumberFormatter.format(inputToBeCalculated, decimalSeparatorSymbol, groupingSeparatorSymbol)
		// Separators gained by reformatting, less cursorShift, floored at 0 on the next line; each
		// one moves the cursor right.
		val newGroupingSeperatorLength = newValue.length - inputToBeCalculated.length - cursorShift
		val locationAddition = if (newGroupingSeperatorLength < 0) 0 else newGroupingSeperatorLength
		binding.edtDuration.setText(newValue)
		// Set the next cursor location

		binding.edtDuration.setSelection((cursorPosition - 1 + locationAddition - groupingSeperatorLength).takeIf {
			it > 0
		} ?: 0)
	}

	private fun keyDigitPadMappingToDisplay(view: View) {
		val buttonValue = (view as TextView).text.toString()
		updateDisplay(buttonValue)
	}

	/**
	 * Inserts buttonValue at the cursor, reformats the whole text and puts the cursor after the
	 * inserted key.
	 */
	private fun updateDisplay(buttonValue: String) {
		// True for digit keys such as 0 to 9 and 00; the separator key takes the other cursor
		// branch.
		val newValueInt = buttonValue.replace(groupingSeparatorSymbol, "").toIntOrNull() != null

		if (!binding.edtDuration.isCursorVisible) {
			binding.edtDuration.isCursorVisible = true
		}

		// Format the new input and update the UI at once on the main thread, so the next key
		// press reads this one's text
		lifecycleScope.launch(Dispatchers.Main.immediate) {
			// Read the current text and cursor position once
			val inputBeforeOperation = binding.edtDuration.text.toString()
			val cursorLocation = binding.edtDuration.selectionStart
			val strLeft = inputBeforeOperation.subSequence(0, cursorLocation).toString()
			val leftFormatted = NumberFormatter.format(strLeft, decimalSeparatorSymbol, groupingSeparatorSymbol)
			val strRight = inputBeforeOperation.subSequence(cursorLocation, inputBeforeOperation.length).toString()
			val bigIntInput = strLeft + buttonValue + strRight
			val inputToBeCalculated = NumberFormatter.format(bigIntInput, decimalSeparatorSymbol, groupingSeparatorSymbol)
			withContext(Dispatchers.Main.immediate) {


				// A second decimal separator is ignored when the number segment left or right of
				// the cursor, as split by extractNumbers, already has one.
				if (buttonValue == decimalSeparatorSymbol &&
					binding.edtDuration.text.toString().contains(decimalSeparatorSymbol) &&
					binding.edtDuration.text.toString().isNotEmpty()
				) {
					val numbersBeforeDecimal = when {
						cursorLocation > 0 && ("0123456789\\" + decimalSeparatorSymbol).contains(binding.edtDuration.text.toString().substring(0, cursorLocation).last()) -> {
							NumberFormatter.extractNumbers(binding.edtDuration.text.toString().substring(0, cursorLocation), decimalSeparatorSymbol).last()
						}
						else -> ""
					}

					val numbersAfterDecimal = when {
						cursorLocation < binding.edtDuration.text.length -> {
							NumberFormatter.extractNumbers(binding.edtDuration.text.toString().substring(cursorLocation, binding.edtDuration.text.length), decimalSeparatorSymbol).first()
						}
						else -> ""
					}

					if (numbersBeforeDecimal.contains(decimalSeparatorSymbol) || numbersAfterDecimal.contains(decimalSeparatorSymbol)) {
						return@withContext
					}
				}

				// setText fires the TextWatcher, which updates duration and recalculates.
				binding.edtDuration.setText(inputToBeCalculated)

				// For digits the cursor moves by the key length plus separators added by
				// formatting: text 123, cursor 3, key 4 gives raw 1234; if the formatter returns
				// 1,234, the cursor goes to 3 + 1 + 1 = 5. Other keys land after the formatted
				// left part plus the key.
				val newCursorPosition = if (newValueInt) {
					val addedSeparators = inputToBeCalculated.length - bigIntInput.length
					cursorLocation + buttonValue.length + addedSeparators
				} else {
					leftFormatted.length + buttonValue.length
				}

				// Keep the cursor within the new text length
				try {
					binding.edtDuration.setSelection(if (newCursorPosition > inputToBeCalculated.length) inputToBeCalculated.length else newCursorPosition)
				} catch (e: Exception) {
					binding.edtDuration.setSelection(binding.edtDuration.text.length)
				}
			}
		}
	}

	/**
	 * Writes nothing while its inputs are incomplete, so the previous result stays visible.
	 */
	private fun calculate() {
		if (calculateDuration) {
			if (startDate != 0L && endDate != 0L) {
				// Absolute difference, so the order of the two dates does not matter. Rounded to
				// whole days: a daylight-saving change inside the range moves midnight by an hour.
				val daysBetween = Math.round((endDate - startDate).absoluteValue / (1000.0 * 60 * 60 * 24))
				// Example: a 23-hour gap across a clock change is about 0.958 days and rounds to
				// 1; both 0 and 1 use the singular string.
				if (daysBetween <= 1) {
					binding.tvDurationResult.text = getString(R.string.day, String.format(Locale.getDefault(), "%d", daysBetween))
				} else {
					binding.tvDurationResult.text = getString(R.string.days, String.format(Locale.getDefault(), "%d", daysBetween))
				}
			}
		} else {
			if (startFromToDate != 0L && binding.edtDuration.text.isNotEmpty()) {
				if (checkInput(binding.edtDuration)) {
					// Days to millis: 3 days give 3 × 86,400,000 = 259,200,000 ms added to the
					// base date.
					val resultMillis = (duration * 1000)*60*60*24
					val calculatedDate = startFromToDate + resultMillis
					binding.tvToResult.text = simpleDateFormat.format(calculatedDate)
				} else {
					Toast.makeText(this@DateConverterActivity, getString(R.string.please_enter_a_number), Toast.LENGTH_SHORT).show()
				}
			}

		}
	}
}

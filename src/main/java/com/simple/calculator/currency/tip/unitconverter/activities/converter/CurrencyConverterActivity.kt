/*
 * Converts an amount typed on an in-screen keypad from one currency to another, using a JSON rate
 * table fetched over the network. The keypad handlers edit the amount field through updateDisplay
 * and backspaceButton, which reformat the text and keep the cursor in place. Each text change,
 * swap, currency pick or calculator result then calls fetchResult when the network check passes.
 * fetchResult reads the api URL built from baseCurrency, looks up the rate for convCurrency, and
 * writes the converted amount and both per-unit rates. A connectivity receiver registered in
 * initData shows or dismisses a no-internet dialog, and back presses pass through an optional
 * interstitial ad before finishing.
 */
package com.simple.calculator.currency.tip.unitconverter.activities.converter

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.ConnectivityManager
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.adapters.CurrencyAdapter
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivityCurrencyBinding
import com.simple.calculator.currency.tip.unitconverter.databinding.DialogNoInternetBinding
import com.simple.calculator.currency.tip.unitconverter.databinding.PopupCurencyBinding
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetCalculator
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.Common
import com.simple.calculator.currency.tip.unitconverter.utils.Constants
import com.simple.calculator.currency.tip.unitconverter.utils.DrawableHelper
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.simple.calculator.currency.tip.unitconverter.utils.SharedPrefManager
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import com.simple.calculator.currency.tip.unitconverter.utils.checkInput
import com.simple.calculator.currency.tip.unitconverter.utils.convertDpToPixel
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.snake.squad.adslib.AdmobLib
import com.snake.squad.adslib.utils.AdsHelper
import com.snake.squad.adslib.utils.GoogleENative

import java.math.BigDecimal
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class CurrencyConverterActivity : BaseActivity<ActivityCurrencyBinding>(ActivityCurrencyBinding::inflate) {

    /**
     * URL of the rate table for the current base currency: the stored CURRENCY_API prefix (or its
     * default), then the lowercased code, then ".json", e.g. prefix + "aud.json". Rebuilt by the
     * baseCurrency setter and in initData.
     */
    var api = ""
    /**
     * Assigning this recomputes api, so every later change of base (swap or pick) points the next
     * fetch at that currency's table.
     */
    private var baseCurrency = "AUD"
        set(value) {
            field = value
            api = "${SharedPrefManager.getString(Constants.CURRENCY_API, Constants.CURRENCY_API_DEFAULT)}${value.lowercase()}.json"
        }
    /**
     * Code used as a key inside the base currency's JSON object; fetchResult lowercases it before
     * starting the job.
     */
    private var convCurrency = "USD"
    /**
     * Asset file name of the flag in ivFrom; the setter reloads the image on each assignment. The
     * initializer skips the setter, so initView loads the first image.
     */
    private var fromFlag = "australia.png"
        set(value) {
            field = value
            DrawableHelper.loadImageFromAssets(this, binding.ivFrom, value)
        }

    /**
     * Same as fromFlag, for ivTo and the target currency.
     */
    private var toFlag = "united_states.png"
        set(value) {
            field = value
            DrawableHelper.loadImageFromAssets(this, binding.ivTo, value)
        }

    /**
     * Fixed separators passed to NumberFormatter; the grouping one is also stripped before parsing
     * or counting digits.
     */
    private val groupingSeparatorSymbol: String = ","
    val decimalSeparatorSymbol: String = "."


    /**
     * The receiver runs on each connectivity broadcast: it dismisses the dialog when connected and
     * shows it otherwise. onDestroy unregisters it.
     */
    override fun initData() {
        networkChangeReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (AdsHelper.isNetworkConnected(this@CurrencyConverterActivity)) {
                    dialog?.dismiss()
                } else {
                    showDialog()
                }
            }
        }
        registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Needed here because the baseCurrency initializer sets the field without running its
        // setter, so api would otherwise stay empty.
        api = "${SharedPrefManager.getString(Constants.CURRENCY_API, Constants.CURRENCY_API_DEFAULT)}${baseCurrency.lowercase()}.json"
    }

    /**
     * The system keyboard is suppressed on the amount field, so input comes only from the
     * in-layout keypad wired by onKeyPress.
     */
    override fun initView() {

        binding.edtFrom.setShowSoftInputOnFocus(false)
        DrawableHelper.loadImageFromAssets(this, binding.ivFrom, fromFlag)
        DrawableHelper.loadImageFromAssets(this, binding.ivTo, toFlag)

        onKeyPress()
    }

    override fun initActionView() {
        // Tapping the field reopens the keypad panel that tvDone hides.
        binding.edtFrom.setOnClickListener {
            binding.lKeyboard.visible()
        }
        // Both the system back press and ivBack go through onBackPressedCallback, and so through
        // showInterBack.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Both labels open the same currency popup; setCurrency tells them apart by view id.
        binding.tvFrom.setOnClickListener {
            setCurrency(it as TextView)
        }

        binding.tvTo.setOnClickListener {
            setCurrency(it as TextView)
        }

        // Codes and flags are swapped together. The baseCurrency setter rebuilds api for the new
        // base, and the flag setters reload both images. E.g. AUD→USD with 10 becomes USD→AUD with
        // 10, refetched only when connected and an amount is present.
        binding.btnSwap.setOnClickListener {
            val temp = baseCurrency
            baseCurrency = convCurrency
            convCurrency = temp
            binding.tvFrom.text = baseCurrency
            binding.tvTo.text = convCurrency
            val tempFlag = fromFlag
            fromFlag = toFlag
            toFlag = tempFlag

            if (AdsHelper.isNetworkConnected(this)){

                if (binding.edtFrom.text.isNotEmpty()) fetchResult()
            }
        }
        // Every edit, including the setText calls in updateDisplay, backspaceButton and the
        // calculator sheet, fetches when connected, and clearing the field empties the result.
        // Edits made offline leave the last result on screen.
        binding.edtFrom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (AdsHelper.isNetworkConnected(this@CurrencyConverterActivity)) {
                    if (s.isNullOrEmpty()) {
                        binding.tvResult.text = ""
                    } else {
                        fetchResult()
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }


    /**
     * The no-internet dialog currently shown, kept so the receiver can dismiss it and showDialog
     * can replace it.
     */
    private var dialog: Dialog? = null

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerReceiver in initData; the null check skips unregistering when no
        // receiver was created.
        networkChangeReceiver?.let { unregisterReceiver(it) }
    }

    private var networkChangeReceiver: BroadcastReceiver? = null

    /**
     * Enabled from creation, so it takes every back press while the activity is active.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showInterBack {
                finish()
            }
        }
    }

    /**
     * When isShowInterBackToHome is false, navAction runs at once. Otherwise the screen is covered
     * with vShowInterAds, ivBack is disabled, and navAction runs when the ad closes or fails,
     * which also records the time in recentTimeInterShown.
     */
    private fun showInterBack(navAction: () -> Unit) {
        // A back press while the ad loads, with the arrow disabled, starts nothing.
        if (!binding.ivBack.isEnabled) return

        if (AdsManager.isShowInterBackToHome) {
            binding.vShowInterAds.visible()
            binding.ivBack.isEnabled = false
            AdmobLib.loadAndShowInterstitial(
                this, AdsManager.INTER_BACK_TO_HOME, onAdsCloseOrFailed = {
                    navAction.invoke()
                    AdsManager.recentTimeInterShown = System.currentTimeMillis()
                },
            )
        } else {
            navAction.invoke()
        }
    }

    private fun showNativeAds() {
        // The native ad is shown only when the remote value is exactly 1; any other value leaves
        // frNative as the layout set it.
        if (RemoteConfig.remoteNativeCurrency != 1L) return
        binding.frNative.visibility = View.VISIBLE
        AdmobLib.loadAndShowNative(
            this,
            AdsManager.NATIVE_CURRENCY,
            binding.frNative,
            GoogleENative.UNIFIED_SMALL_LIKE_BANNER,
            R.layout.admob_ad_template_small_custom_calculator
        )
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, so returning to the screen loads the native ad again.
        showNativeAds()
    }

    override fun onStop() {
        // The ad overlay is hidden before stopping, so the screen is not left covered if the
        // activity comes back.
        binding.vShowInterAds.visibility = View.GONE
        super.onStop()
    }

    /**
     * Digit keys, including 00, insert their own label text; the point key inserts the decimal
     * separator. Backspace deletes one character before the cursor, while a long press or clear
     * empties the field.
     */
    private fun onKeyPress() {
        binding.keyboard.apply {
            tvNumber0.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber1.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber2.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber3.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber4.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber5.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber6.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber7.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber8.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber9.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber00.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvPoint.setOnClickListener {
                updateDisplay(decimalSeparatorSymbol)
            }
            ivBackspace.setOnClickListener {
                backspaceButton()
            }
            ivBackspace.setOnLongClickListener {
                binding.edtFrom.text.clear()
                true
            }

            tvClear.setOnClickListener {
                binding.edtFrom.text.clear()
            }
            cal.setOnClickListener {
                // The calculator sheet's result replaces the field, then triggers a fetch, or
                // empties tvResult when the result is empty or the device is offline.
                val bottomSheet = BottomSheetCalculator { result ->
                    binding.edtFrom.setText(result)
                    if (AdsHelper.isNetworkConnected(this@CurrencyConverterActivity)) {
                        if (binding.edtFrom.text.isNotEmpty()) this@CurrencyConverterActivity.fetchResult()
                        else binding.tvResult.text = ""
                    } else {
                        binding.tvResult.text = ""
                    }
                }
                bottomSheet.show(
                    this@CurrencyConverterActivity.supportFragmentManager,
                    "BottomSheetCalculator"
                )
            }
            tvDone.setOnClickListener {
                // The keypad is hidden only when an amount is present; otherwise a toast asks for
                // the field.
                if (binding.edtFrom.text.isNotEmpty()) binding.lKeyboard.gone()
                else Toast.makeText(
                    this@CurrencyConverterActivity,
                    this@CurrencyConverterActivity.getString(R.string.you_didn_t_fill_necessary_field),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    private fun keyDigitPadMappingToDisplay(view: View) {
        // The key's displayed text is the value inserted, so the 00 key inserts two characters at
        // once.
        updateDisplay((view as TextView).text as String)
    }

    /**
     * valueText is inserted at the cursor and the whole text is reformatted with NumberFormatter.
     * The cursor is then placed after the insert, corrected for the separators the formatter added
     * or removed.
     */
    private fun updateDisplay(valueText: String) {
        // True for digit keys such as "7" or "00" and false for the decimal separator; it chooses
        // the cursor formula below.
        val isInteger = valueText.replace(groupingSeparatorSymbol, "").toIntOrNull() != null

        if (!binding.edtFrom.isCursorVisible) {
            binding.edtFrom.isCursorVisible = true
        }
        // Text and cursor are captured when the job starts. It runs at once on the main thread, so
        // the next key press reads the text this one wrote.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val displayText = binding.edtFrom.text.toString()
            val cursorStart = binding.edtFrom.selectionStart
            val precedingString = displayText.subSequence(0, cursorStart).toString()
            // The text before the cursor is formatted on its own, so the non-integer branch knows
            // how long that part becomes once formatted.
            val preStrPrettyPrinting =
                NumberFormatter.format(precedingString, decimalSeparatorSymbol, groupingSeparatorSymbol)
            val followingString = displayText.subSequence(cursorStart, displayText.length).toString()
            val updatedDisplayText = precedingString + valueText + followingString
            val formatDisplayText =
                NumberFormatter.format(updatedDisplayText, decimalSeparatorSymbol, groupingSeparatorSymbol)

            withContext(Dispatchers.Main.immediate) {

                // A second decimal point is refused. The text is checked from the number run
                // ending at the cursor (the last result of extractNumbers) and the run starting
                // there (the first result); if either contains the separator, the update returns
                // without changing the text.
                if (valueText == decimalSeparatorSymbol) {
                    if (binding.edtFrom.text.toString()
                            .contains(decimalSeparatorSymbol) && binding.edtFrom.text.toString().isNotEmpty()
                    ) {
                        val preNumParsing = if (cursorStart > 0) {
                            // The check on beforeText.last() accepts digits, a backslash or the
                            // separator; after any other character the preceding part counts as
                            // empty.
                            val containStr = "0123456789" + "\\" + decimalSeparatorSymbol
                            val beforeText =
                                binding.edtFrom.text.toString().substring(0, cursorStart)
                            if (containStr.contains(beforeText.last())) {
                                NumberFormatter.extractNumbers(beforeText, decimalSeparatorSymbol).last()
                            } else ""
                        } else ""

                        val postNumParsing = if (cursorStart < binding.edtFrom.text.length) {
                            val afterText =
                                binding.edtFrom.text.toString()
                                    .substring(cursorStart, binding.edtFrom.text.length)
                            NumberFormatter.extractNumbers(afterText, decimalSeparatorSymbol).first()
                        } else ""
                        if (preNumParsing.contains(decimalSeparatorSymbol) || postNumParsing.contains(
                                decimalSeparatorSymbol
                            )
                        ) {
                            return@withContext
                        }
                    }
                }

                binding.edtFrom.setText(formatDisplayText)

                val postLength = formatDisplayText.length
                // For digits, the cursor moves past the insert plus the whole text's net separator
                // change. E.g. "123" with the cursor at 3 plus "4": if the format gives "1,234" (5
                // chars against 4 raw), the cursor goes to 3+1+1=5. For the point, it goes after
                // the formatted preceding text plus the separator.
                val cursorPosition = if (isInteger) {
                    val rawResultLength = formatDisplayText.length - updatedDisplayText.length
                    cursorStart + valueText.length + rawResultLength
                } else {
                    valueText.length + preStrPrettyPrinting.length
                }

                try {
                    // The position is clamped to the formatted length, and any exception from
                    // setSelection falls back to the end of the text.
                    val cursorPos = if (cursorPosition <= postLength) cursorPosition else postLength
                    binding.edtFrom.setSelection(cursorPos)
                } catch (e: Exception) {
                    binding.edtFrom.setSelection(binding.edtFrom.text.length)
                }
            }
        }
    }

    /**
     * Deletes the character before the cursor, reformats, then moves the cursor back one place,
     * adjusted by the separators lost before it and those the reformat added. Nothing happens at
     * the start of the field or when it is empty.
     */
    private fun backspaceButton() {
        val cursorStart = binding.edtFrom.selectionStart
        val textLength = binding.edtFrom.text.length
        if (cursorStart != 0 && textLength != 0) {

            val selection = binding.edtFrom.text.subSequence(0, cursorStart).toString()
            val selectionWithoutPrettyPrinting = selection.replace(groupingSeparatorSymbol, "")
            // Counts the grouping separators before the cursor, e.g. "1,234,567" with the cursor
            // at 9 gives 9−7=2.
            val preDeltaGroupingSeparator = selection.length - selectionWithoutPrettyPrinting.length

            // The last non-separator character before the cursor is dropped, and the text after
            // the cursor keeps its separators.
            val remainingString =
                selectionWithoutPrettyPrinting.subSequence(0, selectionWithoutPrettyPrinting.length - 1)
                    .toString() + binding.edtFrom.text.subSequence(cursorStart, textLength)
                    .toString()

            // when the deleted char is the decimal separator, count the digits that follow it
            val postDeltaGroupingSeparator = if (binding.edtFrom.text.get(cursorStart - 1) == decimalSeparatorSymbol.get(
                    0,
                )
            ) {
                var postDecimalSeparatorLength = 0
                var i = cursorStart
                while (i < textLength) {
                    if (Character.isDigit(binding.edtFrom.text.get(i)).not()) break
                    postDecimalSeparatorLength++
                    i++
                }
                // When the point itself was deleted, one group for every three digits that
                // followed it is taken off the formatter's growth, only when more than three
                // followed. E.g. 5 or 4 digits give 1, and 3 give 0.
                if (postDecimalSeparatorLength > 3) postDecimalSeparatorLength / 3
                else 0
            } else 0

            val prettyRemainingString =
                NumberFormatter.format(remainingString, decimalSeparatorSymbol, groupingSeparatorSymbol)
            val prettyDelta = prettyRemainingString.length - remainingString.length - postDeltaGroupingSeparator

            // Negative growth is treated as zero.
            val deltaGroupingSeparator = if (prettyDelta < 0) 0 else prettyDelta
            binding.edtFrom.setText(prettyRemainingString)

            val totalDeltaGroupingSeparator = deltaGroupingSeparator - preDeltaGroupingSeparator
            // The cursor lands at the old position minus one plus the net separator change, never
            // below 0. E.g. "1,234" with the cursor at 5: pre=1 and remaining "123"; if that
            // formats to "123", the cursor goes to 5−1+0−1=3, the end of the text.
            binding.edtFrom.setSelection((cursorStart - 1 + totalDeltaGroupingSeparator).takeIf { it > 0 } ?: 0)
        }
    }

    /**
     * Shows a focusable drop-down under the tapped label. Picking an item sets that label's text
     * and, chosen by view id, either convCurrency and toFlag or baseCurrency and fromFlag. It then
     * refetches when an amount is present and the network check passes, and closes the popup.
     */
    private fun setCurrency(textView: TextView) {
        val layoutInflater =
            getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This local binding shadows the activity's binding, which is why the code inside the
        // adapter callback qualifies it with this@CurrencyConverterActivity.
        val binding = PopupCurencyBinding.inflate(layoutInflater)
        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.showAsDropDown(textView)
        val currencyAdapter = CurrencyAdapter(Common.getListCurrency(), this) {
            textView.text = it.currencyUnit
            if (textView.id == this@CurrencyConverterActivity.binding.tvTo.id) {
                convCurrency = it.currencyUnit
                toFlag = it.flag
            } else if (textView.id == this@CurrencyConverterActivity.binding.tvFrom.id) {
                baseCurrency = it.currencyUnit
                fromFlag = it.flag
            }
            if (this@CurrencyConverterActivity.binding.edtFrom.text.isNotEmpty() && AdsHelper.isNetworkConnected(this)) fetchResult()
            popupWindow.dismiss()
        }
        binding.rcvCurrency.apply {
            layoutManager = LinearLayoutManager(this@CurrencyConverterActivity, LinearLayoutManager.VERTICAL, false)
            adapter = currencyAdapter
        }
    }

    /**
     * Runs only when the field has text; if checkInput rejects it, a toast asks for a number. The
     * rate is downloaded and parsed on the IO dispatcher, and the views are updated back in the
     * lifecycle scope. Any failure in the download, the JSON lookup or the BigDecimal parsing ends
     * in one error toast.
     */
    private fun fetchResult() {

        if (binding.edtFrom.text.isNotEmpty()) {
            if (binding.edtFrom.checkInput()) {
                // convCurrency is read before the job starts, while api and baseCurrency are read
                // when the job runs.
                val conv = convCurrency.lowercase()
                lifecycleScope.launch {
                    try {
                        val result = withContext(Dispatchers.IO) {
                            val url = URL(api)
                            val jsonString = url.readText()
                            val json = JSONObject(jsonString)
                            // The JSON must hold an object keyed by the lowercased base code, with
                            // rates keyed by lowercased target codes; a missing key throws into
                            // the catch below.
                            val value = json.getJSONObject(baseCurrency.lowercase())
                            value.getDouble(conv)
                        }
                        // With the same code on both sides, the result text is left as it was and
                        // both per-unit lines are hidden.
                        if (baseCurrency != convCurrency) {
                            if (binding.edtFrom.text.isNotEmpty()) {
                                // Grouping separators are stripped before parsing, e.g. "1,234.5"
                                // becomes "1234.5". At a rate of 0.65 the product is 802.425
                                // before Utils.roundResult.
                                val base = binding.edtFrom.text.toString().replace(groupingSeparatorSymbol, "")
                                val amount = BigDecimal(base)
                                // The rate reaches the BigDecimal multiply through its Double string
                                // form.
                                val rate = BigDecimal(result.toString())
                                val conversionResult = amount.multiply(rate)
                                val roundedResult = Utils.roundResult(conversionResult)
                                binding.tvResult.text = Utils.formatResult(roundedResult)
                                binding.fromPerUnit.text = this@CurrencyConverterActivity.getString(
                                    R.string.per_currency,
                                    baseCurrency,
                                    NumberFormatter.format(
                                        result.toString(),
                                        decimalSeparatorSymbol,
                                        groupingSeparatorSymbol
                                    ),
                                    convCurrency
                                )
                                // The reverse line uses 1/rate computed in Double, e.g. a rate of
                                // 0.5 shows 2.0 per unit.
                                binding.toPerUnit.text = this@CurrencyConverterActivity.getString(
                                    R.string.per_currency,
                                    convCurrency,
                                    NumberFormatter.format(
                                        (1.0 / result).toString(),
                                        decimalSeparatorSymbol,
                                        groupingSeparatorSymbol
                                    ),
                                    baseCurrency
                                )

                            }
                        }

                        binding.fromPerUnit.visibility = if (baseCurrency != convCurrency) View.VISIBLE else View.GONE
                        binding.toPerUnit.visibility = if (baseCurrency != convCurrency) View.VISIBLE else View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            this@CurrencyConverterActivity,
                            getString(R.string.error_fetching_conversion_rate),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                Toast.makeText(this, getString(R.string.please_enter_a_number), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds a full-width, centred dialog on a transparent background inset by 16dp. It cannot be
     * cancelled by back or by an outside touch, so the receiver dismisses it on reconnect, Cancel
     * finishes the activity, and Connect opens wireless settings while the dialog stays up.
     */
    private fun showDialog() {
        // One dialog at a time: a repeated disconnect replaces the one showing.
        dialog?.dismiss()
        dialog = Dialog(this)
        val background = ColorDrawable(Color.TRANSPARENT)
        val inset = InsetDrawable(background, 16f.convertDpToPixel(this).toInt())
        dialog?.window?.setBackgroundDrawable(inset)
        val binding = DialogNoInternetBinding.inflate(LayoutInflater.from(this))
        dialog?.setContentView(binding.root)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val window: Window? = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams

        //event
        binding.btnCancel.setOnClickListener {
            finish()
        }
        binding.btnConnect.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }
}

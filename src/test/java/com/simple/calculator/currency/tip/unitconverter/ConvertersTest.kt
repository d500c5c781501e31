/*
 * Robolectric tests that drive the discount, tip, date and loan calculator screens through their
 * own views and check the texts they display or the toasts they show. Each test builds one
 * activity, sets its input fields or taps its keypad, then reads the result views. Pop-up choices
 * and date dialogs are reached through the helpers `choose` and `pickDate`, which open them from a
 * label and click inside them. The last screen test checks that an open picker or sheet does not
 * survive recreation of its activity.
 */
package com.simple.calculator.currency.tip.unitconverter

import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.simple.calculator.currency.tip.unitconverter.activities.converter.DateConverterActivity
import com.simple.calculator.currency.tip.unitconverter.activities.converter.DiscountConverterActivity
import com.simple.calculator.currency.tip.unitconverter.activities.converter.LoanConverterActivity
import com.simple.calculator.currency.tip.unitconverter.activities.converter.TipConverterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConvertersTest {
    /** Taps a choice in the popup that the label opened. */
    private fun choose(label: TextView, choiceId: Int) {
        // The click opens a popup window, and the choice is then looked up inside the
        // application's most recent popup. So each call works on the menu that this click opened.
        label.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(choiceId).performClick()
    }

    @Test
    fun discount() {
        val activity = Robolectric.buildActivity(DiscountConverterActivity::class.java).setup().get()
        with(activity.binding) {
            // Pressing Done with every field empty must be refused with the fill-all-fields toast.
            keyboard.tvDone.performClick()
            assertEquals(activity.getString(R.string.please_fill_all_fields), AppHost.lastToast())
            edtOriginalPrice.setText("200")
            edtDiscount.setText("100")
            // A discount of 100 is refused: the field ends at "10" and a toast tells the user the
            // value must be smaller than 100.
            assertEquals("10", edtDiscount.text.toString())
            assertEquals(activity.getString(R.string.value_must_be_smaller_than_100), AppHost.lastToast())
            edtTax.setText("5")
            keyboard.tvDone.performClick()
            // With a 200 price and a 10% discount the saving is 20, which leaves 180. Adding 5%
            // tax to 180 gives the final price of 189.
            assertEquals("20", tvSave.text.toString())
            assertEquals("189", tvFinalPrice.text.toString())
        }
    }

    @Test
    fun tip() {
        val activity = Robolectric.buildActivity(TipConverterActivity::class.java).setup().get()
        with(activity.binding) {
            edtBill.setText("100")
            edtTip.setText("15")
            edtTax.setText("8")
            edtPeople.setText("0")
            // Choosing a tip mode recalculates at once, so zero people raises the toast before any
            // total is shown.
            choose(tvTipOn, R.id.post_tax)
            assertEquals(activity.getString(R.string.number_of_people_must_be_greater_than_0), AppHost.lastToast())
            edtPeople.setText("4")
            choose(tvTipOn, R.id.post_tax)
            // Post-tax with 4 people: 100 plus 8% tax is 108, and a 15% tip on 108 is 16.2, giving
            // a total of 124.2. Divided by 4, that is 31.05 per person and 4.05 of tip per person.
            assertEquals("124.2", tvTotal.text.toString())
            assertEquals("31.05", tvTotalPerPerson.text.toString())
            assertEquals("4.05", tvTipPerPerson.text.toString())
            choose(tvTipOn, R.id.pre_tax)
            // Pre-tax gives 100 plus a 15% tip on the bill, which is 115.
            assertEquals("115", tvTotal.text.toString())
        }
    }

    /**
     * Each label opens a dialog fragment whose tag is the label's name. `waitFor` is given a
     * condition that always holds, so it makes only its own pass before the fragment is looked up.
     * Months are zero-based as in `DatePicker`, so the default 2 is March.
     */
    private fun DateConverterActivity.pickDate(label: TextView, tag: String, day: Int, month: Int = 2) {
        label.performClick()
        AppHost.waitFor { true }
        val dialog = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!
        dialog.findViewById<DatePicker>(R.id.date_picker).updateDate(2026, month, day)
        dialog.findViewById<TextView>(R.id.btnSave).performClick()
    }

    @Test
    fun date() {
        // Sydney: no daylight-saving change in March, clocks go forward on 4 October 2026.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Australia/Sydney"))
        val activity = Robolectric.buildActivity(DateConverterActivity::class.java).setup().get()
        with(activity.binding) {
            activity.pickDate(tvFromDuration, "tvFromDuration", 1)
            activity.pickDate(tvToDuration, "tvToDuration", 31)
            assertEquals("March 01, 2026", tvFromDuration.text.toString())
            // 1 March to 31 March is 30 days.
            assertEquals(activity.getString(R.string.days, "30"), tvDurationResult.text.toString())
            // To picked before From, across the change of clocks.
            activity.pickDate(tvToDuration, "tvToDuration", 20, 9)
            activity.pickDate(tvFromDuration, "tvFromDuration", 1, 9)
            // 1 October to 20 October counts 19 whole days, even though the clocks change on 4
            // October. The To date is picked before the From date, so the result must still come
            // out right whichever end is set last.
            assertEquals(activity.getString(R.string.days, "19"), tvDurationResult.text.toString())

            tabFromTo.performClick()
            // Selecting a tab raises its elevation and drops the other tab's elevation to zero.
            assertTrue(tabFromTo.shadowElevation > 0f)
            assertEquals(0f, tabDuration.shadowElevation)
            // The From-To tab's label opens its picker under the same "tvFromDuration" tag as the
            // duration tab.
            activity.pickDate(tvFromTo, "tvFromDuration", 1)
            AppHost.tap(edtDuration, keyboard.tvNumber2, keyboard.tvNumber9)
            btnAdd.performClick()
            assertEquals("March 31, 2026", tvToResult.text.toString())
            btnMinus.performClick()
            assertEquals("March 30, 2026", tvToResult.text.toString())
        }
    }

    @Test
    fun openPickerAndSheetCloseWhenRecreated() {
        val controller = Robolectric.buildActivity(DateConverterActivity::class.java).setup()
        controller.get().binding.tvFromDuration.performClick()
        AppHost.waitFor { true }
        controller.recreate()
        AppHost.waitFor { true }
        // After recreation no fragment with the picker's tag is left, so the dialog is not
        // restored.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("tvFromDuration"))
        val loan = Robolectric.buildActivity(LoanConverterActivity::class.java).setup()
        loan.get().binding.keyboard.cal.performClick()
        AppHost.waitFor { true }
        loan.recreate()
        AppHost.waitFor { true }
        // The same rule holds for the calculator bottom sheet opened from the loan keypad.
        assertNull(loan.get().supportFragmentManager.findFragmentByTag("BottomSheetCalculator"))
    }

    @Test
    fun loan() {
        val activity = Robolectric.buildActivity(LoanConverterActivity::class.java).setup().get()
        with(activity.binding) {
            keyboard.tvDone.performClick()
            assertEquals(activity.getString(R.string.please_fill_all_fields), AppHost.lastToast())
            edtLoanPrinciple.setText("1200")
            edtInterest.setText("12")
            edtTerm.setText("12")
            choose(tvRepaymentMethod, R.id.equal_principle)
            // The first result may arrive later than the click, so the test waits until the
            // interest text is filled.
            AppHost.waitFor { tvTotalInterest.text.isNotEmpty() }
            // Equal principal repays 100 a month. 1% monthly interest on the balances 1200, 1100
            // down to 100 sums to 7800 × 1%, which is 78. The total is shown with a grouping
            // separator as 1,278.
            assertEquals("78", tvTotalInterest.text.toString())
            assertEquals("1,278", tvTotalPayment.text.toString())
            choose(tvRepaymentMethod, R.id.bullet)
            // Bullet repayment charges 1200 × 1% for each of 12 months, which is 144. It is
            // formatted with two decimals and no grouping separator.
            assertEquals("144.00", tvTotalInterest.text.toString())
            assertEquals("1344.00", tvTotalPayment.text.toString())
            choose(tvRepaymentMethod, R.id.equal_total)
            assertTrue(tvTotalInterest.text.startsWith("79.4"))
            assertTrue(tvTotalPayment.text.startsWith("1,279.4"))
            edtInterest.setText("0")
            choose(tvRepaymentMethod, R.id.equal_total)
            // At a zero rate, equal-total repayment shows no interest, and the total equals the
            // principal.
            assertEquals("0", tvTotalInterest.text.toString())
            assertEquals("1,200", tvTotalPayment.text.toString())
        }
    }
}

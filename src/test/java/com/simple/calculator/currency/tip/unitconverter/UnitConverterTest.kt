/*
 * Exercises the unit converter screen under Robolectric through its pager pages. page() moves the
 * ViewPager2 without animation and finds the page fragment by the tag FragmentStateAdapter gives
 * it: "f" plus the item id, which equals the position by default. convert() writes the unit labels
 * straight into the TextViews, types the value and waits until tv_to has text, so it depends on
 * the page converting whenever that text changes. Expected outputs use grouping commas and up to
 * ten decimals.
 */
package com.simple.calculator.currency.tip.unitconverter

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.simple.calculator.currency.tip.unitconverter.activities.converter.UnitConverterActivity
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetCalculator
import com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter.LengthFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnitConverterTest {
    /**
     * JUnit creates a fresh instance for each test method, so every test gets its own activity and
     * shares no state with the other tests.
     */
    private val activity = Robolectric.buildActivity(UnitConverterActivity::class.java).setup().get()

    private fun page(position: Int): Fragment {
        activity.binding.vpConverter.setCurrentItem(position, false)
        AppHost.waitFor { true }
        // The !! fails the test at once if no fragment exists for that position, for example a
        // position past the last tab.
        return activity.supportFragmentManager.findFragmentByTag("f$position")!!
    }

    /** Converts on a page by its unit labels and field, as the keypad and the popup set them. */
    private fun convert(position: Int, from: String, to: String, value: String): String {
        val view = page(position).requireView()
        val result = view.findViewById<TextView>(R.id.tv_to)
        view.findViewById<TextView>(R.id.tv_from_unit).text = from
        view.findViewById<TextView>(R.id.tv_to_unit).text = to
        result.text = ""
        view.findViewById<EditText>(R.id.edt_From).setText(value)
        AppHost.waitFor { result.text.isNotEmpty() }
        return result.text.toString()
    }

    @Test
    fun lengthTabConvertsTypedValueAndFollowsPickAndSwap() {
        val length = page(0) as LengthFragment
        // Here the units are chosen through the popup list, as a user would choose them, and not
        // by setting the labels directly as convert() does.
        AppHost.pickFromPopup(length.binding.tvFromUnit, R.id.rcv_unit, R.id.tv_unit, "Mile (mi)")
        AppHost.pickFromPopup(length.binding.tvToUnit, R.id.rcv_unit, R.id.tv_unit, "Kilometer (km)")
        length.binding.keyboard.tvNumber1.performClick()
        AppHost.waitFor { length.binding.tvTo.text.toString() == "1.60934" }
        assertEquals("1.60934", length.binding.tvTo.text.toString())
        // The swap exchanges the two units and converts the same 1 again: 1 km is 1 / 1.60934 ≈
        // 0.6213727366 mi, shown to ten decimals.
        length.binding.ivSwap.performClick()
        AppHost.waitFor { length.binding.tvTo.text.toString() != "1.60934" }
        assertEquals("Kilometer (km)", length.binding.tvFromUnit.text.toString())
        assertEquals("0.6213727366", length.binding.tvTo.text.toString())
    }

    @Test
    fun tabsFollowTapsAndSwipes() {
        // Tapping a tab header moves the pager; the current tab has a raised shadowElevation and
        // the other tabs drop to 0.
        activity.binding.mass.performClick()
        AppHost.waitFor { true }
        assertEquals(1, activity.binding.vpConverter.currentItem)
        assertTrue(activity.binding.mass.shadowElevation > 0f)
        assertEquals(0f, activity.binding.length.shadowElevation)
        // Setting the pager directly, as a swipe does, must also update the headers, so selection
        // is kept in step in both directions.
        activity.binding.vpConverter.currentItem = 4
        AppHost.waitFor { true }
        assertTrue(activity.binding.time.isSelected)
        assertTrue(activity.binding.time.shadowElevation > 0f)
        assertEquals(0f, activity.binding.mass.shadowElevation)
    }

    @Test
    fun conversionTables() {
        // Each row checks one page against one known factor: 5 ha × 10,000 = 50,000 m², 2 h × 60 =
        // 120 min, 2 KB × 1,024 × 8 = 16,384 bits.
        assertEquals("1.60934", convert(0, "Mile (mi)", "Kilometer (km)", "1"))
        assertEquals("2.2046226218", convert(1, "Kilogram", "Pound", "1"))
        assertEquals("50,000", convert(2, "Hectare", "Square meter", "5"))
        assertEquals("10,000", convert(2, "Square meter", "Square centimeter", "1"))
        assertEquals("1,000", convert(3, "Liter", "Milliliter", "1"))
        assertEquals("120", convert(4, "Hour", "Minute", "2"))
        assertEquals("16,384", convert(5, "Kilobyte (Kb)", "Bit", "2"))
    }

    @Test
    fun secondDecimalPointIsRefused() {
        val view = page(4).requireView()
        val field = view.findViewById<EditText>(R.id.edt_From)
        val key = { id: Int -> view.findViewById<android.view.View>(id) }
        // The second point is refused, so the keys 1 . 5 . 2 leave 1.52 in the field.
        AppHost.tap(field, key(R.id.tv_number_1), key(R.id.tv_point), key(R.id.tv_number_5), key(R.id.tv_point), key(R.id.tv_number_2))
        assertEquals("1.52", field.text.toString())

        // The point right after the cursor counts too.
        val data = page(5).requireView()
        val dataField = data.findViewById<EditText>(R.id.edt_From)
        AppHost.tap(dataField, data.findViewById(R.id.tv_number_1), data.findViewById(R.id.tv_point))
        dataField.setSelection(1)
        AppHost.tap(dataField, data.findViewById(R.id.tv_point))
        // The text stays "1.", so the point key inserted nothing at the cursor.
        assertEquals("1.", dataField.text.toString())
    }

    @Test
    fun bottomSheetCalculatorFillsTheField() {
        val length = page(0) as LengthFragment
        length.binding.tvFromUnit.text = "Meter (m)"
        length.binding.tvToUnit.text = "Centimeter (cm)"
        length.binding.keyboard.cal.performClick()
        AppHost.waitFor { true }
        val sheet = activity.supportFragmentManager.findFragmentByTag("BottomSheetCalculator") as BottomSheetCalculator
        with(sheet.binding.keyboard) {
            // 5 ÷ 0 = raises the division-by-zero toast and writes nothing into the converter
            // field.
            for (key in listOf(tv5, tvDivide, tv0, tvEqual)) key.performClick()
            assertEquals(activity.getString(R.string.division_by_0), AppHost.lastToast())
            assertEquals("", length.binding.edtFrom.text.toString())
            tvClear.performClick()
            for (key in listOf(tv1, tv2, tvMultiply, tv3, tvEqual)) key.performClick()
        }
        AppHost.waitFor { length.binding.tvTo.text.isNotEmpty() }
        // 12 × 3 = 36 is written into the field, and 36 m × 100 gives 3,600 cm.
        assertEquals("36", length.binding.edtFrom.text.toString())
        assertEquals("3,600", length.binding.tvTo.text.toString())
    }
}

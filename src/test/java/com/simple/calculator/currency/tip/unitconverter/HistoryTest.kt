/*
 * Robolectric tests for the calculation history: the calculator stores each evaluated expression,
 * and the history screen lists, deletes, replaces or clears entries. The view model reached
 * through `ViewModelProvider` is the store the screens read, and `clearHistory` empties it before
 * every test, so counts start at zero. Helpers read the adapter's current list, open the per-row
 * bottom sheet, and follow the calculator's start-for-result into a built history activity. The
 * replace action travels back to the calculator as an activity result that the test delivers by
 * hand.
 */
package com.simple.calculator.currency.tip.unitconverter

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.simple.calculator.currency.tip.unitconverter.activities.CalculatorActivity
import com.simple.calculator.currency.tip.unitconverter.activities.HistoryActivity
import com.simple.calculator.currency.tip.unitconverter.adapters.HistoryAdapter
import com.simple.calculator.currency.tip.unitconverter.db.HistoryViewModel
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetHistory
import com.simple.calculator.currency.tip.unitconverter.models.History
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Before
    fun clearHistory() {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        // Clearing runs before every test, because entries written by one test would otherwise
        // change the counts in the next.
        ViewModelProvider(activity)[HistoryViewModel::class.java].clearHistory()
    }

    /**
     * Reads the `calculation` field of every row the adapter currently holds, after one `waitFor`
     * pass.
     */
    private fun HistoryActivity.expressions(): List<String> {
        AppHost.waitFor { true }
        return (0 until binding.rcvHistory.adapter!!.itemCount).map {
            (binding.rcvHistory.adapter as HistoryAdapter).currentList[it].calculation
        }
    }

    private fun HistoryActivity.openSheet(position: Int): BottomSheetHistory {
        // `RecyclerView` creates view holders only during layout, so without `measure` and
        // `layout` the lookup below finds no row.
        binding.rcvHistory.measure(0, 0)
        binding.rcvHistory.layout(0, 0, 1000, 2000)
        (binding.rcvHistory.findViewHolderForAdapterPosition(position) as HistoryAdapter.HistoryVH)
            .binding.ivMore.performClick()
        AppHost.waitFor { true }
        // The row's more button shows a `BottomSheetHistory` under the tag "History".
        return supportFragmentManager.findFragmentByTag("History") as BottomSheetHistory
    }

    private fun CalculatorActivity.openHistory(): HistoryActivity {
        binding.ivHistory.performClick()
        // The history screen is started for a result, and the test builds it from that same intent
        // so the reply can be matched.
        val intent = shadowOf(this).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
    }

    @Test
    fun historyRoundTrip() {
        val calculator = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        with(calculator.binding.layoutSimple) {
            calculator.press(tv2, tvPlus, tv2, tvEqual)
            tvClear.performClick()
            calculator.press(tv3, tvMultiply, tv3, tvEqual)
            tvClear.performClick()
        }
        var history = calculator.openHistory()
        AppHost.waitFor { history.expressions().size == 2 }
        // Entries are listed newest first, so the later 3×3 comes before 2+2.
        assertEquals(listOf("3×3", "2+2"), history.expressions())

        // Deleting row 1 removes 2+2 and leaves only 3×3.
        history.openSheet(1).binding.delete.performClick()
        AppHost.waitFor { history.expressions().size == 1 }
        assertEquals(listOf("3×3"), history.expressions())

        history.openSheet(0).binding.replace.performClick()
        val result = shadowOf(history)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // If no new start is pending, the history activity's own intent is used as the request
        // being answered.
        shadowOf(calculator).receiveResult(
            shadowOf(calculator).nextStartedActivityForResult?.intent ?: history.intent, result.resultCode, result.resultIntent
        )
        assertEquals("3×3", calculator.binding.edtExpression.text.toString())
        // The replaced expression evaluates again to 9.
        assertEquals("9", calculator.press(calculator.binding.layoutSimple.tvEqual))

        history = calculator.openHistory()
        history.binding.ivClear.performClick()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.btnDelete).performClick()
        // Clearing through the confirmation dialog shows the empty layout and hides the list.
        AppHost.waitFor { history.binding.linearEmpty.visibility == View.VISIBLE }
        assertEquals(View.GONE, history.binding.rcvHistory.visibility)
    }

    @Test
    fun rowsShowTheSubmittedList() {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val adapter = HistoryAdapter(emptyList())
        adapter.submitList(listOf(History("1+1", "2", 100, "a")))
        // `submitList` does not change `itemCount` at once, so the test waits for the count to
        // reach 1.
        AppHost.waitFor { adapter.itemCount == 1 }
        val holder = adapter.createViewHolder(activity.binding.rcvHistory, 0)
        adapter.bindViewHolder(holder, 0)
        assertEquals("1+1", holder.binding.tvExpression.text.toString())
    }

    @Test
    fun viewModelKeepsEntriesNewestFirst() {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[HistoryViewModel::class.java]
        viewModel.insertHistory(History("1+1", "2", 100, "a"))
        viewModel.insertHistory(History("2+2", "4", 300, "b"))
        viewModel.insertHistory(History("3+3", "6", 200, "c"))
        viewModel.deleteHistory("c")
        AppHost.waitFor { true }
        // Entries are ordered by the third constructor argument, largest first: 300 (b) comes
        // before 100 (a), and the deleted c does not appear.
        assertEquals(listOf("b", "a"), viewModel.getAllHistory().value!!.map { it.id })

        viewModel.clearHistory()
        AppHost.waitFor { true }
        assertEquals(emptyList<History>(), viewModel.getAllHistory().value)
    }
}

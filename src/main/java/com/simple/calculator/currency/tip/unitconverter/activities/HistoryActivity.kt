/*
 * Shows the saved history in a RecyclerView fed by HistoryViewModel's LiveData, and lets the user
 * open a bottom sheet for one entry or wipe all entries through a confirmation dialog. initData
 * must run before initView and initActionView, because both use the lateinit adapter it creates.
 * The observer is the single place the list and the empty state are updated, so deletes only have
 * to change the stored data. A banner is requested on every resume when the remote flag allows it.
 */
package com.simple.calculator.currency.tip.unitconverter.activities

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.simple.calculator.currency.tip.unitconverter.adapters.HistoryAdapter
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivityHistoryBinding
import com.simple.calculator.currency.tip.unitconverter.databinding.DialogClearHistoryBinding
import com.simple.calculator.currency.tip.unitconverter.db.HistoryViewModel
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetHistory
import com.simple.calculator.currency.tip.unitconverter.models.History
import com.simple.calculator.currency.tip.unitconverter.utils.Common
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.simple.calculator.currency.tip.unitconverter.utils.convertDpToPixel
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.snake.squad.adslib.AdmobLib

class HistoryActivity :
    BaseActivity<ActivityHistoryBinding>(ActivityHistoryBinding::inflate) {

    private lateinit var historyAdapter: HistoryAdapter
    /**
     * Created on first access; ViewModelProvider(this) hands back the same instance across
     * configuration changes, so the observed data survives rotation.
     */
    private val viewModel: HistoryViewModel by lazy {
        ViewModelProvider(this)[HistoryViewModel::class.java]
    }
    /**
     * Holds a copy of the latest observed entries; it is cleared and refilled on every emission
     * and also given to the adapter at construction.
     */
    private val listHistory = ArrayList<History>()

    override fun initData() {
        historyAdapter = HistoryAdapter(listHistory)
    }

    override fun initView() {
        with(binding) {
            rcvHistory.layoutManager = LinearLayoutManager(this@HistoryActivity)
            rcvHistory.adapter = historyAdapter

            // Bound to this activity's lifecycle, so it fires on each change to the stored
            // history, including the one caused by clearHistory.
            viewModel.getAllHistory().observe(this@HistoryActivity) { history ->
                listHistory.clear()
                if (history.isNotEmpty()) {
                    listHistory.addAll(history)
                    historyAdapter.submitList(history)
                }
                // Submitting here as well means an empty result also reaches the adapter, which is
                // what empties the visible list after a clear.
                historyAdapter.submitList(history)
                // The two views always take opposite states: with 0 entries linearEmpty is VISIBLE
                // and rcvHistory GONE, and with 3 entries it is the reverse.
                linearEmpty.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
                rcvHistory.visibility = if (listHistory.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initActionView() {
        with(binding) {
            ivBack.setOnClickListener { finish() }
            ivClear.setOnClickListener { clear() }
        }

        historyAdapter.setOnClickMore(object : HistoryAdapter.OnClickMore {
            override fun onClickMore(history: History) {
                // The chosen entry is passed to the bottom sheet through Common rather than as an
                // argument, so it must be set before show().
                Common.setSelectedHistory(history)
                BottomSheetHistory().show(supportFragmentManager, "History")
            }
        })
    }

    private fun clear() {
        val dialog = Dialog(this)
        val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
        // A 16dp transparent inset around the window keeps the full-width dialog off the screen
        // edges.
        val inset = 16f.convertDpToPixel(this).toInt()
        val insetDrawable = InsetDrawable(backgroundDrawable, inset)
        dialog.window?.setBackgroundDrawable(insetDrawable)
        val binding = DialogClearHistoryBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setGravity(Gravity.CENTER)

        binding.btnDelete.setOnClickListener {
            // No list update is needed here; the LiveData observer picks up the cleared table and
            // switches to the empty view.
            viewModel.clearHistory()
            dialog.dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showBannerAd() {
        // Only a remote value of exactly 1 shows the banner; any other value leaves frBanner as
        // laid out.
        if (RemoteConfig.remoteBannerHistory != 1L) return

        binding.frBanner.visibility = View.VISIBLE

        AdmobLib.loadAndShowBanner(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            binding.frBanner,
            binding.viewLine
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is requested again each time the screen returns to
        // the foreground.
        showBannerAd()
    }

    override fun onStop() {
        // Hides the interstitial overlay when the screen stops, so it does not still cover the
        // content when the user comes back.
        binding.vShowInterAds.gone()
        super.onStop()
    }
}

/*
 * Lists past calculations with their results and passes taps on a row's more button to an
 * OnClickMore listener. ListAdapter diffs each newly submitted list against the previous one with
 * HistoryDiffCallback and binds only the rows that changed. The listener is looked up when a click
 * happens, so setOnClickMore works whether it is called before or after rows are bound.
 */
package com.simple.calculator.currency.tip.unitconverter.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.simple.calculator.currency.tip.unitconverter.databinding.ItemHistoryBinding
import com.simple.calculator.currency.tip.unitconverter.models.History

/**
 * Rows are read from the list last submitted; the diff callback matches rows by id and compares
 * calculation and result.
 */
class HistoryAdapter(private val listHistory: List<History>) :
    ListAdapter<History, HistoryAdapter.HistoryVH>(HistoryDiffCallback()) {

    /**
     * Stays null until setOnClickMore is called; because of the safe call, taps before then do
     * nothing.
     */
    private var onClickMore: OnClickMore? = null

    fun setOnClickMore(onClickMore: OnClickMore) {
        this.onClickMore = onClickMore
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryVH {
        val binding =
            ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryVH(binding)
    }

    override fun onBindViewHolder(holder: HistoryVH, position: Int) {
        val item = getItem(position)
        holder.binding.tvExpression.text = item.calculation
        // The result gets an "= " prefix, so a result of 12 shows as "= 12".
        holder.binding.tvResult.text = "= ${item.result}"

        holder.binding.ivMore.setOnClickListener { onClickMore?.onClickMore(item) }
    }

    class HistoryVH(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root)
    interface OnClickMore {
        fun onClickMore(history: History)
    }
    /**
     * Fields other than id, calculation and result can change without the row being rebound.
     */
    class HistoryDiffCallback : DiffUtil.ItemCallback<History>() {
        override fun areItemsTheSame(oldItem: History, newItem: History): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: History, newItem: History): Boolean {
            return oldItem.calculation == newItem.calculation && oldItem.result == newItem.result
        }
    }
}

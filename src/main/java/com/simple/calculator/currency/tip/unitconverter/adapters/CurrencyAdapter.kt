/*
 * Shows a fixed list of currencies as rows with a code, detail text and a flag image, and hands
 * the tapped row's model to the onclick callback. onCreateViewHolder inflates one binding per
 * holder, and onBindViewHolder fills it from the list by position. The list is never changed here,
 * so the row count is simply its size.
 */
package com.simple.calculator.currency.tip.unitconverter.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.simple.calculator.currency.tip.unitconverter.databinding.ItemCurrencyBinding
import com.simple.calculator.currency.tip.unitconverter.models.CurrencyModel
import com.simple.calculator.currency.tip.unitconverter.utils.DrawableHelper
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible

class CurrencyAdapter(
    private val list: List<CurrencyModel>,
    val context: Context,
    val onclick: (CurrencyModel) -> Unit
) : RecyclerView.Adapter<CurrencyAdapter.CurrencyVH>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyVH {
        val binding = ItemCurrencyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CurrencyVH(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CurrencyVH, position: Int) {
        val item = list[position]
        holder.binding.tvCurrency.text = item.currencyUnit
        holder.binding.tvCurrencyDetail.text = item.detailUnit
        // The flag is loaded through DrawableHelper with the adapter's context and the item's flag
        // value, not the parent view's context.
        DrawableHelper.loadImageFromAssets(context,holder.binding.ivFlag,item.flag)
        // The last row hides its divider so the list ends without a trailing line; a reused
        // holder shows it again on any other row.
        if (position == itemCount -1) {
            holder.binding.divider.gone()
        } else holder.binding.divider.visible()
        // A new listener is set on each bind, so a recycled row always reports the model it
        // currently shows.
        holder.itemView.setOnClickListener {
            onclick(item)
        }
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    inner class CurrencyVH(val binding: ItemCurrencyBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/*
 * Lists unit names as plain text rows and passes the tapped name to onclick. The list is fixed
 * when the adapter is built, so the row count is its size and each bind reads a name by position.
 */
package com.simple.calculator.currency.tip.unitconverter.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.simple.calculator.currency.tip.unitconverter.databinding.ItemUnitBinding
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible

class UnitAdapter(private val list: List<String>, val onclick: (String) -> Unit) :
    RecyclerView.Adapter<UnitAdapter.UnitVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitVH {
        val binding = ItemUnitBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return UnitVH(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: UnitVH, position: Int) {
        holder.binding.tvUnit.text = list[position]
        // The last row hides its divider so the list ends without a trailing line; a reused
        // holder shows it again on any other row.
        if (position == itemCount -1) {
            holder.binding.divider.gone()
        } else holder.binding.divider.visible()
        // The click reads list[position] with the position captured at this bind, so it reports
        // the shown name as long as the list is not changed.
        holder.itemView.setOnClickListener {
            onclick(list[position])
        }

    }

    inner class UnitVH(val binding: ItemUnitBinding) : RecyclerView.ViewHolder(binding.root)

}

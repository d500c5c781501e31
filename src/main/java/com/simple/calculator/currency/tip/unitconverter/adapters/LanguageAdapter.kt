/*
 * Shows the selectable languages as rows, tracks one chosen language and outlines the chosen row
 * with a 2 dp stroke. A tap or setSelectedLanguage goes through selectLanguage, which fires
 * onFirstSelected only when nothing was chosen before. All rows are then redrawn, so the old
 * outline clears and the new one appears. getSelectedLanguage returns null until the first pick.
 */
package com.simple.calculator.currency.tip.unitconverter.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.simple.calculator.currency.tip.unitconverter.databinding.ItemLanguageBinding
import com.simple.calculator.currency.tip.unitconverter.models.LanguageModel
import com.simple.calculator.currency.tip.unitconverter.utils.Common
import com.simple.calculator.currency.tip.unitconverter.utils.convertDpToPixel

class LanguageAdapter(
    private val context: Context,
    private val languageList: List<LanguageModel>,
    private val onFirstSelected: () -> Unit // callback khi chọn lần đầu
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * Each row is compared with this value using ==, so LanguageModel's equality decides which row
     * gets the outline.
     */
    private var selectedLanguage: LanguageModel? = null

    /**
     * The null check runs before assignment, so only the first pick, by tap or by
     * setSelectedLanguage, triggers the callback.
     */
    private fun selectLanguage(value: LanguageModel) {
        if (selectedLanguage == null) {
            onFirstSelected() // gọi callback khi chọn lần đầu tiên
        }
        selectedLanguage = value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = languageList[position]
        // The stroke is 2 dp for the chosen row and 0 for the rest, converted to pixels for the
        // screen's density.
        holder.binding.layoutRoot.strokeWidth =
            (if (selectedLanguage == item) 2f else 0f).convertDpToPixel(context)
        holder.binding.ivLanguage.setImageResource(item.img)
        holder.binding.languageName.text = context.getString(item.name)
        holder.binding.languageName.setHorizontallyScrolling(true)
        holder.binding.languageName.isSelected = true

        // A full redraw is used instead of notifying single items, because both the old and the
        // new chosen rows must change.
        holder.itemView.setOnClickListener {
            selectLanguage(item)
            notifyDataSetChanged()
        }
    }

    class ViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The row count comes from Common.getLanguageList(), while rows are bound from languageList by
     * position, so both lists must have the same length.
     */
    override fun getItemCount(): Int {
        return Common.getLanguageList().size
    }

    fun getSelectedLanguage(): LanguageModel? = selectedLanguage

    fun setSelectedLanguage(language: LanguageModel) {
        selectLanguage(language)
        notifyDataSetChanged()
    }
}

/*
 * Supplies the six unit-converter pages to a ViewPager2 and builds a new fragment for each page
 * index from 0 to 5. FragmentStateAdapter calls createFragment for a position only when it needs
 * that page. getItemCount keeps positions in range, so the else branch is reached only by a
 * request outside 0 to 5.
 */
package com.simple.calculator.currency.tip.unitconverter.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter.AreaFragment
import com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter.DataFragment
import com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter.LengthFragment
import com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter.MassFragment
import com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter.TimeFragment
import com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter.VolumeFragment

class ConverterViewPagerAdapter(fa: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fa, lifecycle) {

    /**
     * Maps a page index to its converter fragment; position 2, for example, yields AreaFragment.
     * This order is the order in which the pager shows its pages.
     */
    override fun createFragment(position: Int): Fragment {
        return  when (position) {
            0 -> LengthFragment()
            1 -> MassFragment()
            2 -> AreaFragment()
            3 -> VolumeFragment()
            4 -> TimeFragment()
            5 -> DataFragment()
            else -> throw IllegalArgumentException("Invalid position $position")
        }
    }

    /**
     * Must match the number of branches in createFragment; a larger count would make the pager
     * throw on the extra page.
     */
    override fun getItemCount(): Int {
        return 6
    }

}

/*
 * Feeds three intro pages to a ViewPager2. Each page is an IntroFragment that receives its page
 * index under the "position" argument key, so the fragment can read which page it is.
 */
package com.simple.calculator.currency.tip.unitconverter.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.simple.calculator.currency.tip.unitconverter.fragments.IntroFragment

class IntroViewPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    private val ARG_OBJECT = "position"
    override fun createFragment(position: Int): Fragment {
        val fragment = IntroFragment()
        fragment.arguments = Bundle().apply {
            putInt(ARG_OBJECT, position)
        }
        return fragment
    }

    override fun getItemCount(): Int {
        // With three pages, IntroFragment sees the positions 0, 1 and 2.
        return 3
    }
}

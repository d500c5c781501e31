/*
 * Fills one intro page with an image, a title and a message chosen by the "position" integer in
 * its arguments. The Glide image load and the two text lookups all happen in initView, and the
 * other lifecycle hooks are empty.
 */
package com.simple.calculator.currency.tip.unitconverter.fragments

import com.bumptech.glide.Glide
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.bases.BaseFragment
import com.simple.calculator.currency.tip.unitconverter.databinding.FragmentIntroBinding

class IntroFragment : BaseFragment<FragmentIntroBinding>(FragmentIntroBinding::inflate) {
    /**
     * Key the position is read under; it must match the key used when this fragment's arguments
     * bundle is built.
     */
    private val ARG_OBJECT = "position"

    override fun initView() {
        // Without arguments the page keeps whatever the inflated layout shows.
        if (arguments != null) {
            bindPage(requireArguments().getInt(ARG_OBJECT))
        }
    }

    private fun bindPage(position: Int) {
        // Positions 0 and 1 pick the first two pages; any other value, negatives included, shows
        // the third.
        when (position) {
            0 -> {
                // Glide.with(this) ties the image load to this fragment's lifecycle.
                Glide.with(this)
                    .load(R.drawable.intro_1)
                    .into(binding.ivIntro)
                binding.tvTitle.text = getString(R.string.title_intro_1)
                binding.tvMessage.text = getString(R.string.message_intro_1)
            }

            1 -> {
                Glide.with(this)
                    .load(R.drawable.intro_2)
                    .into(binding.ivIntro)
                binding.tvTitle.text = getString(R.string.title_intro_2)
                binding.tvMessage.text = getString(R.string.message_intro_2)
            }

            else -> {
                Glide.with(this)
                    .load(R.drawable.intro_3)
                    .into(binding.ivIntro)
                binding.tvTitle.text = getString(R.string.title_intro_3)
                binding.tvMessage.text = getString(R.string.message_intro_3)
            }
        }
    }

    override fun initData() {
    }

    override fun initActionView() {
    }
}

/*
 * Base for the app's fragments, with the same shape as the bottom sheet base. The binding is
 * created in onCreateView and the hooks run from onViewCreated, so every hook can reach binding's
 * views.
 */
package com.simple.calculator.currency.tip.unitconverter.bases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Shows the inflated binding, then calls initData, initView and initActionView in that order.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {
    /**
     * Reassigned on every onCreateView, so after the view is recreated it points at the new views.
     */
    lateinit var binding: VB

    abstract fun initData()

    abstract fun initView()

    abstract fun initActionView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initActionView()
    }
}

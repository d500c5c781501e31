/*
 * Subclasses pass their binding's inflate function and fill in the three hooks, and the base does
 * the setup around them. attachBaseContext runs before onCreate, so the chosen locale is in place
 * before any layout or string is resolved.
 */
package com.simple.calculator.currency.tip.unitconverter.bases

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.simple.calculator.currency.tip.unitconverter.utils.Common
import java.util.Locale

/**
 * Shows the inflated binding in the saved language, then calls initData, initView and
 * initActionView in that order.
 */
abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    AppCompatActivity() {
    /**
     * Assigned in onCreate before the hooks run; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun initData()

    abstract fun initView()

    abstract fun initActionView()

    override fun attachBaseContext(newBase: Context) {
        val locale = Locale(Common.getSelectedLanguage().key)
        // setDefault changes the process-wide default locale, not only this activity's resources.
        Locale.setDefault(locale)
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        initActionView()
    }
}

/*
 * Sets up the application object: once created it stores itself in the companion `instance` and
 * initializes SharedPrefManager, so both are usable only after onCreate.
 */
package com.simple.calculator.currency.tip.unitconverter

import com.simple.calculator.currency.tip.unitconverter.utils.SharedPrefManager
import com.snake.squad.adslib.AdsApplication

class MyApplication : AdsApplication(
    "YOUR_APP_TOKEN",
    true
) {
    companion object {
        lateinit var instance: MyApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        SharedPrefManager.init(this)
    }
}

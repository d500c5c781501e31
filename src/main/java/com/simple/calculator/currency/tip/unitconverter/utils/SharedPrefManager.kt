/*
 * Reads and writes a single SharedPreferences file named after the package. Objects are serialised
 * with Gson, and every write uses apply, so the new value is visible at once while the file is
 * written later.
 */
package com.simple.calculator.currency.tip.unitconverter.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.simple.calculator.currency.tip.unitconverter.models.History
import com.simple.calculator.currency.tip.unitconverter.models.LanguageModel

/**
 * The app's preferences; objects are stored as JSON. init must run first, as MyApplication does.
 */
object SharedPrefManager {
    /**
     * Any call made before init throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences
    private val gson = Gson()

    fun init(context: Context) {
        preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    fun putObject(key: String, value: Any) {
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }

    private fun <T> getObject(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    fun getLanguage(key: String): LanguageModel? = getObject(key, LanguageModel::class.java)

    fun getHistory(key: String): History? = getObject(key, History::class.java)

    /**
     * The fallback also covers the platform's nullable return value.
     */
    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getLong(key: String, default: Long): Long = preferences.getLong(key, default)

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }
}

/*
 * Offers app-wide lookups backed by SharedPrefManager and by fixed lists built in code. The
 * selected language and the selected History are written with putObject under keys from Constants
 * and read back with matching typed getters. The language getter falls back to English when
 * nothing is stored under its key. getLanguageList and getListCurrency build a new mutable list on
 * every call. Callers may change a returned list without affecting later calls, and they receive
 * entries in the order of the add calls.
 */
package com.simple.calculator.currency.tip.unitconverter.utils

import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.models.CurrencyModel
import com.simple.calculator.currency.tip.unitconverter.models.History
import com.simple.calculator.currency.tip.unitconverter.models.LanguageModel

object Common {

    fun setSelectedLanguage(language: LanguageModel) {
        // Stores under Constants.SELECTED_LANGUAGE, the same key getSelectedLanguage reads, so the
        // two must change together.
        SharedPrefManager.putObject(Constants.SELECTED_LANGUAGE, language)
    }

    fun getSelectedLanguage(): LanguageModel {
        //Default Language is English
        return SharedPrefManager.getLanguage(Constants.SELECTED_LANGUAGE) ?: LanguageModel(
            R.drawable.ic_english,
            R.string.english,
            "en"
        )
    }

    /**
     * Returns twelve entries in fixed order, each pairing a flag drawable, a name string resource
     * and a language code. The first entry matches the default that getSelectedLanguage returns.
     */
    fun getLanguageList(): List<LanguageModel> {
        val languageModels: MutableList<LanguageModel> = arrayListOf()
        languageModels.run {
            add(LanguageModel(R.drawable.ic_english, R.string.english, "en"))
            add(LanguageModel(R.drawable.ic_hindi, R.string.hindi, "hi"))
            add(LanguageModel(R.drawable.ic_spanish, R.string.spanish, "es"))
            add(LanguageModel(R.drawable.ic_french, R.string.french, "fr"))
            add(LanguageModel(R.drawable.ic_arabic, R.string.arabic, "ar"))
            add(LanguageModel(R.drawable.ic_bengali, R.string.bengali, "bn"))
            add(LanguageModel(R.drawable.ic_russian, R.string.russian, "ru"))
            add(LanguageModel(R.drawable.ic_portuguese, R.string.portuguese, "pt"))
            // Indonesian is listed with the code "in", so any comparison against this list must
            // use that exact string.
            add(LanguageModel(R.drawable.ic_indonesian, R.string.indonesian, "in"))
            add(LanguageModel(R.drawable.ic_german, R.string.german, "de"))
            add(LanguageModel(R.drawable.ic_italian, R.string.italian, "it"))
            add(LanguageModel(R.drawable.ic_korean, R.string.korean, "ko"))
        }
        return languageModels
    }

    /**
     * The return type is nullable, so callers must handle the case where SharedPrefManager returns
     * no History for Constants.HISTORY.
     */
    fun getSelectedHistory(): History? {
        return SharedPrefManager.getHistory(Constants.HISTORY)
    }

    /**
     * Every call writes to the same key, Constants.HISTORY, that getSelectedHistory reads.
     */
    fun setSelectedHistory(history: History) {
        SharedPrefManager.putObject(Constants.HISTORY, history)
    }

    /**
     * Each entry pairs an asset file name for a flag image, a currency code and a display suffix
     * that begins with a space and an opening parenthesis.
     */
    fun getListCurrency(): List<CurrencyModel> {
        val currencyModel: MutableList<CurrencyModel> = arrayListOf()
        currencyModel.run {
            add(CurrencyModel("afghanistan.png", "AFN", " (Afghan Afghani)"))
            add(CurrencyModel("angola.png", "AOA", " (Angolan Kwanza)"))
            add(CurrencyModel("algeria.png", "DZD", " (Algerian Dinar)"))
            add(CurrencyModel("malaysia.png", "MYR", " (Malaysian Ringgit)"))
            add(CurrencyModel("argentina.png", "ARS", " (Argentine Peso)"))
            add(CurrencyModel("australia.png", "AUD", " (Australian Dollar)"))
            add(CurrencyModel("mexico.png", "MXN", " (Mexican Peso)"))
            add(CurrencyModel("bangladesh.png", "BDT", " (Bangladeshi Taka)"))
            add(CurrencyModel("indonesia.png", "IDR", " (Indonesian Rupiah)"))
            add(CurrencyModel("morocco.png", "MAD", " (Moroccan Dirham)"))
            add(CurrencyModel("myanmar.png", "MMK", " (Myanmar Kyat)"))
            add(CurrencyModel("brazil.png", "BRL", " (Brazilian Real)"))
            add(CurrencyModel("nepal.png", "NPR", " (Nepalese Rupee)"))
            add(CurrencyModel("nigeria.png", "NGN", " (Nigerian Naira)"))
            add(CurrencyModel("north_korea.png", "KPW", " (North Korean Won)"))
            add(CurrencyModel("cameroon.png", "XAF", " (Central African CFA Franc)"))
            add(CurrencyModel("canada.png", "CAD", " (Canadian Dollar)"))
            add(CurrencyModel("pakistan.png", "PKR", " (Pakistani Rupee)"))
            add(CurrencyModel("chinese.png", "CNY", " (Chinese Yuan)"))
            add(CurrencyModel("colombia.png", "COP", " (Colombian Peso)"))
            add(CurrencyModel("peru.png", "PEN", " (Peruvian Sol)"))
            add(CurrencyModel("philippines.png", "PHP", " (Philippine Peso)"))
            add(CurrencyModel("poland.png", "PLN", " (Polish Zloty)"))
            add(
                CurrencyModel(
                    "democratic_republic_of_congo.png", "CDF", " (Congolese Franc)"
                )
            )
            add(CurrencyModel("russia.png", "RUB", " (Russian Ruble)"))
            add(CurrencyModel("singapore.png", "SGD", " (Singapore Dollar)"))
            add(CurrencyModel("south_africa.png", "ZAR", " (South African Rand)"))
            add(CurrencyModel("south_korean.png", "KRW", " (South Korean Won)"))
            // Six entries from here on share the code EUR and differ only in flag and suffix. The
            // code alone therefore does not identify an entry; match on flag or position where
            // that matters.
            add(CurrencyModel("european_union.png", "EUR", " (Euro - European Union)"))
            add(CurrencyModel("spain.png", "EUR", " (Euro - Spain)"))
            add(CurrencyModel("portugal.png", "EUR", " (Euro - Portugal)"))
            add(CurrencyModel("france.png", "EUR", " (Euro - France)"))
            add(CurrencyModel("germany.png", "EUR", " (Euro - Germany)"))
            add(CurrencyModel("monaco.png", "EUR", " (Euro - Monaco)"))
            add(CurrencyModel("ghana.png", "GHS", " (Ghanaian Cedi)"))
            add(CurrencyModel("sudan.png", "SDG", " (Sudanese Pound)"))
            add(CurrencyModel("hong_kong.png", "HKD", " (Hong Kong Dollar)"))
            add(CurrencyModel("india.png", "INR", " (Indian Rupee)"))
            add(CurrencyModel("iran.png", "IRR", " (Iranian Rial)"))
            add(CurrencyModel("thailand.png", "THB", " (Thai Baht)"))
            add(CurrencyModel("iraq.png", "IQD", " (Iraqi Dinar)"))
            add(CurrencyModel("japan.png", "JPY", " (Japanese Yen)"))
            add(CurrencyModel("turkey.png", "TRY", " (Turkish Lira)"))
            add(CurrencyModel("uganda.png", "UGX", " (Ugandan Shilling)"))
            add(CurrencyModel("ukraine.png", "UAH", " (Ukrainian Hryvnia)"))
            add(CurrencyModel("united_kingdom.png", "GBP", " (British Pound Sterling)"))
            add(CurrencyModel("united_states.png", "USD", " (United States Dollar)"))
            add(CurrencyModel("uzbekistan.png", "UZS", " (Uzbekistani Som)"))
            add(CurrencyModel("venezuela.png", "VES", " (Venezuelan Bolívar)"))
            add(CurrencyModel("vietnam.png", "VND", " (Vietnamese Dong)"))
            add(CurrencyModel("yemen.png", "YER", " (Yemeni Rial)"))
            add(CurrencyModel("taiwan.png", "TWD", " (New Taiwan dollar)"))
            add(CurrencyModel("italy.png", "ITL", " (Italian Lire)"))
            add(
                CurrencyModel(
                    "united_arab_emirates.png", "AED", " (United Arab Emirates Dirham)"
                )
            )
        }
        return currencyModel
    }

}

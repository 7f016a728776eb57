/*
 * Takes each rates list sent to the activity, closes the loading dialog and rebuilds the
 * activity's selectedItems. Saved codes are matched against the new list, with a blank item kept
 * for each code not found. With nothing saved, the base comes from the country (saved value, SIM,
 * then locale), then from the app language, then from the list's last entry. A second currency
 * follows, chosen by whether the base has the default code. A null or empty list instead goes to
 * b_2.a.c, and the activity finishes if that throws.
 */
package com.obrelor.calculatorapp.ui.currency

import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import app.prefs.CurrencyPrefs
import com.zcy.pudding.b_2
import strings.StringDecoder.decode
import kotlinx.coroutines.flow.FlowCollector
import locale.LanguageManager
import model.CurrencyItem
import app.support.LogUtil
import app.support.StringResolver
import java.util.Locale

class CurrencyConversionActivityCollector(private val activity: CurrencyConversionActivity) : FlowCollector<List<CurrencyItem>?> {
    override suspend fun emit(value: List<CurrencyItem>?) {
        val dataList = value
        // The dialog closes on every emission, before the list is checked.
        activity.dismissDialog()

        if (dataList != null && !dataList.isEmpty()) {
            val rv: View = activity.binding.rvCurrency
            rv.visibility = View.VISIBLE

            var currencyCode = ""
            val selectedString = CurrencyPrefs.read("", CurrencyPrefs.KEY_SELECTED_CURRENCIES)
            // Blank saved text gives no parts, which leads to the default selection below.
            val parts = if (selectedString.isBlank()) {
                null
            } else {
                selectedString.split(decode("", ""))
            }

            val selection = activity.selectedItems
            // The shared list is cleared in place, so the adapter and updateSummary work on the
            // same object.
            selection.clear()

            if (parts != null) {
                for (code in parts) {
                    val matched = dataList.firstOrNull { item -> item.code == code }
                    if (matched != null) {
                        // Adds a new item built from the match's name, code and rate, not the
                        // entry from dataList itself.
                        selection.add(
                            CurrencyItem(
                                matched.name,
                                matched.code,
                                matched.rate
                            )
                        )
                    } else {
                        // A saved code with no match keeps its slot as an empty item, so selection
                        // follows the saved string in size and order.
                        selection.add(CurrencyItem())
                    }
                }
            }

            // Runs only when no saved codes exist; a saved string whose codes all fail to match
            // still fills selection with blank items.
            if (selection.isEmpty()) {
                // Country: saved value, then SIM, then system locale
                val savedCountry = CurrencyPrefs.read("", decode("", ""))
                var countryCode = if (!TextUtils.isEmpty(savedCountry)) savedCountry else ""
                LogUtil.logInfo(decode("", "") + countryCode)

                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = try {
                        // A failing service lookup is logged and leaves an empty code, which moves
                        // on to the system locale.
                        val manager = activity.getSystemService(decode("", "")) as TelephonyManager
                        val simCountry = manager.simCountryIso
                        if (!TextUtils.isEmpty(simCountry)) simCountry!! else ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    LogUtil.logInfo(decode("", "") + countryCode)

                    if (TextUtils.isEmpty(countryCode)) {
                        val country = Locale.getDefault().country
                        countryCode = if (!TextUtils.isEmpty(country)) country!! else ""
                        LogUtil.logInfo(decode("", "") + countryCode)
                    }
                }

                if (countryCode.length != 0) {
                    val upper = countryCode.uppercase(Locale.getDefault())
                    currencyCode = StringResolver.currencyForCountry(upper)
                }
                LogUtil.logInfo(decode("", "") + currencyCode)

                // No country match: map the app language to a currency
                if (currencyCode.length == 0) {
                    val langPart = LanguageManager.currentLocale.language
                    LogUtil.logInfo(decode("", "") + langPart)
                    // The two lists are paired by index: a language at position 3 of langCodes
                    // picks the entry at position 3 of the currency list.
                    val langCodes = StringResolver.languageCodes.split(decode("", ""))
                    val countryCodes = StringResolver.currencyCodes.split(decode("", ""))
                    val idx = langCodes.indexOf(langPart.lowercase(Locale.getDefault()))
                    currencyCode = if (idx >= 0) countryCodes[idx] else decode("", "")
                    LogUtil.logInfo(decode("", "") + currencyCode)
                }

                val match = if (currencyCode.length > 0) {
                    dataList.firstOrNull { item -> item.code == currencyCode }
                } else {
                    null
                }

                // With no match, the last rate entry becomes the base; the index is valid because
                // dataList is non-empty here.
                val base = match ?: dataList[dataList.size - 1]

                selection.add(
                    CurrencyItem(
                        base.name,
                        base.code,
                        base.rate
                    )
                )

                val defaultCode = decode("", "")
                // The second code depends on whether the base already has the default code.
                val targetCode = if (base.code == defaultCode) decode("", "") else decode("", "")

                // Every entry with targetCode is added, and when none is found selection holds
                // only the base.
                for (it in dataList) {
                    if (it.code == targetCode) {
                        selection.add(
                            CurrencyItem(
                                it.name,
                                it.code,
                                it.rate
                            )
                        )
                    }
                }
            }

            // The count shown is selection.size, blank items included.
            activity.binding.tvCount.text = selection.size.toString()
            activity.binding.layerCount.visibility = View.VISIBLE
            activity.updateSummary()
            activity.adapter.setNewInstance(selection)
            // Saving is posted to the list view's message queue, so it runs after the adapter has
            // its new list.
            activity.binding.rvCurrency.post { activity.saveSelection() }
        } else {
            try {
                b_2.a.c("", activity)
            } catch (e: Exception) {
                e.printStackTrace()
                // If the handoff throws, the screen is closed.
                activity.finish()
            }
        }
    }
}

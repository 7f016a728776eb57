package app.currency.ui

import model.CurrencyItem

/** Told how a rates load ended: the currencies read, or that none could be had. */
interface CurrencyCacheListener {
    fun onSuccess(list: List<CurrencyItem>)
    fun onFailure()
}

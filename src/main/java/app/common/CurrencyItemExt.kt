/*
 * Extension getters for a currency item's code, its rate and its flag drawable resource id.
 */
package app.common

import model.CurrencyItem
import utils.flagRes

fun CurrencyItem.getCode(): String = code

fun CurrencyItem.getRate(): String = rate

fun CurrencyItem.flagDrawableResId(): Int = flagRes

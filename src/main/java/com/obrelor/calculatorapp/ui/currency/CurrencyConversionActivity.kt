/*
 * Runs a currency converter screen: a list of chosen currencies with a keypad, a footer summary of
 * cross rates, and a loading dialog while rates are fetched. getLayoutId runs a signature check
 * and AppGuard before giving the layout. initViews wires the list, footer and back button, and
 * initObservers sends the repository's rates flow to CurrencyConversionActivityCollector. It then
 * either feeds a fresh cache to the view model or makes the view model the listener for a forced
 * update. selectedItems is shared with the collector, which fills it, while adapter edits save it
 * and redraw the summary.
 */
package com.obrelor.calculatorapp.ui.currency

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseCurrencyActivity
import com.obrelor.calculatorapp.R
import app.currency.ui.CountChangeHandler
import app.currency.ui.CurrencyInputAdapter
import app.currency.ui.CurrencyPreCacheHelper
import currency.CurrencyViewModel
import databinding.ActivityCurrencyConversionBinding
import databinding.LayoutCurrencySummaryBinding
import app.dialog.CurrencyDialog
import strings.StringDecoder.decode
import ext.setOnSingleClickListener
import guard.AppGuard
import kotlinx.coroutines.launch
import model.CurrencyItem
import app.prefs.CurrencyPrefs
import app.rates.CurrencyRates
import recycler.addFooter
import app.storage.putString
import signature.SignatureCheck
import app.model.TaggedStatus
import time.formatTime
import utils.Analytics
import app.support.LogUtil
import app.format.toMyLocalPlain
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Arrays

class CurrencyConversionActivity : BaseCurrencyActivity() {

    private val viewModel: CurrencyViewModel by lazy { ViewModelProvider(this)[CurrencyViewModel::class.java] }
    /**
     * Binds to the first child of the content frame, so it can only be read after the layout from
     * getLayoutId is in place.
     */
    val binding by lazy {
        ActivityCurrencyConversionBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }
    /**
     * Only one loading dialog is tracked at a time; dismissDialog drops the reference, and
     * onBackPressed closes it together with the screen.
     */
    var loadingDialog: CurrencyDialog? = null

    val summaryBinding: LayoutCurrencySummaryBinding by lazy { LayoutCurrencySummaryBinding.inflate(layoutInflater) }
    /**
     * Filled by the collector; order matters because the first entry is the base for every summary
     * rate, and blank-code entries hold the place of saved codes that had no match.
     */
    val selectedItems = ArrayList<CurrencyItem>()
    val adapter by lazy { CurrencyInputAdapter(binding.keyboard) }

    override fun getLayoutId(): Int {
        // Signature check: a mismatch terminates through SignatureCheck.fail()
        try {
            // Takes the 31 characters at indices 1857 to 1887 of the signature text; a shorter
            // text throws and ends in fail below.
            val signature = SignatureCheck.signature(this).substring(1857, 1888)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // Clock parity picks the check: on an even millisecond, a byte-by-byte walk over a
            // prefix of random length; otherwise a whole-array comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureCheck.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                // The walk ends with 0x8000000 only when every byte up to the limit matched; a
                // mismatch leaves 16, and the xor test then calls fail.
                while (true) {
                    if (index > limit) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        AppGuard.check(this)
        return R.layout.activity_currency_main
    }

    override fun initViews() {
        Analytics.log(decode("", ""))
        val binding = binding
        binding.tvTitle.setText(R.string.lbl_summary)
        val rvInput = binding.rvCurrency
        // Stays hidden until the collector receives a non-empty rate list.
        rvInput.visibility = View.INVISIBLE
        val back = binding.ivBack
        back.setOnSingleClickListener { finish() }

        binding.keyboard.apply {
            setCoverScrollListener { }
            setOnKeyBoardShowListener { }
            setOnKeyOkListener { }
        }

        rvInput.layoutManager = LinearLayoutManager(this).apply {
            isItemPrefetchEnabled = false
        }
        rvInput.itemAnimator = null
        rvInput.adapter = adapter
        // The summary goes in as a footer, so it scrolls below the last currency row.
        adapter.addFooter(summaryBinding.root)
        // Each adapter change saves the selection first and then redraws the summary from the same
        // list.
        adapter.onChanged = {
            saveSelection()
            updateSummary()
        }

        binding.layerCount.setOnSingleClickListener { CountChangeHandler(this, 1).invoke(null) }
    }

    override fun initObservers() {
        // Collection lasts as long as the activity's lifecycle scope, and each emission, null ones
        // included, goes to the collector.
        lifecycleScope.launch {
            viewModel.repository.rates.collect(CurrencyConversionActivityCollector(this@CurrencyConversionActivity))
        }

        // The dialog is shown only for a stale cache; any earlier dialog is dismissed first so the
        // single reference stays accurate.
        if (!CurrencyPreCacheHelper.isCacheFresh()) {
            dismissDialog()
            val dialog = CurrencyDialog(this)
            dialog.show()
            loadingDialog = dialog
        }
        viewModel.job = viewModel.viewModelScope.launch { viewModel.loadRates() }
        val handler = viewModel

        val lastUpdate = CurrencyPrefs.lastUpdateTime
        LogUtil.logInfo(decode("", "") + formatTime(lastUpdate))

        // A fresh cache is parsed and handed straight to the view model. A stale one makes the
        // view model the listener, and a forced update starts unless one is already running.
        if (CurrencyPreCacheHelper.isCacheFresh()) {
            val cached = CurrencyPrefs.read("", CurrencyPrefs.CACHE_KEY)
            if (cached.length > 0) {
                val dataList = CurrencyRates.parse(cached)
                if (dataList != null && !dataList.isEmpty()) {
                    handler.onSuccess(dataList)
                } else {
                    // Unreadable cache: report failure and clear it
                    handler.onFailure()
                    // The stored update time ends as the current time, with the cached text
                    // emptied.
                    CurrencyPrefs.lastUpdateTime = 0L
                    CurrencyPrefs.lastUpdateTime = System.currentTimeMillis()
                    CurrencyPrefs.putString(CurrencyPrefs.CACHE_KEY, "")
                }
            }
        } else if (CurrencyPreCacheHelper.forceUpdating) {
            CurrencyPreCacheHelper.listener = handler
        } else {
            CurrencyPreCacheHelper.listener = handler
            CurrencyPreCacheHelper.forceUpdate(false)
        }
    }

    /**
     * Leaves the reference in place when the dialog is not showing; dismissal errors are only
     * logged.
     */
    fun dismissDialog() {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Codes are joined in list order, and blank-code entries still write an empty segment, so
     * later entries keep their positions.
     */
    fun saveSelection() {
        CurrencyPrefs.putString(
            CurrencyPrefs.KEY_SELECTED_CURRENCIES,
            selectedItems.joinToString(decode("", "")) { it.code })
    }

    fun updateSummary() {
        // Only entries with a non-blank code count, so the summary needs at least two real
        // currencies.
        val count = selectedItems.count { !it.code.isBlank() }

        if (count >= 2) {
            // Width left for the text: screen width minus dp_50 and 5 more pixels; e.g. 1080 px
            // minus 150 px minus 5 gives 925 px.
            val maxWidth = resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.dp_50) - 5
            val timeStr = formatTime(CurrencyPrefs.lastUpdateTime)
            val result = getString(R.string.lbl_summary_with_date, timeStr)
            val view = summaryBinding.tvUpdateTime

            // Move the date to its own line when the text does not fit
            if (view.paint.measureText(result) > maxWidth) {
                view.text = getString(R.string.lbl_summary_with_date, "\n" + timeStr)
            } else {
                view.text = result
            }
            // The first entry is the base even when its code is blank. Each later entry with a
            // code becomes one line of the form 1 BASE = rate CODE.
            val first = selectedItems.first()
            summaryBinding.tvRates.text = selectedItems
                .filterIndexed { index, item -> index != 0 && item.code.length != 0 }
                .joinToString("\n") { item -> "1 ${first.code} = ${rateOf(item, first)} ${item.code}" }
            val d = summaryBinding.groupSummary
            d.visibility = View.VISIBLE
        } else {
            val d = summaryBinding.groupSummary
            d.visibility = View.INVISIBLE
        }
    }

    /** How many of [item] one [base] buys, to 12 significant digits. */
    private fun rateOf(item: CurrencyItem, base: CurrencyItem): String = try {
        // Divides the item's rate by the base's rate. E.g. item 160 over base 1.1 gives
        // 145.454545455 before local formatting. A zero base rate or any other exception gives an
        // empty string.
        BigDecimal(item.rate).divide(BigDecimal(base.rate), MathContext(12, RoundingMode.HALF_EVEN))
            .toPlainString().toMyLocalPlain()
    } catch (e: Exception) {
        ""
    }

    override fun onBackPressed() {
        // While the loading dialog is up, Back closes it and leaves the screen instead of the
        // default handling.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // The adapter's focused input state is stored under the key from decode; failures are
            // only logged, so saving state never throws.
            val payload = adapter.findFocusedState()
            val tagStr = decode("", "")
            outState.putSerializable(tagStr, payload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        try {
            if (savedInstanceState.containsKey(decode("", ""))) {
                val payload = savedInstanceState.getSerializable(decode("", "")) as TaggedStatus?
                LogUtil.logTrace(decode("", "") + payload?.describe())
                // Restoring is posted to the list view 250 ms later instead of running at once.
                binding.rvCurrency.postDelayed({ adapter.restoreState(payload) }, 250L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The summary is rebuilt on every resume, which picks up a newer update time; errors
            // are only logged.
            updateSummary()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

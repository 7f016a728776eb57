package com.obrelor.calculatorapp.ui.currency

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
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
import ext.decode
import ext.setOnSingleClickListener
import guard.AppGuard
import kotlinx.coroutines.launch
import model.CurrencyItem
import parser.RatesParser
import recycler.addFooter
import remoteconfig2.RemoteSettings
import signature.SignatureChecker
import app.model.TaggedStatus
import time.formatTime
import utils.Analytics
import app.support.LogUtil
import java.util.Arrays

class CurrencyConversionActivity : BaseCurrencyActivity() {

    private val viewModel: CurrencyViewModel by viewModels()
    val binding by lazy {
        ActivityCurrencyConversionBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }
    var loadingDialog: CurrencyDialog? = null

    val summaryBinding: LayoutCurrencySummaryBinding by lazy { LayoutCurrencySummaryBinding.inflate(layoutInflater) }
    val selectedItems = ArrayList<CurrencyItem>()
    val adapter by lazy { CurrencyInputAdapter(this) }

    override fun getLayoutId(): Int {
        // Signature check: a mismatch terminates through SignatureChecker.fail()
        try {
            val signature = SignatureChecker.getSignature(this).substring(1857, 1888)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureChecker.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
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
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }
        AppGuard.check(this)
        return R.layout.activity_currency_main
    }

    override fun initObservers() {
        Analytics.log(decode("", ""))
        val binding = binding
        binding.tvTitle.setText(R.string.lbl_summary)
        val rvInput = binding.rvCurrency
        rvInput.visibility = View.INVISIBLE
        val back = binding.ivBack
        back.setOnSingleClickListener { finish() }

        binding.keyboard.apply {
            setCoverScrollListener { ev -> false }
            setOnKeyBoardShowListener { view, expand -> animateViewHeight(view, 1) }
            setOnKeyOkListener { ev -> false }
        }

        rvInput.layoutManager = LinearLayoutManager(this).apply {
            isItemPrefetchEnabled = false
        }
        rvInput.itemAnimator = null
        rvInput.adapter = adapter
        adapter.setup()
        adapter.addFooter(summaryBinding.root)
        adapter.onItemChange = {
            saveSelection()
            updateSummary()
        }

        binding.layerCount.setOnSingleClickListener { updateSummary() }
    }

    override fun observe() {
        lifecycleScope.launch {
            viewModel.repository.rates.collect(CurrencyConversionActivityCollector(this@CurrencyConversionActivity))
        }

        if (!CurrencyPreCacheHelper.isLoaded()) {
            dismissDialog()
            val dialog = CurrencyDialog(this)
            dialog.show()
            loadingDialog = dialog
        }
        viewModel.job = viewModel.viewModelScope.launch { viewModel.loadRates() }
        val handler = CountChangeHandler(viewModel)

        val lastUpdate = RemoteSettings.ratesUpdateTime
        LogUtil.i(decode("", "") + formatTime(lastUpdate))

        if (CurrencyPreCacheHelper.isLoaded()) {
            val cached = RemoteSettings.get("", RemoteSettings.KEY_RATES_CACHE) as String
            if (cached.length > 0) {
                val dataList = RatesParser.parse(cached)
                if (dataList != null && !dataList.isEmpty()) {
                    handler.onSuccess(dataList)
                } else {
                    // Unreadable cache: report failure and clear it
                    handler.onFailure()
                    RemoteSettings.ratesUpdateTime = 0L
                    RemoteSettings.ratesUpdateTime = System.currentTimeMillis()
                    RemoteSettings.put(RemoteSettings.KEY_RATES_CACHE, "")
                }
            }
        } else if (CurrencyPreCacheHelper.isLoading) {
            CurrencyPreCacheHelper.callback = handler
        } else {
            CurrencyPreCacheHelper.callback = handler
            CurrencyPreCacheHelper.load(false)
        }
    }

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

    fun saveSelection() {
        RemoteSettings.put(
            RemoteSettings.KEY_SELECTED_CURRENCIES,
            selectedItems.joinToString(decode("", "")) { it.code })
    }

    fun updateSummary() {
        val count = selectedItems.count { !it.code.isBlank() }

        if (count >= 2) {
            val maxWidth = resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.dp_50) - 5
            val timeStr = formatTime(System.currentTimeMillis())
            val result = getString(R.string.lbl_summary_with_date, timeStr)
            val view = summaryBinding.tvUpdateTime

            // Move the date to its own line when the text does not fit
            if (view.paint.measureText(result) > maxWidth) {
                view.text = getString(R.string.lbl_summary_with_date, "\n" + timeStr)
            } else {
                view.text = result
            }
            val first = selectedItems.first()
            summaryBinding.tvRates.text = selectedItems
                .filterIndexed { index, item -> index != 0 && item.code.length != 0 }
                .joinToString("\n") { item -> "${first.code}/${item.code}" }
            val d = summaryBinding.groupSummary
            d.visibility = View.VISIBLE
        } else {
            val d = summaryBinding.groupSummary
            d.visibility = View.INVISIBLE
        }
    }

    override fun onBackPressed() {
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
            val payload = adapter.saveState()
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
                LogUtil.d(decode("", "") + payload?.describe())
                binding.rvCurrency.postDelayed({ adapter.restoreState(payload) }, 250L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            updateSummary()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

/*
 * Shows the loan history as a paged, vertical list and reloads it from the first page when history
 * is cleared or when an intent carries a true flag. Each load goes through loadHistory, which
 * starts a LoadHistoryCoroutine in the activity's lifecycle scope and hands it the activity.
 * currentPage is the page index shared by all reload paths: load-more increments it, while a clear
 * or a reset intent sets it back to 0 and empties the adapter before loading again. start builds
 * the intent that carries the reset flag.
 */
package com.obrelor.calculatorapp.ui.loan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import helpers.AdHelper
import app.ui.base.BaseCurrencyActivity
import com.obrelor.calculatorapp.R
import strings.StringDecoder.decode as decodeString
import common.setSafeOnClickListener
import repository.HistoryRepository
import app.databinding.ActivityLoanHistoryBinding
import guard.ContentGuard
import kotlinx.coroutines.launch
import loadmore.LoadMoreAdapter
import app.loan.action.LoadHistoryCoroutine
import app.calc.adapter.RecordItemProvider
import app.charts.MessageDialog
import app.loan.action.HistoryItemClickHandler
import app.loan.action.LoanHistoryResultHandler
import support.EventLogger
import app.loan.viewmodel.LoanViewModel
import viewtools.RootViews
import app.calc.ui.ListSpacingDecoration as SpacingDecoration
import java.util.Arrays

class LoanHistoryActivity : BaseCurrencyActivity() {

    override fun getLayoutId(): Int = R.layout.activity_loan_history
    val binding by viewBinding { activity: ComponentActivity ->
        ActivityLoanHistoryBinding.bind(RootViews.findRootView(activity))
    }
    val viewModel: LoanViewModel by viewModels()
    /**
     * Created on first access; tapping a row opens a MessageDialog whose HistoryItemClickHandler
     * receives the activity, the tapped item and this same adapter.
     */
    val adapter: RecordItemProvider by lazy {
        RecordItemProvider(LoanHistoryResultHandler(this)).also {
            it.itemListener = { _, item -> MessageDialog(this, HistoryItemClickHandler(this, item, it)).show() }
        }
    }
    /**
     * Zero-based page index: load-more raises it by one, and every reset path sets it to 0 before
     * calling loadHistory.
     */
    var currentPage = 0

    override fun initToolbar() {
        viewModel.repository = HistoryRepository.RepositoryCompanion.getInstance(this)
        loadHistory()
    }

    override fun initObservers() {
        binding.ivBack.setSafeOnClickListener { finish() }
        binding.actionNavigationMore.setSafeOnClickListener { view ->
            PopupMenuUtils.showHistoryMenu(
                view = view,
                onClearHistory = {
                    lifecycleScope.launch {
                        // deleteAll runs inside the launched coroutine, so the page reset and list
                        // clear happen only after it returns; emptying the adapter first keeps old
                        // rows from staying above the reloaded first page.
                        viewModel.deleteAll()
                        currentPage = 0
                        adapter.setList(null)
                        loadHistory()
                    }
                }
            )
        }
        binding.rvHistory.layoutManager = LinearLayoutManager(binding.rvHistory.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        val itemSpacing = resources.getDimensionPixelSize(2131165722)
        val bottomSpacing = resources.getDimensionPixelSize(2131165927)
        binding.rvHistory.addItemDecoration(SpacingDecoration().apply {
            startPadding = 0
            topPadding = 0
            endPadding = 0
            bottomPadding = bottomSpacing
            this.itemSpacing = itemSpacing
        })
        binding.rvHistory.adapter = adapter
        adapter.loadMoreModule.resetLoadMoreState()

        adapter.loadMoreModule.preLoadNumber = 2
        adapter.loadMoreModule.loadMoreView = LoadMoreAdapter(adapter.context)
        val loadMoreModule = adapter.loadMoreModule
        // Each load-more event advances the page before fetching it, so the first trigger turns
        // currentPage 0 into 1 and requests the second page.
        loadMoreModule.onLoadMoreListener = {
            currentPage++
            loadHistory()
        }
        loadMoreModule.resetLoadMoreState()

        adapter.showLoadingView()

        // INVISIBLE, unlike GONE, keeps the list's layout space while it is hidden behind the
        // loading view.
        binding.rvHistory.visibility = View.INVISIBLE
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        AdHelper.setup(this)
        // Compare a slice of the app signature with the expected bytes; stops the app on mismatch.
        try {
            val signature = ContentGuard.getSignature(this).substring(2394, 2425)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // On an even millisecond timestamp only a prefix is compared, up to a random limit
            // below half the slice length; on an odd one the whole arrays are compared.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = ContentGuard.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so the xor below is zero only when the loop
                        // passes the limit without a mismatch; a mismatch leaves 16, which gives a
                        // nonzero xor and calls fail.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    ContentGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                ContentGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ContentGuard.fail()
        }
        EventLogger.log(decodeString("", ""))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra gives false, so the list is left as it is; only a true
        // flag resets to page 0 and reloads.
        if (intent?.getBooleanExtra(decodeString("", ""), false) == true) {
            currentPage = 0
            adapter.setList(null)
            loadHistory()
        }
    }

    fun loadHistory() {
        // Each call starts a new coroutine bound to the activity lifecycle, so the load is
        // cancelled if the activity is destroyed.
        lifecycleScope.launch { LoadHistoryCoroutine(this@LoanHistoryActivity).loadHistory() }
    }

    companion object {
        /**
         * perform is stored as the boolean extra that onNewIntent checks; true makes the receiving
         * activity clear its list and reload from page 0.
         */
        fun start(context: Context, perform: Boolean) {
            val intent = Intent(context, LoanHistoryActivity::class.java)
            intent.putExtra(decodeString("", ""), perform)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the outcome of a loan calculation as a header of totals with a two-slice pie chart, above
 * a list of monthly repayment rows that are added in batches. The launching intent carries an
 * integer type and a LoanEntity. initViews reads the type to choose which buttons are shown.
 * initData reads it again to either calculate at once (types 0 and 1) or first collect a stored
 * result and then calculate (type 2). Each emission of viewModel.ready rebuilds loanResult,
 * refills pendingItems, shows the first batch and fills the header; the footer's loading view asks
 * for later batches.
 */
package com.obrelor.calculatorapp.ui.loan

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrelor.calculatorapp.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import java.util.ArrayList
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.calc.adapter.AlternatingRecordProvider
import app.ui.base.BaseCurrencyActivity
import helpers.AdHelper.findRootView
import repository.HistoryRepository
import app.databinding.ChartHeaderBinding
import app.databinding.LoanResultBinding
import entity.LoanAndResult
import entity.LoanEntity
import entity.LoanResultItemEntity
import app.actions.ViewActionHandler
import app.calc.MultiActionFunction
import app.loan.action.LoanResultHandler
import app.ui.callbacks.DispatchLambda
import strings.StringDecoder
import app.calc.dialog.TransactionDetailDialog.Companion.money
import common.setSafeOnClickListener as setOnSingleClickListener
import util.LogUtils
import app.loan.viewmodel.LoanResultViewModel

// 还款结果界面

class LoanResultActivity : BaseCurrencyActivity() {
    //贷款参数
    lateinit var loanParams: LoanEntity

    //贷款结果（只有查看历史贷款时才会有数据）
    var loanResult: LoanAndResult? = null

    //结果类型
    var resultType: Int = 0
    /**
     * Binds to the view returned by findRootView instead of inflating, and onCreate passes this
     * root to setContentView.
     */
    private val rootBinding: LoanResultBinding by viewBinding { activity: ComponentActivity ->
        LoanResultBinding.bind(findRootView(activity))
    }
    val viewModel: LoanResultViewModel by viewModels()
    /**
     * Holds the row last tapped in the list, assigned just before LoanResultHandler is invoked.
     */
    var record: LoanResultItemEntity? = null
    /**
     * Header binding; stays null when header inflation fails, and then every header and chart
     * update is skipped.
     */
    private var binding: ChartHeaderBinding? = null
    /**
     * Monthly rows not yet given to the adapter; refilled on each ready emission and drained by
     * loadNextBatch.
     */
    private val pendingItems: ArrayList<LoanResultItemEntity> =
        arrayListOf<LoanResultItemEntity>()
    private val adapter: AlternatingRecordProvider by lazy { AlternatingRecordProvider() }
    /**
     * Refers to the loading child inside the footer, not the footer layout itself; stays null if
     * footer inflation failed.
     */
    private var footerView: View? = null

    //布局ID
    override fun getLayoutId() = R.layout.loan_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootBinding.root)
        LogUtils.d(StringDecoder.g("", ""))
    }

    //  跳转静态方法
    companion object {
        /**
         * The bean is read back in initData with getSerializableExtra and cast to LoanEntity, so
         * both extras must be present for the screen to load.
         */
        fun start(context: Context, bean: LoanEntity, type: Int) {
            context.startActivity(
                Intent(context, LoanResultActivity::class.java).apply {
                    putExtra(StringDecoder.g("", ""), type)
                    putExtra(StringDecoder.g("", ""), bean)
                })
        }
    }

    //初始化控件
    @SuppressLint("InflateParams")
    override fun initViews() {
        // A missing type defaults to 0; a value outside 0 to 2 leaves the XML visibilities and
        // sets none of these button listeners.
        resultType = intent.getIntExtra(StringDecoder.g("", ""), 0)
        rootBinding.apply {
            when (resultType) {
                // Type 1 hides the adjust and action buttons and shows loanCurveAdjustment and the
                // chart item layout; the history icon keeps its XML visibility.
                1 -> {
                    adjustLoanCurve.visibility = View.GONE
                    resultActionButton.visibility = View.GONE
                    loanCurveAdjustment.visibility = View.VISIBLE
                    chartItemLayout.visibility = View.VISIBLE
                    imageLoanHistory.setOnSingleClickListener { LoanHistoryActivity.start(this@LoanResultActivity, false) }
                    loanCurveAdjustment.setOnSingleClickListener { DispatchLambda(this@LoanResultActivity, 5).invoke(it) }
                }
                // Types 0 and 2 hide the history icon and chart item layout and show the adjust
                // and action buttons instead.
                0, 2 -> {
                    imageLoanHistory.visibility = View.GONE
                    adjustLoanCurve.visibility = View.VISIBLE
                    chartItemLayout.visibility = View.GONE
                    loanCurveAdjustment.visibility = View.GONE
                    resultActionButton.visibility = View.VISIBLE
                    adjustLoanCurve.setOnSingleClickListener { DispatchLambda(this@LoanResultActivity, 5).invoke(it) }
                    resultActionButton.setOnSingleClickListener { ViewActionHandler(this@LoanResultActivity, 5).invoke(it) }
                }
            }
            StringDecoder.setClickListener(titleText, MultiActionFunction(this@LoanResultActivity, 5))
            imageShareLoan.visibility = View.GONE
            imageShareLoan.setOnSingleClickListener {
            }
            // Set up RecyclerView
            recyclerViewItem.layoutManager = LinearLayoutManager(baseContext).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recyclerViewItem.adapter = adapter
            // The tapped item is stored in record first, then the handler is invoked with the
            // tapped icon view.
            adapter.onItemClick = { item, icon ->
                record = item
                LoanResultHandler(this@LoanResultActivity, 1).invoke(icon)
            }

            // 初始化头部
            val mHeaderView: View? = runCatching {
                // Inflation errors are logged and swallowed, so the list still works without a
                // header.
                LayoutInflater.from(this@LoanResultActivity).inflate(R.layout.chart_header, null)
            }.onFailure {
                Log.e(StringDecoder.g("", ""), StringDecoder.g("", ""), it)
            }.getOrNull()
            if (mHeaderView != null) {
                this@LoanResultActivity.binding = ChartHeaderBinding.bind(mHeaderView)
                adapter.setHeaderView(mHeaderView)
            }
            // Add footer
            runCatching {
                // As with the header, a failed inflation is only logged, leaving no footer and a
                // null footerView.
                View.inflate(this@LoanResultActivity, R.layout.item_footer, null)
            }.onFailure {
                Log.e(StringDecoder.g("", ""), StringDecoder.g("", ""), it)
            }.getOrNull()?.let { mFootView ->
                footerView = mFootView.findViewById<View>(R.id.loading).apply {
                    // Tapping the loading view pulls the next batch; it starts hidden until
                    // loadNextBatch finds rows left.
                    setOnSingleClickListener { loadNextBatch() }
                    visibility = View.GONE
                }
                adapter.addFooterView(mFootView)
            }
            // Set up Chart
            this@LoanResultActivity.binding?.let { header ->
                header.repaymentModeText.text = getString(R.string.repayment_mode, getString(2131886516))
                // The pie is set up with no labels, values, legend, hole, markers or touch, and
                // percent values enabled.
                header.mLineChart.apply {
                    setUsePercentValues(true)
                    setDrawCenterText(false)
                    description.isEnabled = false
                    marker = null
                    setDrawMarkers(false)
                    isDrawHoleEnabled = false
                    setDrawEntryLabels(false)
                    setEntryLabelTextSize(0f)
                    setTouchEnabled(false)
                    legend.isEnabled = false
                    // This is the View rotation property, so the whole chart view is turned by 180
                    // degrees.
                    rotation = 180f
                    animateY(1_000, Easing.Linear)
                }
            }
        }
    }

    override fun initData() {
        // The repository must be set before calculate or loadLoanResult are called below.
        viewModel.repository = HistoryRepository.RepositoryCompanion.getInstance(this)
        when (intent.getIntExtra(StringDecoder.g("", ""), 0)) {
            0, 1 -> {
                // A missing or null extra makes this cast throw, since loanParams is non-null.
                loanParams = intent.getSerializableExtra(StringDecoder.g("", "")) as LoanEntity
                viewModel.calculate(loanParams)
            }
            2 -> {
                loanParams = intent.getSerializableExtra(StringDecoder.g("", "")) as LoanEntity
                val loanId = loanParams.id
                // Type 2 collects the stored result inside lifecycleScope; each emission replaces
                // loanResult and recalculates from loanParams, so ready fires once per emission.
                lifecycleScope.launch {
                    viewModel.loadLoanResult(loanId).collect { value ->
                        loanResult = value

                        // 基于结果进行计算
                        viewModel.calculate(loanParams)
                    }
                }

            }
        }
        //  初始化Observer
        viewModel.ready.observe(this) { result ->
            result.resultId = loanResult?.result?.resultId ?: 0
            // resultId above comes from a stored result when one was loaded, otherwise 0; inputId
            // links the result back to loanParams.id.
            result.inputId = loanParams.id
            loanResult = LoanAndResult(loanParams, result)
            // pendingItems is cleared before refilling, so it holds only the latest month list
            // when the first batch is shown.
            pendingItems.clear()
            pendingItems.addAll(result.monthPaymentList)
            loadNextBatch()
            binding?.let { header ->
                header.principalText.text = getString(R.string.loan_principal, money(loanParams.principal))
                // The monthly figure is the first row's payment, or 0.0 when the list is empty;
                // nextPayment also falls back to 0.0 when null.
                header.monthlyPaymentText.text = getString(R.string.loan_monthly_payment, money(result.monthPaymentList.firstOrNull()?.payment ?: 0.0))
                header.totalInterestText.text = getString(R.string.loan_total_interest, money(result.totalInterest.toDouble()))
                header.totalPaymentText.text = getString(R.string.loan_total_payment, money(result.totalPayment.toDouble()))
                header.nextPaymentText.text = getString(R.string.loan_next_payment, money(result.nextPayment ?: 0.0))
                lifecycleScope.launch {
                    // The PieData is filled on the IO dispatcher, and the chart is shown and given
                    // its data back on the main thread after withContext returns.
                    val pieData = PieData()
                    // Build the pie data off the main thread
                    withContext(Dispatchers.IO) {
                        val entries = ArrayList<PieEntry>()
                        // Two slices share the whole: for rateTotal 0.25 the slices are 0.75 and
                        // 0.25.
                        entries.add(PieEntry(1 - result.rateTotal))
                        entries.add(PieEntry(result.rateTotal))
                        val dataSet = PieDataSet(entries, null)
                        dataSet.setColors(
                            mutableListOf(
                                resources.getColor(2131099748),
                                resources.getColor(2131099723)
                            )
                        )
                        dataSet.setDrawValues(false)
                        pieData.dataSet = dataSet
                    }
                    header.mLineChart.visibility = View.VISIBLE
                    header.mLineChart.data = pieData
                }
            }
        }
        viewModel.saveStatus.observe(this) {
        }
    }

    /**
     * Moves up to 60 rows from pendingItems to the adapter; with 360 rows, one batch is shown on
     * ready and five more taps show the rest.
     */
    private fun loadNextBatch() {
        val currentAdapter = adapter

        val batch = ArrayList<LoanResultItemEntity>()

        // Take at most 60 pending items per batch
        batch.addAll(
            pendingItems.subList(
                0, min(60, pendingItems.size)
            )
        )

        // Taken rows are removed so the next call starts after them.
        pendingItems.removeAll(batch)

        currentAdapter.addData(batch)

        footerView?.apply {
            // The loading view shows only while rows remain: with 360 rows, 300 remain after the
            // first batch and it stays visible, and it hides after the sixth batch.
            if (pendingItems.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

}

/*
 * Shows stored history in a vertical list and keeps it in step with the repository. initViews
 * attaches the repository to the view model. initData then wires the back and delete buttons, sets
 * up list spacing and touch handling, and starts collecting the repository's history flow. Each
 * emitted list replaces the adapter's contents and sets whether the delete button is shown. The
 * lazily created adapter is one instance shared by the RecyclerView and the collector.
 */
package com.obrelor.calculatorapp.ui.home.history

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseCurrencyActivity
import app.charts.DeleteConfirmDialog
import app.charts.HistoryActionHandler
import app.charts.HistoryViewModel
import app.charts.ShowDialogHandler
import click.ActivityClickListener
import app.calc.ui.ListSpacingDecoration as SpacingDecoration
import databinding.ActivityHistoryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import repository.HistoryRepository
import touch.TouchHandler
import strings.StringDecoder
import viewtools.RootViews as RootViewFinder

class HistoryActivity : BaseCurrencyActivity() {

    var deleteDialog: DeleteConfirmDialog? = null

    val binding by viewBinding { activity: ComponentActivity ->
        ActivityHistoryBinding.bind(RootViewFinder.findRootView(activity))
    }
    val viewModel: HistoryViewModel by viewModels()
    val historyAdapter: Lazy<HistoryAdapter> = lazy { HistoryAdapter(true, ShowDialogHandler(this)) }

    override fun getLayoutId(): Int = 2131558434

    override fun initViews() {
        // initData reads this repository when it starts observing history, so it has to be set
        // before initData runs.
        viewModel.repository = HistoryRepository.RepositoryCompanion.getInstance(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        StringDecoder.onClick(binding.ivBack, ActivityClickListener(this, 2))

        val spacing = resources.getDimensionPixelSize(2131165722)
        val bottomSpacing = resources.getDimensionPixelSize(2131165927)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@HistoryActivity)
            addItemDecoration(
                SpacingDecoration().apply {
                    startPadding = 0
                    topPadding = 0
                    endPadding = 0
                    bottomPadding = bottomSpacing
                    this.itemSpacing = spacing
                }
            )
            setOnTouchListener(TouchHandler(this@HistoryActivity, 1))
        }

        binding.recyclerView.adapter = historyAdapter.value

        StringDecoder.onClick(binding.ivDelete, HistoryActionHandler(this, binding, 0))

        // The delete button is only shown while there is history to show
        lifecycleScope.launch {
            // flowOn moves only the upstream work to the IO dispatcher, while collection stays in
            // lifecycleScope on the main thread, so views can be updated inside collect. An error
            // is printed and ends the flow, after which the list stops updating.
            viewModel.repository.observeHistory().flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .collect { list ->
                    historyAdapter.value.setList(list.toMutableList())
                    binding.ivDelete.visibility = if (!list.isEmpty()) View.VISIBLE else View.GONE
                }
        }
    }
}

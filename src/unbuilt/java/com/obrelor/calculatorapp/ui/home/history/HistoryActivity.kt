package com.obrelor.calculatorapp.ui.home.history

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.property.a_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseCurrencyActivity
import app.charts.DeleteConfirmDialog
import app.charts.HistoryActionHandler
import app.charts.HistoryAdapter
import app.charts.HistoryViewModel
import click.ActivityClickListener
import databinding.ActivityHistoryBinding
import decoration.SpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import repository.HistoryRepository
import touch.TouchHandler
import strings.StringDecoder
import viewbinding.RootViewFinder

class HistoryActivity : BaseCurrencyActivity() {

    var deleteDialog: DeleteConfirmDialog? = null

    val binding by a_2 { activity: ComponentActivity ->
        ActivityHistoryBinding.bind(RootViewFinder.findRootView(activity))
    }
    val viewModel: HistoryViewModel by viewModels()
    val historyAdapter: Lazy<HistoryAdapter> = lazy { HistoryAdapter() }

    override fun getLayoutId(): Int = 2131558434

    override fun initToolbar() {
        viewModel.repository = HistoryRepository.RepositoryCompanion.getInstance(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        StringDecoder.onClick(binding.ivBack, ActivityClickListener(this, 2))

        val spacing = resources.getDimensionPixelSize(2131165722)
        val bottomSpacing = resources.getDimensionPixelSize(2131165927)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@HistoryActivity)
            addItemDecoration(
                SpacingDecoration().apply {
                    left = 0
                    top = 0
                    right = 0
                    bottom = bottomSpacing
                    this.spacing = spacing
                }
            )
            setOnTouchListener(TouchHandler(this@HistoryActivity, 1))
        }

        binding.recyclerView.adapter = historyAdapter.value
        historyAdapter.value.initAdapter()

        StringDecoder.onClick(binding.ivDelete, HistoryActionHandler(this, binding, 0))

        // The delete button is only shown while there is history to show
        lifecycleScope.launch {
            viewModel.repository.observeHistory().flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .collect { list ->
                    historyAdapter.value.setItems(list.toMutableList())
                    binding.ivDelete.visibility = if (!list.isEmpty()) View.VISIBLE else View.GONE
                }
        }
    }
}

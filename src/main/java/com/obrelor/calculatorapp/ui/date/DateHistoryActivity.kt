/*
 * Shows a list of history items. The view model lives in the activity's ViewModelStore, the views
 * come from DateHistoryBindingInflater, and the adapter and helpers are created lazily on first
 * use. onCreate installs the bound root as the content view and applies window and activity
 * styling. initObservers wires the two icons, then sets up the RecyclerView with a layout manager,
 * a spacing decoration, the adapter, the load-more module and item callbacks. initViews gives the
 * view model its repository and then starts DateHistoryLoader in a coroutine.
 */
package com.obrelor.calculatorapp.ui.date

import app.actions.DateHistoryLoader
import app.actions.DialogCallback
import app.actions.DialogRequest
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseCurrencyActivity
import app.calc.LazyFactory as ActivityHelperSupplier
import app.calc.UiActionHandler
import app.calc.ViewBindingSupplier
import app.bridge3.CallbackAdapter as SwipeActionHandler
import app.support.StringConstants
import app.databinding.ListLayoutBinding
import decoration.SpacingItemDecoration
import app.dialog.KeyboardListener
import drawing.SwipeBackground
import app.history.SwipeHistoryAdapter
import kotlinx.coroutines.launch
import app.currency.ui.BackClickListener
import setup.WindowSetup
import repository.HistoryRepository
import style.ActivityStyler
import support.LazyFactory
import strings.StringDecoder
import date.viewmodel.DateHistoryViewModel

/**
 * History screen for the date calculator
 */
class DateHistoryActivity : BaseCurrencyActivity() {

    internal var state: Int = 0

    /**
     * Created on first access and held in this activity's ViewModelStore, so the same instance is
     * returned across configuration changes until the activity finishes.
     */
    val viewModel by ViewModelLazy(
        DateHistoryViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    val binding: ListLayoutBinding by viewBinding(DateHistoryBindingInflater(1))

    val activityHelper: Any? by LazyFactory.create(ActivityHelperSupplier(this, 4))
    val adapter: SwipeHistoryAdapter by LazyFactory.create(ViewBindingSupplier(this, 2))
    val formatter: Any? by LazyFactory.create(DialogRequest(0))

    override fun getLayoutId(): Int = 2131558429

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here is its first access, so the inflater runs now; if a required child
        // view is absent, its NullPointerException surfaces from onCreate.
        setContentView(binding.root)
        WindowSetup.configure(this)
        ActivityStyler.configure(this)
        StringConstants
        StringDecoder.decode("", "")
    }

    override fun initObservers() {
        val binding = binding

        StringDecoder.setOnClick(binding.iconSecond, BackClickListener(this, 3))
        StringDecoder.setOnClick(binding.iconFirst, KeyboardListener(this, 1))

        val recyclerView = binding.recyclerView
        val context = recyclerView.context
        recyclerView.setLayoutManager(LinearLayoutManager(context))

        // These three pixel sizes set the decoration's top line height, node spacing and circle
        // radius, while the start and end insets are fixed at zero.
        val topLine = resources.getDimensionPixelSize(2131165722)
        val nodeLine = resources.getDimensionPixelSize(2131165748)
        val circleRadius = resources.getDimensionPixelSize(2131165686)

        val decoration = SpacingItemDecoration()
        decoration.startInset = 0
        decoration.circleRadius = circleRadius
        decoration.endInset = 0
        decoration.nodeSpacing = nodeLine
        decoration.topLineHeight = topLine
        recyclerView.addItemDecoration(decoration)

        recyclerView.setAdapter(adapter)

        val swipeBuilder = adapter.loadMoreModule
        swipeBuilder.loadMoreComplete()
        swipeBuilder.preLoadNumber = 2
        val context2 = adapter.context
        swipeBuilder.loadMoreView = SwipeBackground(context2)
        swipeBuilder.setOnLoadMoreListener(SwipeActionHandler(this, 9))
        swipeBuilder.loadMoreComplete()

        adapter.itemClickListener = UiActionHandler(this, 5)

        adapter.itemHelper = DialogCallback(0, this, binding)

        // Called after the adapter, listeners and helper are attached, so the list rebinds with
        // all of them in place.
        adapter.notifyDataSetChanged()
    }

    override fun initViews() {
        // Assigned before the loader coroutine is launched, so the repository is already set when
        // DateHistoryLoader starts.
        viewModel.repository = HistoryRepository.RepositoryCompanion.getInstance(this)

        StringDecoder.scopeOf(this).launch(block = DateHistoryLoader(this, null))
    }

    companion object
}

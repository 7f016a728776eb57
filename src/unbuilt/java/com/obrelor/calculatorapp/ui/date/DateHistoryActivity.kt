package com.obrelor.calculatorapp.ui.date

import app.actions.DateHistoryLoader
import app.actions.DialogCallback
import app.actions.DialogRequest
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseCurrencyActivity
import calc.ActivityHelperSupplier
import app.calc.UiActionHandler
import app.calc.ViewBindingSupplier
import callbacks.SwipeActionHandler
import app.support.StringConstants
import app.databinding.ListLayoutBinding
import decoration.SpacingItemDecoration
import app.dialog.KeyboardListener
import drawing.SwipeBackground
import app.history.SwipeHistoryAdapter
import kotlinx.coroutines.launch
import app.currency.ui.BackClickListener
import setup.WindowSetup
import storage.Repository
import style.ActivityStyler
import support.LazyFactory
import strings.StringDecoder
import date.viewmodel.DateHistoryViewModel

/**
 * History screen for the date calculator
 */
class DateHistoryActivity : BaseCurrencyActivity() {

    internal var state: Int = 0

    private val viewModel by ViewModelLazy(
        DateHistoryViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    private val binding: ListLayoutBinding by androidx.appcompat.property.a_2(DateHistoryBindingInflater(1))

    private val activityHelper by LazyFactory.create(ActivityHelperSupplier(this, 4))
    val adapter: SwipeHistoryAdapter by LazyFactory.create(ViewBindingSupplier(this, 2))
    private val formatter by LazyFactory.create(DialogRequest(0))

    override fun getLayoutId(): Int = 2131558429

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        WindowSetup.configure(this)
        ActivityStyler.configure(this)
        StringConstants.INSTANCE
        StringDecoder.decode("", "")
    }

    override fun initObservers() {
        val binding = binding

        StringDecoder.setOnClick(binding.iconSecond, BackClickListener(this, 3))
        StringDecoder.setOnClick(binding.iconFirst, KeyboardListener(this, 1))

        val recyclerView = binding.recyclerView
        val context = recyclerView.context
        recyclerView.setLayoutManager(LinearLayoutManager(context))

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

        val swipeBuilder = adapter.swipeBuilder()
        swipeBuilder.update()
        swipeBuilder.mode = 2
        val context2 = adapter.adapterContext()
        swipeBuilder.background = SwipeBackground(context2)
        swipeBuilder.listener = SwipeActionHandler(this, 9)
        swipeBuilder.update()

        adapter.itemClickListener = UiActionHandler(this, 5)

        adapter.itemHelper = DialogCallback(0, this, binding)

        adapter.refresh()
    }

    override fun initViews() {
        viewModel.repository = Repository.RepositoryCompanion.get(this)

        StringDecoder.scopeOf(this).launch(block = DateHistoryLoader(this, null))
    }

    companion object
}

/*
 * Shows a sheet dialog listing currencies taken from the first value in the rates flow's replay
 * cache, and reports the one the user taps. loadCurrencies builds the default list: a "recent"
 * section from RemoteSettings, a "common" section from FormatPatterns, then every currency. Typing
 * in the search bar replaces that list with a flat, filtered one, and clearing the search rebuilds
 * the default list. The listAdapter getter creates and attaches an empty adapter if the
 * RecyclerView has none, so it can be used before any data has loaded.
 */
package com.obrelor.calculatorapp.ui.currency

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseItemAdapter
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.roundview.DJRoundConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import databinding.CurrencyPickerBinding
import decoration.SpacingDecoration
import app.dialog.BaseSheetDialog
import entity.ListItem
import app.currency.ui.CurrencySelectHandler
import currency.CurrencyViewModel
import androidx.appcompat.app.AppCompatActivity
import model.CurrencyItem
import model.SectionHeaderItem
import remoteconfig2.FormatPatterns
import remoteconfig2.RemoteSettings
import strings.StringDecoder.decode
import ext.setOnSingleClickListener as onClick
import utils.flagRes
import utils.flagText
import utils.nameRes

/**
 * selectedCurrency only decides which row is highlighted, and source is invoked with the tapped
 * CurrencyItem just before the dialog closes.
 */
class CurrencyPickerActivity(activity: AppCompatActivity, var selectedCurrency: CurrencyItem?, val source: CurrencySelectHandler) : BaseSheetDialog(activity) {
    val viewModel by lazy { CurrencyViewModel() }
    val binding by lazy { CurrencyPickerBinding.inflate(layoutInflater) }

    /**
     * Turns search bar events into list updates, reading the same cached rates that loadCurrencies
     * uses.
     */
    private class CurrencyPickerSearchListener(private val picker: CurrencyPickerActivity) : CurrencySearchBar.CurrencySearchListener {
        override fun onDismiss() {
            picker.listAdapter.setList(null)
        }

        override fun onQueryChanged(query: String) {
            // An empty query brings back the default sections and always hides the empty view.
            if(query.isEmpty()) {
                picker.loadCurrencies()

                picker.binding.emptyView.isGone = true
            } else {
                // If the cache holds nothing yet, the list and the empty view are left unchanged.
                picker.viewModel.repository.rates.replayCache.firstOrNull()?.run {
                    val filtered = ArrayList<CurrencyItem>()
                    this.forEach {
                        val context = picker.context
                        // Matching ignores case and checks both the code and the localized name,
                        // so the query "eu" matches the code "EUR". The filtered results carry no
                        // section headers.
                        if(it.code.contains(query,true) || context.getString(it.nameRes).contains(query,true))
                            filtered.add(it)
                    }
                    picker.listAdapter.setList(filtered)

                    // The empty view appears only when nothing matched and the bar still has text.
                    // content reads "" while the bar is hidden, so a hidden bar keeps the empty
                    // view gone.
                    picker.binding.emptyView.isGone = filtered.isNotEmpty() || picker.binding.searchBar.content.isEmpty()
                }
            }
        }

        override fun onClearRequested() {
            // Rebuilds the default list but, unlike an empty query, does not touch the empty view.
            picker.loadCurrencies()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Fill the screen height minus a system dimension and a top margin
        binding.contentLayout.run {
            val contentLayoutParam = this.layoutParams
            val context = this@CurrencyPickerActivity.context
            // The subtracted dimension counts as 0 when the identifier lookup returns 0 or less.
            // For example, 2400 px minus an 80 px dimension minus a 144 px margin_48 gives a
            // height of 2176 px.
            contentLayoutParam.height = context.resources.displayMetrics.heightPixels - context.resources.run {
                getIdentifier(
                    decode("", ""),
                    decode("", ""),
                    decode("", "")
                )
                    .takeIf { identifier ->
                        identifier > 0
                    }?.run {
                        getDimensionPixelSize(this)
                    } ?: 0
            } - context.resources.getDimensionPixelSize(R.dimen.margin_48)
            // Assigning layoutParams back is what makes the view apply the new height.
            this.layoutParams = contentLayoutParam
        }

        binding.backButton.onClick {
            dismiss()
        }
        // The listener is attached 500 ms later, so text changes made before then never reach it.
        binding.searchBar.postDelayed({
            binding.searchBar.listener = CurrencyPickerSearchListener(this@CurrencyPickerActivity)
        }, 500L)

        val layoutManager = LinearLayoutManager(context)
        with(binding.recyclerView) {
            this.layoutManager = layoutManager
            val resources = this@CurrencyPickerActivity.context.resources
            addItemDecoration(SpacingDecoration(0,0,0,resources.getDimensionPixelSize(
                R.dimen.margin_24), resources.getDimensionPixelSize(R.dimen.margin_10)))
            // Hide the keyboard once the user starts dragging the list
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The keyboard is hidden only when a drag starts, not during fling or
                    // settling.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val context = this@CurrencyPickerActivity.context
                        val windowToken = recyclerView.windowToken
                        // The window token is null while the list is detached, and hiding is
                        // skipped in that case.
                        if (windowToken != null) {
                            val iMM =
                                context.getSystemService(decode("", "")) as InputMethodManager
                            iMM.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        }
                    }
                }
            })
        }

        // This runs before the click listener is set. If the cache is empty, the listAdapter
        // getter below then creates and attaches an empty adapter.
        loadCurrencies()
        listAdapter.setOnItemClickListener { _, _, position ->
            val currency = listAdapter.data[position]
            // Taps on section headers are ignored.
            if (currency is CurrencyItem) {
                source(currency)
                dismiss()
            }
        }

        binding.closeButton.onClick {
            dismiss()
        }
    }

    private fun loadCurrencies() {
        // With no cached rates nothing is built and no adapter is attached here.
        val currencies = viewModel.repository.rates.replayCache.firstOrNull() ?: return

        val items = ArrayList<ListItem>().apply {
            // takeIf turns an empty remote list into null, so the checks below treat empty and
            // missing alike.
            val recent = RemoteSettings.stringList.takeIf { it.isNotEmpty() }
            if(!recent.isNullOrEmpty()) {
                add(SectionHeaderItem(context.getString(R.string.recent)))
                recent.forEach {
                    // Items follow the remote order, and codes missing from the rates are skipped.
                    currencies.find { item -> it == item.code }?.let {
                        add(it)
                    }
                }
            }

            // Codes already shown under "recent" are dropped here, but the "all" section below
            // still lists every currency again.
            val common = FormatPatterns.commonCodes.filter {
                !(recent?.contains(it) ?: false)
            }
            if(common.isNotEmpty()) {
                add(SectionHeaderItem(context.getString(R.string.common)))
                common.forEach {
                    currencies.find { item -> it == item.code }?.let {
                        add(it)
                    }
                }
            }
            add(SectionHeaderItem(context.getString(R.string.all_countries)))
            addAll(currencies)
        }

        // The first successful call creates the adapter, and later calls only replace its data.
        if(binding.recyclerView.adapter == null)
            binding.recyclerView.adapter = CurrencyAdapter(items)
        else
            listAdapter.setList(items)
    }

    /**
     * An inner class, so it can read selectedCurrency when binding each row.
     */
    inner class CurrencyAdapter(list: ArrayList<ListItem>) : BaseItemAdapter(list) {
        init {
            // View type 0: currency rows, 1: section headers
            layoutMap.value.put(0, R.layout.recycler_item_country)
            layoutMap.value.put(1, R.layout.recycler_item_section_header)
        }

        override fun convert(holder: BaseViewHolder, item: ListItem) {
            val entry = item
            if(entry is CurrencyItem) {
                entry.run {
                    // Items with an empty code return without any view being bound.
                    if(this.code.isEmpty()) return
                    holder.setVisible(R.id.country,true)
                    val name = flagText
                    val resId = flagRes
                    holder.getView<TextView>(R.id.country).text = name
                    // Flag text takes priority. The image shows only when the text is empty and
                    // the resource id is positive.
                    if(name.length == 0) {
                        if(resId > 0) {
                            holder.setVisible(R.id.flag, true)
                            holder.setImageResource(R.id.flag, resId)
                        }else{
                            holder.setVisible(R.id.flag,false)
                        }
                    }else{
                        holder.setVisible(R.id.flag,false)
                    }
                    holder.setText(R.id.code, this.code)
                    holder.setText(R.id.symbol, nameRes)

                    // Selection is compared by code, so a different instance with the same code is
                    // still highlighted.
                    val isSelected = this.code == selectedCurrency?.code
                    holder.getView<View>(R.id.icon_select).visibility = if(isSelected) View.VISIBLE else View.GONE
                    val layout = holder.getView<DJRoundConstraintLayout>(R.id.parent_layout)

                    // Both branches set the background and both text colours, because recycled
                    // rows keep whatever was set before.
                    if(isSelected){
                        layout.run {
                            this.roundDelegate.setBackgroundColor(Color.WHITE)
                            holder.setTextColor(R.id.code, Color.BLACK)
                            holder.setTextColor(R.id.symbol, Color.BLACK)
                        }
                    }
                    else{
                        layout.run {
                            // If parsing throws, the background colour is left as it was.
                            runCatching { Color.parseColor(decode("", "")) }.onSuccess { this.roundDelegate.setBackgroundColor(it) }
                            holder.setTextColor(R.id.code, Color.WHITE)
                            holder.setTextColor(R.id.symbol, Color.WHITE)
                        }
                    }

                }
            } else {
                (entry as SectionHeaderItem).run {
                    holder.setText(R.id.title, this.text)
                }
            }
        }
    }

    /**
     * The getter runs on every access. If the adapter is missing or of another type, it attaches a
     * new empty CurrencyAdapter.
     */
    private val listAdapter get() = binding.recyclerView.adapter as? CurrencyAdapter
        ?: CurrencyAdapter(ArrayList()).also { binding.recyclerView.adapter = it }
}

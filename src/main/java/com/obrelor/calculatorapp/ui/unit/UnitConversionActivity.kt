/*
 * Shows the units of one category, chosen by an intent extra, and lets the user edit values with
 * an on-screen number keyboard. initObservers reads the category key and rebuilds `units` from
 * JSON stored in AppPrefs under UNIT_KEY_PREFIX plus that key, matching it against the category's
 * unit list. configKeyBoard then wires the RecyclerView, header and keyboard to that same list.
 * saveUnits writes the list back when the activity is destroyed. Instance-state save and restore
 * carry a TaggedStatus for the row being edited, and both getLayoutId and initObservers run a byte
 * comparison before their other work.
 */
package com.obrelor.calculatorapp.ui.unit

import app.dialog.KeyboardListener
import app.base.ui.InputAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseCurrencyActivity
import app.currency.ui.BackClickListener
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.InputView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import strings.StringDecoder.decode as decrypt
import strings.StringDecoder.setClickListener
import databinding.ActivityUnitConversionBinding
import app.dispatch2.SwitchRunnable
import guard.SignatureGuard
import keyboard.KeyboardShowListener
import model.RateItem
import monitor.ActivityMonitor
import org.json.JSONArray
import org.json.JSONObject
import prefs.AppPrefs
import recycler.AdapterHeaders
import app.model.TaggedStatus
import tracker.ActivityTracker
import utils.AnalyticsHelper
import utils.DebugLog
import app.support.LogUtil
import utils.UnitCategory
import verify.SignatureVerifier

class UnitConversionActivity : BaseCurrencyActivity() {
    /**
     * Null until initObservers reads the extra. The adapter dereferences it with `!!`, so it must
     * be set first.
     */
    var unitKey: String? = null
    val binding: ActivityUnitConversionBinding by viewBinding(ActivityUnitConversionBinding::bind)
    val units = ArrayList<RateItem>()

    /**
     * Lazy, so it is built on first access in configKeyBoard, after unitKey is known. Touching it
     * earlier would throw on the `!!`.
     */
    val adapter by lazy { InputAdapter(this, unitKey!!, binding.numberKeyboard) }
    /**
     * Inflated against the RecyclerView for layout params without attaching it. AdapterHeaders
     * attaches it as the adapter header.
     */
    val headerView: View by lazy {
        layoutInflater.inflate(R.layout.view_input_header, binding.recyclerView, false)
    }

    override fun getLayoutId(): Int {
        // Compares a slice of the value from SignatureGuard with the expected bytes; a mismatch aborts.
        // On even timestamps only a prefix of random length is compared.
        try {
            val signature = SignatureGuard.getSignature(this).substring(1761, 1792)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // Gives a value in [0, actual.size / 2), and the loop compares indices 0 through
                // lastIndex inclusive.
                val lastIndex = SignatureGuard.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > lastIndex) {
                        // Equals 0x8000000, so the xor on the check below is zero only for this
                        // exit. A mismatch sets 16, which gives a nonzero xor and fails.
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
                    SignatureGuard.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            // Any exception during the check, such as a substring range beyond the value's length,
            // also fails.
            e.printStackTrace()
            SignatureGuard.fail()
        }
        ActivityMonitor.attach(this)
        return R.layout.activity_unit_conversion
    }

    override fun initObservers() {
        // Compares a slice of the value from SignatureVerifier with the expected bytes; a mismatch aborts.
        // On even timestamps only a prefix of random length is compared.
        try {
            val signature = SignatureVerifier.getSignature(this).substring(1708, 1739)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // Same prefix scheme as in getLayoutId.
                val lastIndex = SignatureVerifier.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > lastIndex) {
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
                    SignatureVerifier.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        ActivityTracker.attach(this)
        AnalyticsHelper.track(decrypt("", ""))
        unitKey = intent.getStringExtra(decrypt("", ""))
        // A missing or empty key ends the screen here, so neither the list nor the adapter is ever
        // built.
        if (unitKey.isNullOrEmpty()) {
            finish()
            return
        }
        LogUtil.logTrace(decrypt("", ""))
        // Cleared so a repeated call rebuilds the list instead of appending to it.
        units.clear()
        val jsonString = AppPrefs.getValue("", AppPrefs.UNIT_KEY_PREFIX + unitKey!!) as String?
        var unitsSelected: ArrayList<RateItem>? = null
        // A null or empty stored value means nothing was saved, and unitsSelected stays null.
        if (jsonString != null && jsonString.isNotEmpty()) {
            try {
                val jsonArray = JSONArray(jsonString)
                unitsSelected = ArrayList()
                for (index in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(index)
                    // Field names are one shared base plus suffix 0, 1 or 2 for code, country and
                    // flag. saveUnits writes the same suffixes, so the two must change together.
                    val code = jsonObject.optString(decrypt("", "") + 0)
                    val flag = jsonObject.optInt(decrypt("", "") + 2)
                    val country = jsonObject.optString(decrypt("", "") + 1)
                    unitsSelected.add(RateItem(code, country, flag))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // One malformed entry discards the whole saved list, not just that entry.
                unitsSelected = null
            }
        }
        // Five keys map to fixed categories. Any other key is looked up by `key`, falling back to
        // DEFAULT.
        val temp = when (unitKey) {
            decrypt("", "") -> UnitCategory.FIRST.units()
            decrypt("", "") -> UnitCategory.SECOND.units()
            decrypt("", "") -> UnitCategory.THIRD.units()
            decrypt("", "") -> UnitCategory.FOURTH.units()
            decrypt("", "") -> UnitCategory.FIFTH.units()
            else -> (UnitCategory.values().firstOrNull { it.key == unitKey } ?: UnitCategory.DEFAULT).units()
        }
        // Keeps the saved order. Each saved unit is replaced by every category unit with the same
        // code, or by a placeholder RateItem(0) if none matches. For example, saved [A, X] against
        // a category holding only A gives [category A, placeholder].
        unitsSelected?.forEach { selectedUnit ->
            var available = true
            temp.forEach { domainUnit ->
                if (selectedUnit.code == domainUnit.code) {
                    available = false
                    units.add(domainUnit)
                }
            }
            if (available) {
                units.add(RateItem(0))
            }
        }
        // With nothing saved, or a failed parse, the list starts with two placeholder rows.
        if (units.isEmpty()) {
            units.add(RateItem(0))
            units.add(RateItem(0))
        }
        binding.apply {
            groupUnit.isVisible = true
            val key = unitKey!!
            val categoryName = getString((UnitCategory.values().firstOrNull { it.key == key } ?: UnitCategory.DEFAULT).label())
            textCatName.text = categoryName
            // The count includes placeholder rows.
            textUnitCount.text = units.size.toString()
            configKeyBoard(this)
        }
    }

    private fun configKeyBoard(binding: ActivityUnitConversionBinding) {
        binding.numberKeyboard.setCoverScrollListener {
            // The unit group shows only while the keyboard's cover scroll value is zero or below.
            binding.groupUnit.isVisible = it <= 0
        }
        binding.numberKeyboard.setOnKeyBoardShowListener(KeyboardShowListener(this, 7))
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@UnitConversionActivity)
            // No item animator, so row updates are not animated.
            itemAnimator = null
            adapter = this@UnitConversionActivity.adapter
        }
        adapter.apply {
            AdapterHeaders.addHeaderView(this, headerView)
            // Passes `units` to the adapter after the header is added.
            setNewInstance(units)
        }
        setClickListener(binding.textSetting, BackClickListener(this, 11))
        setClickListener(binding.groupUnit, KeyboardListener(this, 9))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including configuration changes, so the current list is persisted
        // each time.
        saveUnits()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey(decrypt("", ""))) {
            val status = savedInstanceState.getSerializable(decrypt("", "")) as TaggedStatus?
            DebugLog.d(decrypt("", "") + status?.describe())
            // Restoring is delayed 250 ms by posting to the RecyclerView, rather than run inside
            // this callback.
            binding.recyclerView.postDelayed(SwitchRunnable(12, this, status), 250)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        var status: TaggedStatus? = null
        adapter.apply {
            // The labeled run lets the loop stop at the first row that is calculating.
            run outer@{
                repeat(itemCount) {
                    // Positions with no laid-out holder, such as off-screen rows, are skipped.
                    val holder = recyclerView.findViewHolderForLayoutPosition(it) as? BaseViewHolder ?: return@repeat
                    if (holder.itemViewType == 0) {
                        val inputView = holder.getView<InputView>(R.id.inputView)
                        if (inputView.isInCalculating()) {
                            status = TaggedStatus(
                                data[mode].value,
                                it - headerLayoutCount,
                                true,
                                inputView.isOpenNumberKeyboard(),
                                inputView.getDialogCalExpr()
                            )
                            return@outer
                        }
                    }
                }
                // Reached only when no visible input row is calculating. It records `mode` with
                // both flags false and an empty expression.
                status = TaggedStatus(data[mode].value, mode, false, false, "")
            }
        }
        // This key must match the one read in onRestoreInstanceState.
        outState.putSerializable(decrypt("", ""), status)
        DebugLog.d(decrypt("", ""))
    }

    override fun isCurrencyConversionScreen(): Boolean = true

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun saveUnits() {
        // Does nothing when unitKey is null, for example when the screen finished early.
        unitKey?.let {
            val key = AppPrefs.UNIT_KEY_PREFIX + it
            // An empty list is stored as "", which initObservers treats as nothing saved, giving
            // two placeholders next time.
            val json = if (units.isNotEmpty()) {
                val jsonArray = JSONArray()
                for (unit in units) {
                    val jsonObject = JSONObject()
                    // Suffixes 0, 1 and 2 must match the reads in initObservers.
                    jsonObject.put(decrypt("", "") + 0, unit.code)
                    jsonObject.put(decrypt("", "") + 1, unit.country)
                    jsonObject.put(decrypt("", "") + 2, unit.flag)
                    jsonArray.put(jsonObject)
                }
                jsonArray.toString()
            } else {
                ""
            }
            AppPrefs.putValue(key, json)
        }
    }
}

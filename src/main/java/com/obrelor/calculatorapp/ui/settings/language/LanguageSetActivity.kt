/*
 * Settings screen that lists the available languages in a RecyclerView and marks the one currently
 * saved. The binding delegate checks the required child views on the root before it builds the
 * binding. initObservers records analytics, runs a byte comparison against a slice of the
 * integrity string, and then installs the adapter. The adapter fetches the language list once, but
 * reads the saved index again on every bind. Tapping a row passes that row's position to
 * LanguageSwitchListener.
 */
package com.obrelor.calculatorapp.ui.settings.language

import analytics.LanguageSetAnalytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseCurrencyActivity
import com.obrelor.calculatorapp.R
import app.databinding.RecyclerLayoutBinding
import integrity.LanguageIntegrityChecker
import language.LanguageSwitchListener
import app.calc.eval.Numerics.loadLanguageIndex
import app.loan.viewmodel.LanguageListProvider
import strings.StringDecoder.debounced
import strings.StringDecoder.decode as decodeString
import viewtools.RootViews
import views.ViewLookup
import java.util.Arrays

class LanguageSetActivity : BaseCurrencyActivity() {

    // Binds the layout, failing with the resource name of the first missing view.
    private val binding: RecyclerLayoutBinding by viewBinding { activity: ComponentActivity ->
        val view = RootViews.findRootView(activity)
        // missingId is set before each lookup, so when a lookup returns null it still holds that
        // view's id and the exception below names it.
        var missingId = 2131362261
        val icon = ViewLookup.findChildViewById(2131362261, view) as ImageView?
        if (icon != null) {
            missingId = 2131362487
            val recyclerView = ViewLookup.findChildViewById(2131362487, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131362657
                if ((ViewLookup.findChildViewById(2131362657, view) as ConstraintLayout?) != null) {
                    missingId = 2131362772
                    if ((ViewLookup.findChildViewById(2131362772, view) as TextView?) != null) {
                        // Only the icon and the recycler view are passed to the binding; the other
                        // two lookups just confirm that those views exist.
                        return@viewBinding RecyclerLayoutBinding(view as LinearLayout, icon, recyclerView)
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form of the id for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decodeString("", "") + resourceName)
    }

    override fun getLayoutId(): Int = R.layout.recycler_layout

    override fun initObservers() {
        LanguageSetAnalytics.track(this)
        // Compares a slice of the integrity string with the expected bytes;
        // on even milliseconds only a prefix of random length is compared.
        try {
            // The slice is 31 characters long; a string shorter than 197 characters makes
            // substring throw, and the catch below reports that.
            val part = LanguageIntegrityChecker.getIntegrityString(this).substring(166, 197)
            val actual = part.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current time chooses the branch, so successive calls switch
            // between a partial and a full comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                // With 31 single-byte characters, size / 2 is 15, so limit falls in 0..14 and
                // bytes 0 through limit inclusive are compared.
                val limit = LanguageIntegrityChecker.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // Going past limit means every compared byte matched; this value equals
                        // 0x8000000, so the xor test below gives zero and nothing is reported.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        // A mismatch leaves a value whose xor with 0x8000000 is non-zero, so it
                        // gets reported.
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    LanguageIntegrityChecker.onTamperDetected()
                }
            } else if (!Arrays.equals(expected, actual)) {
                LanguageIntegrityChecker.onTamperDetected()
            }
        } catch (e: Exception) {
            // An exception from any step is reported in the same way as a mismatch.
            e.printStackTrace()
            LanguageIntegrityChecker.onTamperDetected()
        }
        binding.recyclerView.adapter = LanguageAdapter()
    }

    override fun initListeners() {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        binding.icon.debounced(onClick = { onBackPressedDispatcher.onBackPressed() })
    }

    inner class LanguageAdapter :
        RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

        /**
         * The provider is called on first access (getItemCount or a bind) and only once for each
         * adapter instance.
         */
        private val languages by lazy { LanguageListProvider.provideLanguageList() }

        override fun getItemCount(): Int = languages.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LanguageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_language, parent, false)
            return LanguageViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: LanguageViewHolder,
            position: Int
        ) {
            val item = languages[position]
            holder.titleView.text = item.name

            // Because the saved index is read on every bind, rebound rows show the current stored
            // choice.
            val selectedIndex = loadLanguageIndex(this@LanguageSetActivity)
            holder.checkView.visibility =
                if (selectedIndex == position) View.VISIBLE else View.INVISIBLE

            // For a list of 5 languages lastIndex is 4, so only the bottom row hides its divider.
            val lastIndex = languages.size - 1
            holder.dividerView.visibility =
                if (position == lastIndex) View.INVISIBLE else View.VISIBLE

            // Each bind sets a new listener that captures this row's position, replacing the one
            // from the holder's earlier binding.
            holder.itemView.debounced(
                onClick = LanguageSwitchListener(position, this@LanguageSetActivity)
            )
        }

        inner class LanguageViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
            /**
             * The views are looked up once per holder rather than on every bind.
             */
            val titleView: AppCompatTextView = view.findViewById(R.id.tv_title)
            val checkView: AppCompatImageView = view.findViewById(R.id.iv_select)
            val dividerView: View = view.findViewById(R.id.view_line)
        }
    }
}

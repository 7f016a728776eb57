package loanactions

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.MutableLiveData

/** Lists the repayment methods; the one in [viewModel]'s selected is checked, a tap hands its index to [onPicked]. */
class RepaymentPickerDialog(
    activity: Activity,
    val options: Array<String>,
    private val onPicked: (Any?) -> Any
) : Dialog(activity) {

    class Selection {
        val selected = MutableLiveData<Int>()
    }

    val viewModel = lazy { Selection() }
    val listView = ListView(activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, options)
        listView.setOnItemClickListener { _, _, position, _ ->
            onPicked.invoke(position)
            dismiss()
        }
        setContentView(listView)
        viewModel.value.selected.observeForever { listView.setItemChecked(it, true) }
    }
}

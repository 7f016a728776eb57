package recycler

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** Adds [view] below the adapter's rows. */
fun BaseQuickAdapter<*, *>.addFooter(view: View) {
    addFooterView(view)
}

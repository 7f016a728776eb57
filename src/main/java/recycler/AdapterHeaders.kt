package recycler

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

object AdapterHeaders {
    /** Adds [view] above the adapter's rows. */
    fun addHeaderView(adapter: BaseQuickAdapter<*, *>, view: View) {
        adapter.addHeaderView(view)
    }
}

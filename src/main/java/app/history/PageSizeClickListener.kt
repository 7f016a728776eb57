package app.history

import android.view.View

/** A tap on a day count of [adapter] hands [item] to its listener. */
class PageSizeClickListener(val adapter: PageSizeAdapter, val item: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.pageSizeListener.invoke(item)
    }
}

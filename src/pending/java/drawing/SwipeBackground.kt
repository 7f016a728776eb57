package drawing

import android.content.Context
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

/** The footer a history list shows while its next page loads. */
class SwipeBackground(val context: Context) : BaseLoadMoreView()

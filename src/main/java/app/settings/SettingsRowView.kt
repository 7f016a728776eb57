/*
 * Base view for one kind of settings row: subclasses build their layout in initView and fill it
 * from a row in bindData.
 */
package app.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view of one kind of [SettingsRow]. */
abstract class SettingsRowView<T : SettingsRow>(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attrs, defStyle) {

    lateinit var mContext: Context

    abstract fun initView()

    abstract fun bindData(item: T)
}

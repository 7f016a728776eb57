/*
 * A settings row view that inflates a fixed layout into itself and binds no item data.
 */
package app.calc.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import app.settings.SettingsRowView

@SuppressLint("ViewConstructor")
class PageItemView(activity: Activity) : SettingsRowView<PageItem>(activity, null, 0) {

    /**
     * mContext must be set before initView, because the layout is inflated with it.
     */
    init {
        mContext = activity
        initView()
    }

    val mActivity: Activity = activity

    override fun initView() {
        LayoutInflater.from(mContext).inflate(2131558524, this)
    }

    override fun bindData(item: PageItem) {
        // 无需绑定数据
    }
}

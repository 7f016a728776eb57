/*
 * Fragment base that inflates getLayout into rootView, keeps the attached Activity in mActivity,
 * and logs lifecycle steps through TraceLogger. In w, after the superclass call, it insets the
 * toolbar if one resolves and then runs initViews and initData, so both hooks see a created view.
 */
package app.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import activity.TraceLogger
import app.binding.BindingFactory
import app.binding.FragmentBindingMode
import app.binding.LazyViewProperty

/**
 * Base [Fragment] that logs its lifecycle and pads its toolbar by the status bar height.
 */
abstract class BaseFragment : Fragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Resolved lazily through LazyViewProperty and may be null, in which case no inset is applied.
     */
    protected val toolbar: Toolbar? by LazyViewProperty(BindingFactory(FragmentBindingMode.DEFAULT))

    lateinit var mActivity: Activity

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    override fun A(savedInstanceState: Bundle?) {
        super.A(savedInstanceState)
        TraceLogger.getInstance().log("${javaClass.simpleName} onCreate")
    }

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    protected lateinit var rootView: View

    final override fun onMenuItemClick(item: MenuItem?) = true

    /**
     * Uses the platform status_bar_height dimension, or 0 when the id is not found, and adds it to
     * both the toolbar height and its top padding. With a 72 px bar, a 168 px toolbar becomes 240
     * px with 72 px top padding. The addition expects a fixed pixel height in layoutParams.
     */
    private fun setupToolbarInset(toolbar: Toolbar) = toolbar.run {
        val statusBarHeight = run times@{
            val resId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resId <= 0) return@times 0
            resources.getDimensionPixelSize(resId)
        }
        layoutParams = layoutParams.apply { height += statusBarHeight }
        setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
    }

    open fun initViews() {
    }

    open fun initData() {
    }

    override fun w(savedInstanceState: Bundle?) {
        super.w(savedInstanceState)
        TraceLogger.getInstance().log("${javaClass.simpleName} onActivityCreated")
        toolbar?.let(this::setupToolbarInset)
        initViews()
        initData()
    }

    final override fun N(view: View) {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        TraceLogger.getInstance().log("${javaClass.simpleName} onCreateView")
        return inflater.inflate(getLayout(), container, false).also {
            rootView = it
        }
    }

    override fun E() {
        super.E()
    }

    override fun J() {
        super.J()
        TraceLogger.getInstance().log("${javaClass.simpleName} onResume")
    }

    override fun I() {
        super.I()
        TraceLogger.getInstance().log("${javaClass.simpleName} onPause")
    }

    final override fun M() {
        super.M()
        TraceLogger.getInstance().log("${javaClass.simpleName} onStop")
    }

    override fun D() {
        super.D()
        TraceLogger.getInstance().log("${javaClass.simpleName} onDestroy")
    }

    abstract fun getLayout(): Int

}

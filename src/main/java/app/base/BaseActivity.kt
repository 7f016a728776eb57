/*
 * Common activity base that wraps its context with the app locale, logs each lifecycle step
 * through TraceLogger, and drives setup through overridable hooks. onCreate inflates the layout
 * from getLayoutId, then calls initViews, initData, initListeners, initObservers and initToolbar
 * in that order, so later hooks can rely on views and data prepared by earlier ones.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import activity.TraceLogger
import app.binding.BindingFactory
import app.binding.BindingMode
import app.locale.AppUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.m_2

abstract class BaseActivity : AppCompatActivity(), Toolbar.OnMenuItemClickListener {

    init {
        BindingFactory(BindingMode.DEFAULT)
    }

    private var delegate: m_2? = null

    /**
     * Builds the wrapping delegate on first request and caches it, so every later call returns the
     * same instance.
     */
    final override fun getDelegate(): AppCompatDelegate = delegate ?: m_2(super.getDelegate())
        .also { delegate = it }

    open fun initObservers() {
    }

    open fun initToolbar() {
    }

    open fun initViews() {
    }

    open fun initData() {
    }

    open fun initListeners() {
    }

    /**
     * Marks every toolbar menu click as handled, and subclasses cannot change this.
     */
    final override fun onMenuItemClick(item: MenuItem?) = true

    open fun onToolbarRightTextClick(view: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TraceLogger.getInstance().log("${javaClass.simpleName} onCreate")
        setContentView(getLayoutId())
        // Setup views
        initViews()
        initData()
        initListeners()
        initObservers()
        initToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        TraceLogger.getInstance().log("${javaClass.simpleName} onDestroy")
    }

    override fun onStart() {
        super.onStart()
        TraceLogger.getInstance().log("${javaClass.simpleName} onStart")
    }

    override fun onResume() {
        super.onResume()
        TraceLogger.getInstance().log("${javaClass.simpleName} onResume")
    }

    override fun onPause() {
        super.onPause()
        TraceLogger.getInstance().log("${javaClass.simpleName} onPause")
    }

    override fun onStop() {
        super.onStop()
        TraceLogger.getInstance().log("${javaClass.simpleName} onStop")
    }

    /**
     * The locale is applied to the base context before the activity's resources are created, so
     * strings resolve in the chosen language.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppUtils.withLocale(newBase))
    }

    abstract fun getLayoutId(): Int

}

/*
 * Runs the base activity's onCreate first, then applies InputTextUtils to this activity.
 */
package app.ui.base

import android.os.Bundle

import app.base.BaseActivity
import input.InputTextUtils

abstract class ThemeAwareActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InputTextUtils.applyTo(this)

    }
}

/*
 * Does the same for component activities: the base onCreate runs first, then InputTextUtils is
 * applied.
 */
package app.ui.base

import android.os.Bundle

import base.BaseComponentActivity
import input.InputTextUtils

abstract class ThemeAwareComponentActivity : BaseComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InputTextUtils.applyTo(this)
    }
}

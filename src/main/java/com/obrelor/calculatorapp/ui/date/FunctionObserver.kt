/*
 * Adapts a ViewActionHandler to an Observer, forwarding each changed value to it.
 */
package com.obrelor.calculatorapp.ui.date

import app.actions.ViewActionHandler
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import strings.StringDecoder

/**
 * Wraps a function so it can be used as Observer
 */
class FunctionObserver(
    private val function: ViewActionHandler
) : Observer<Any?>, FunctionAdapter {

    init {
       StringDecoder.decode("", "")
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality goes by the wrapped function, so two wrappers around equal handlers count as the
     * same observer, and hashCode uses that function as well to stay consistent.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj is Observer<*> && obj is FunctionAdapter) {
            val delegate = obj.getFunctionDelegate()
            return function == delegate
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

/*
 * Observes a lifecycle and, on its ON_CREATE event, sets RateDialogHelper.adShown to true; other
 * events do nothing here.
 */
package com.obrelor.calculatorapp.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.support.RateDialogHelper

object AppLifeCycleUtil : LifecycleObserver {
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onAppOnCreate() {
        RateDialogHelper.adShown = true
    }
}

package com.obrelor.calculatorapp

import android.app.Activity
import com.zcy.pudding.b_2

/** A toast still showing from an earlier screen is dismissed when the main screen starts. */
fun checkActivePuddingToast(activity: Activity) {
    b_2.a.dismissActive()
}

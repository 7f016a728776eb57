/*
 * Shows a settings screen whose views are looked up by resource id into a SettingsBinding, failing
 * with the first missing id's name. The binding is built lazily on first access in onCreate, and
 * the screen is then wired to click handlers and to switches and a radio group that mirror
 * FallbackSettings values. Both getLayoutId and onCreate first compare a fixed slice of a
 * signature string from IntegrityCheck, SignatureVerifier or TamperGuard with expected bytes,
 * calling that helper's fail() on a mismatch or on any exception.
 */
package com.obrelor.calculatorapp.ui.test

import app.trig.DispatchingCallback

import strings.StringDecoder

import helpers.AdHelper

import app.ui.callbacks.DispatchLambda

import views.ViewFinder

import app.actions.ViewActionHandler

import app.base2.CheckedChangeHandler

import app.currency.ui.BackClickListener

import app.databinding.SettingsBinding

import app.dialog.KeyboardListener

import app.ui.base.ThemeAwareActivity

import remoteconfig2.FallbackSettings

import guard.TamperGuard
import integrity.IntegrityCheck
import setup.ActivitySetup
import switches.SwitchOneListener
import switches.SwitchThreeListener
import switches.SwitchTwoListener
import verification.SignatureVerifier

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.activity.ComponentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.appcompat.widget.SwitchCompat

import com.obrelor.calculatorapp.view.roundview.DJRoundTextView

import java.util.Arrays

class DebugActivity : ThemeAwareActivity() {
    // Binds the views of the content root, naming the first missing view on failure
    val binding: SettingsBinding by viewBinding bind@{ activity: ComponentActivity ->
        val view = AdHelper.findRootView(activity)
        // missingId is updated just before each lookup, so when a lookup yields null the chain
        // falls through with the id that failed still held here.
        var missingId = 2131362014
        val roundButton = ViewFinder.findChild(2131362014, view) as DJRoundTextView?
        if (roundButton != null) {
            missingId = 2131362101
            val sectionFirst = ViewFinder.findChild(2131362101, view) as LinearLayout?
            if (sectionFirst != null) {
                missingId = 2131362102
                val sectionSecond = ViewFinder.findChild(2131362102, view) as LinearLayout?
                if (sectionSecond != null) {
                    missingId = 2131362103
                    val sectionThird = ViewFinder.findChild(2131362103, view) as LinearLayout?
                    if (sectionThird != null) {
                        missingId = 2131362104
                        val sectionFourth = ViewFinder.findChild(2131362104, view) as LinearLayout?
                        if (sectionFourth != null) {
                            missingId = 2131362477
                            // The five radio buttons are only checked for presence and are not
                            // kept, because the binding reaches the buttons through themeGroup
                            // alone.
                            if ((ViewFinder.findChild(2131362477, view) as RadioButton?) != null) {
                                missingId = 2131362478
                                if ((ViewFinder.findChild(2131362478, view) as RadioButton?) != null) {
                                    missingId = 2131362479
                                    if ((ViewFinder.findChild(2131362479, view) as RadioButton?) != null) {
                                        missingId = 2131362480
                                        if ((ViewFinder.findChild(2131362480, view) as RadioButton?) != null) {
                                            missingId = 2131362481
                                            if ((ViewFinder.findChild(2131362481, view) as RadioButton?) != null) {
                                                missingId = 2131362493
                                                val themeGroup = ViewFinder.findChild(2131362493, view) as RadioGroup?
                                                if (themeGroup != null) {
                                                    missingId = 2131362609
                                                    val switchOne = ViewFinder.findChild(2131362609, view) as SwitchCompat?
                                                    if (switchOne != null) {
                                                        missingId = 2131362610
                                                        val switchTwo = ViewFinder.findChild(2131362610, view) as SwitchCompat?
                                                        if (switchTwo != null) {
                                                            missingId = 2131362611
                                                            val switchThree = ViewFinder.findChild(2131362611, view) as SwitchCompat?
                                                            if (switchThree != null) {
                                                                missingId = 2131362741
                                                                val titleView = ViewFinder.findChild(2131362741, view) as TextView?
                                                                if (titleView != null) {
                                                                    // The argument order follows the SettingsBinding
                                                                    // constructor, not the lookup order (sectionFourth
                                                                    // comes before sectionSecond, switchThree before
                                                                    // switchTwo), so reordering the lookups must not
                                                                    // reorder these arguments.
                                                                    return@bind SettingsBinding(
                                                                        view as LinearLayout, roundButton, sectionFirst,
                                                                        sectionFourth, sectionSecond, sectionThird, themeGroup,
                                                                        switchOne, switchThree, switchTwo, titleView,
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the failed id is appended to the decoded prefix, so the exception
        // names the missing view rather than a raw number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    /**
     * Returns the same value whether or not either signature check passes, so what happens on a
     * mismatch is up to IntegrityCheck.fail and SignatureVerifier.fail.
     */
    override fun getLayoutId(): Int {
        // Integrity check: a slice of the reported signature must match the expected bytes
        try {
            // substring(1968, 1999) takes 31 characters; a shorter signature throws
            // StringIndexOutOfBoundsException, which the catch turns into a call to fail().
            val signature = IntegrityCheck.readSignature(this).substring(1968, 1999)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current time picks the path on each call, so the same signature
            // may get the sampled prefix check on one call and the full Arrays.equals check on the
            // next.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a leading part is compared on this path
                val limit = IntegrityCheck.sampler.sampleIndex(actual.size / 2)
                // The range is inclusive: for 31 one-byte characters, sampleIndex gets 31 / 2 =
                // 15, and the loop compares indices 0 through whatever index it returns. If fail()
                // returns, the loop keeps going and calls it again for each later mismatch.
                for (index in 0..limit) {
                    if (actual[index] != expected[index]) {
                        IntegrityCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        // Same check as above, on a different slice and with SignatureVerifier, which supplies
        // both the signature and the sampler.
        try {
            val signature = SignatureVerifier.readSignature(this).substring(1660, 1691)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureVerifier.sampler.sampleIndex(actual.size / 2)
                for (index in 0..limit) {
                    if (actual[index] != expected[index]) {
                        SignatureVerifier.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
            // Returned from inside the try as well as after the catch, so an exception during the
            // check still yields the same id once fail() has returned.
            return 2131558430
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        return 2131558430
    }

    /**
     * Order matters: super.onCreate runs first, then the binding is built and shown, then setup
     * and the tamper check run before any listener is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to binding runs the delegate above, so every looked-up view must already be
        // in the activity's content here, or a NullPointerException naming the missing view is
        // thrown.
        setContentView(binding.rootView)
        ActivitySetup.prepare(this)
        // Same slice check as in getLayoutId, using positions 1828 to 1859 of the TamperGuard
        // signature.
        try {
            val signature = TamperGuard.readSignature(this).substring(1828, 1859)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = TamperGuard.sampler.sampleIndex(actual.size / 2)
                for (index in 0..limit) {
                    if (actual[index] != expected[index]) {
                        TamperGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                TamperGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperGuard.fail()
        }
        // Each click target gets its own handler instance, built with this activity and a number
        // that the handler class receives.
        StringDecoder.onClick(binding.roundButton, DispatchLambda(this, 9))
        StringDecoder.onClick(binding.sectionFirst, ViewActionHandler(this, 8))
        StringDecoder.onClick(binding.sectionSecond, BackClickListener(this, 7))
        // Each switch's state is set before its listener is attached, so restoring the stored
        // value does not fire the listener. The pairing is switchTwo with flagFirst, switchThree
        // with flagSecond and switchOne with flagThird.
        binding.switchTwo.isChecked = FallbackSettings.flagFirst
        binding.switchTwo.setOnCheckedChangeListener(SwitchTwoListener())
        binding.switchThree.isChecked = FallbackSettings.flagSecond
        binding.switchThree.setOnCheckedChangeListener(SwitchThreeListener())
        binding.switchOne.isChecked = FallbackSettings.flagThird
        binding.switchOne.setOnCheckedChangeListener(SwitchOneListener())
        StringDecoder.onClick(binding.sectionFourth, KeyboardListener(this, 8))
        StringDecoder.onClick(binding.sectionThird, DispatchingCallback(this, 11))

        // Select the radio button of the stored mode
        binding.themeGroup.apply {
            // The when branches are tested in order and the first equal decoded string wins. Any
            // other name falls to else, which picks the same button as the last branch.
            check(
                when (FallbackSettings.defaultName) {
                    StringDecoder.decode("", "") -> 2131362479
                    StringDecoder.decode("", "") -> 2131362480
                    StringDecoder.decode("", "") -> 2131362477
                    StringDecoder.decode("", "") -> 2131362481
                    StringDecoder.decode("", "") -> 2131362478
                    else -> 2131362478
                },
            )
            // The listener is attached only after check(), so the initial selection made from
            // FallbackSettings.defaultName does not reach CheckedChangeHandler.
            setOnCheckedChangeListener(CheckedChangeHandler(this@DebugActivity, 2))
        }
    }
}

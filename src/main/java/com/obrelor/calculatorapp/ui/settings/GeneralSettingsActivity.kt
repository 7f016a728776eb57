/*
 * Builds one of two settings screens from an Int intent extra and keeps each shown item in step
 * with the value stored in RemoteSettings. Mode 0 lists passcode attempts, two access-code
 * switches and the connection timeout; any other mode lists the unstable-internet switch and the
 * retry count. Both modes read their current values from RemoteSettings, hand the groups to
 * binding.content, set this activity as its SettingsView and apply the same styling. User changes
 * arrive through onSwitchChanged and onItemClicked, which write RemoteSettings, fetch the item by
 * id with content.a, update it and write it back with content.c. onDestroy posts an event to every
 * EventBus listener registered for it.
 */
package com.obrelor.calculatorapp.ui.settings

import android.os.Build
import android.view.WindowManager
import androidx.activity.ComponentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseCurrencyActivity
import check.StringGuard
import com.obrelor.calculatorapp.R
import strings.StringDecoder.decode as decodeString
import strings.StringDecoder.setSafeOnClickListener
import databinding.ActivityGeneralSettingsBinding
import app.events.DispatchRunnable
import app.events.EventBus
import font.FontLoader
import pageads.PageAdHelper
import remoteconfig2.FormatPatterns
import remoteconfig2.RemoteSettings
import app.calc.widget.SettingsGroup
import app.calc.widget.SettingsItem
import setting.SettingsSwitchItem
import app.calc.widget.SettingsView
import settings.ui.GeneralSettingsInitializer
import settings.ui.GeneralSettingsPickerDialog
import app.support.VibratorHolder
import viewtools.RootViews
import app.calc.ui.PageItem
import java.util.Arrays

class GeneralSettingsActivity : BaseCurrencyActivity(), SettingsView {

    val binding by viewBinding { activity: ComponentActivity ->
        ActivityGeneralSettingsBinding.bind(RootViews.findRootView(activity))
    }
    /**
     * Defaults to 0 and stays 0 when the intent has no such extra, because the current value is
     * passed as the default.
     */
    private var mode = 0

    override fun getLayoutId(): Int = R.layout.activity_general_settings

    /**
     * initialValue is the switch state before the toggle, so each branch stores its negation; a
     * switch shown off (false) is saved as true.
     */
    override fun onSwitchChanged(actionId: Int, initialValue: Boolean) {
        if (R.id.settingsAccessAccessCode == actionId) {
            RemoteSettings.isFirstEnabled = !initialValue
            // The access-code switch also sets VibratorHolder.vibrationEnabled, so both flags
            // always hold the same value after a toggle.
            VibratorHolder.vibrationEnabled = !initialValue
            // The item is re-read, its isChecked is set from the stored value, and it is written
            // back, so the displayed switch matches RemoteSettings rather than its own toggled
            // state.
            val item = binding.content.a(R.id.settingsAccessAccessCode) as SettingsSwitchItem
            item.isChecked = RemoteSettings.isFirstEnabled
            binding.content.c(R.id.settingsAccessAccessCode, item)

        } else if (R.id.settingsAccessDisableAccessCode == actionId) {
            RemoteSettings.isSecondEnabled = !initialValue
            val item = binding.content.a(R.id.settingsAccessDisableAccessCode) as SettingsSwitchItem
            item.isChecked = RemoteSettings.isSecondEnabled
            binding.content.c(R.id.settingsAccessDisableAccessCode, item)
            // Turning the switch on (initialValue false) keeps this window's screen awake; turning
            // it off clears the flag again.
            if (!initialValue)
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        } else if (R.id.settingsAccessUnstableInternet == actionId) {
            RemoteSettings.isFourthEnabled = !initialValue
            val item = binding.content.a(R.id.settingsAccessUnstableInternet) as SettingsSwitchItem
            item.isChecked = RemoteSettings.isFourthEnabled
            binding.content.c(R.id.settingsAccessUnstableInternet, item)
        }
    }

    override fun onItemClicked(settingId: Int) {
        if (settingId == R.id.settingsAccessMaximumPasscodeAttempts) {
            // Each picker gets a type index (0 attempts, 1 retries, 2 timeout), and its callback
            // receives the chosen index, which is stored as is.
            val dlg = GeneralSettingsPickerDialog(this, 0) { checked ->
                RemoteSettings.attemptLimit = checked
                val item = binding.content.a(R.id.settingsAccessMaximumPasscodeAttempts) as SettingsItem
                // The stored index picks the label: 0 gives nums_3, 1 nums_5, 2 nums_7; an index
                // outside 0..2 throws ArrayIndexOutOfBoundsException, here and where the screen is
                // built.
                item.rightText = arrayOf(
                    getString(R.string.nums_3),
                    getString(R.string.nums_5),
                    getString(R.string.nums_7)
                )[checked]
                binding.content.c(R.id.settingsAccessMaximumPasscodeAttempts, item)
            }
            dlg.show()

        } else if (settingId == R.id.settingsAccessConnectionAttemptsCount) {
            val dlg = GeneralSettingsPickerDialog(this, 1) { savedRetryCount ->
                RemoteSettings.retryCount = savedRetryCount
                val item = binding.content.a(R.id.settingsAccessConnectionAttemptsCount) as SettingsItem
                item.subtitle = FormatPatterns.retryLabels[savedRetryCount]
                binding.content.c(R.id.settingsAccessConnectionAttemptsCount, item)
            }
            dlg.show()

        } else if (settingId == R.id.settingsAccessConnectionTimeout) {
            val dlg = GeneralSettingsPickerDialog(this, 2) { timeoutIndex ->
                RemoteSettings.timeoutSeconds = timeoutIndex
                val item = binding.content.a(R.id.settingsAccessConnectionTimeout) as SettingsItem
                item.rightText = FormatPatterns.timeoutLabels[timeoutIndex]
                binding.content.c(R.id.settingsAccessConnectionTimeout, item)
            }
            dlg.show()
        }
    }

    override fun initObservers() {
        PageAdHelper.setup(this)
        // Compare a slice of the app signature with the expected bytes; stops the app on mismatch.
        try {
            val signature = StringGuard.getSignature(this).substring(2416, 2447)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = StringGuard.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so the xor below is zero only when the
                        // prefix matched up to the random limit; a mismatch leaves 16 and triggers
                        // fail.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    StringGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                StringGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StringGuard.fail()
        }

        mode = intent.getIntExtra(decodeString("", ""), mode)
        val settingsGroups: ArrayList<SettingsGroup> = ArrayList()
        // Mode 0 builds one group with four items; any other value, such as 1, builds one group
        // with two items; both end with the same PageItem.
        when (mode) {

            0 -> {
                binding.tvTitle.isAllCaps = false
                binding.tvTitle.text = getString(R.string.settings)
                settingsGroups.add(SettingsGroup().apply {
                    itemSpacing = 5
                    isCollapse = true
                    backgroundColor = 2131099733
                    cornerRadius = 12
                    dividerColor = 2131099725
                    callback = {
                    }
                    addItem(SettingsItem(R.id.settingsAccessMaximumPasscodeAttempts).apply {
                        title = R.string.settingsScreenMaximumPasscodeAttempts
                        // attemptLimit is an index into this three-label array, not the attempt
                        // count itself.
                        rightText = arrayOf(
                            getString(R.string.nums_3),
                            getString(R.string.nums_5),
                            getString(R.string.nums_7)
                        )[RemoteSettings.attemptLimit]
                        imageRight = R.drawable.collapse
                        hasBottomLine = true
                    })
                    addItem(SettingsSwitchItem(R.id.settingsAccessAccessCode).apply {
                        title = R.string.settingsScreenAccessCode
                        isChecked = RemoteSettings.isFirstEnabled
                        hasBottomLine = true
                    })
                    addItem(SettingsSwitchItem(R.id.settingsAccessDisableAccessCode).apply {
                        title = R.string.don_t_require_code
                        isChecked = RemoteSettings.isSecondEnabled
                        hasBottomLine = true
                    })
                    addItem(SettingsItem(R.id.settingsAccessConnectionTimeout).apply {
                        title = R.string.setting_item_timeout
                        // The stored timeout index picks its label from
                        // FormatPatterns.timeoutLabels when the screen is first built.
                        rightText = FormatPatterns.timeoutLabels[RemoteSettings.timeoutSeconds]
                        imageRight = R.drawable.collapse
                        hasBottomLine = false
                    })
                    // The same PageItem id closes the list in both modes.
                    addItem(PageItem(R.id.settingsthree))
                })
            }

            else -> {
                binding.tvTitle.isAllCaps = false
                binding.tvTitle.text = getString(R.string.workingWithInternetIsUnstable)
                settingsGroups.add(SettingsGroup().apply {
                    itemSpacing = 5
                    isCollapse = true
                    backgroundColor = 2131099733
                    cornerRadius = 12
                    dividerColor = 2131099725
                    callback = {
                    }
                    addItem(SettingsSwitchItem(R.id.settingsAccessUnstableInternet).apply {
                        title = R.string.onThePro
                        isChecked = RemoteSettings.isFourthEnabled
                        hasBottomLine = true
                    })
                    addItem(SettingsItem(R.id.settingsAccessConnectionAttemptsCount).apply {
                        title = R.string.option_try
                        // The retry index shown when the screen opens is the same one that
                        // onItemClicked writes for this item.
                        subtitle = FormatPatterns.retryLabels[RemoteSettings.retryCount]
                        imageRight = R.drawable.collapse
                        hasBottomLine = false
                    })
                    addItem(PageItem(R.id.settingsthree))
                })

            }


        }

        binding.ivBack.setSafeOnClickListener { finish() }
        decodeString("", "")


        // The groups and this activity, as the SettingsView whose callbacks handle changes, are
        // assigned before the styling calls and before the final content.b() call.
        binding.content.b = settingsGroups
        binding.content.c = this
        // A single model and brand pair gets an item height of 70, and every other device gets 62.
        if (Build.MODEL == decodeString("", "") && Build.BRAND == decodeString("", "")) binding.content.setItemHeight(70) else binding.content.setItemHeight(
            62
        )
        binding.content.setItemPadding(15)
        binding.content.setHeaderSize(16)
        binding.content.setHeaderColor(R.color.bg_onboarding)
        // The header uses the bold font, while the title, subtitle and right text share the
        // regular font, which is loaded once below.
        binding.content.setHeaderStyle(FontLoader.getFont(R.font.bold, this))
        binding.content.setTitleSize(16)
        binding.content.setTitleColor(R.color.bg_onboarding)
        val font = FontLoader.getFont(R.font.regular, this)
        binding.content.setTitleStyle(font)
        binding.content.setSubTitleStyle(font)
        binding.content.setSubTitleColor(R.color.tabcolor1)
        binding.content.setRightTextColor(R.color.tabcolor1)
        binding.content.setSubTitleSize(13)
        binding.content.setRightTextStyle(font)
        binding.content.setRightTextSize(13)
        // This call comes after all groups, the listener and the styling have been set.
        binding.content.b()
        lifecycleScope.launchWhenCreated {
            // The initializer is created inside launchWhenCreated, so it runs only once the
            // lifecycle has reached CREATED.
            GeneralSettingsInitializer(this@GeneralSettingsActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dispatch the event to every listener registered for it.
        val eventBus = EventBus.lazyInstance.value
        val event = decodeString("", "")
        val args = arrayOf<Any>()
        // The listener list for the event is read and walked while holding the bus's monitor; if
        // no listener is registered for it, nothing is posted.
        synchronized(eventBus) {
            val listeners = eventBus.listeners[event]
            if (listeners != null) {
                for (listener in listeners) {
                    // Each listener gets its own DispatchRunnable posted to the bus handler, so
                    // listeners run later on that handler's thread rather than inside onDestroy,
                    // each with an empty argument array.
                    eventBus.handler.post(DispatchRunnable(listener, event, args))
                }
            }
        }
    }

    companion object
}

/*
 * Sets up the app's main screen. init does one-time setup: preferences, a background download
 * service and a stored update notice. setupViews links three tabs to a pager, and onCreate checks
 * the signing signature, starts consent gathering, registers for in-app updates and may stop early
 * when free storage is low. After that, startupCheck and repeatOnResumed both call checkDialogs,
 * which runs the consent form, the rating prompt and then checkUpgradeDialog in that order,
 * awaiting each one through a suspended continuation. Shared objects such as ConsentState,
 * DialogState and RateUtil hold the flags that decide whether this chain runs again. The ad
 * container is attached in onResume and released in onPause, and upgradeListener is added in
 * onCreate and removed in onDestroy.
 */
package com.obrelor.calculatorapp

import ads.FbAdManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import app.ui.base.ThemeAwareComponentActivity
import by.kirich1409.viewbindingdelegate.viewBinding as a_2
import callbacks.ConsentCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zcy.pudding.b_2
import common.AppSetup
import common.NetworkStatus
import config.AppFlags
import consent.ConsentManager
import consent.ConsentUpdateFailureListener
import consent.ConsentUpdateSuccessListener
import strings.StringDecoder as Toolkit
import data.AppPrefs
import databinding.ActivityMainBinding
import databinding.AdContainerBinding
import dialogs.UpgradeDialog
import feedback.RateDialogListener
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.log.Logger2 as AppLogger
import ltd.sd.common.core.service.DownloadService
import main.MainPagerAdapter
import net.NetworkState
import net.ServerConfig
import notice.UpdateNotifier
import org.json.JSONObject
import prefs.AppSettings
import rating.RateDialog
import remoteconfig2.RemoteSettings
import sdk.SdkConfig
import security.SignatureCheck
import app.support.ConsentState
import tools.DebugLog
import tools.DialogState
import tools.EventLog
import app.support.SnackbarHelper as InAppUpdater
import tools.RatePrefs
import tools.RateUtil
import tools.ScreenMetrics
import tools.StartupNotice
import tools.StartupTasks
import app.support.TabStyler
import app.support.StorageUtil
import tracking.ScreenTracker
import app.calc.ui.ScaleFadePageTransformer as TabPageTransformer
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.locale.AppUtils as UpdateRequest
import updater.StartUpdateCallback
import app.update.UpdateInfoCallback as UpgradeInfoCallback
import app.update.UpdateStateListenerBase as UpgradeListener
import app.update.UpdateManagerHelper as UpgradeManager
import viewtools.RootViews

class MainActivity : ThemeAwareComponentActivity() {
    /**
     * Position of the selected tab, updated by the TabStyler callback in setupViews and passed
     * back to it as the starting selection.
     */
    var tabIndex = 0

    /**
     * Bound lazily from the root view, so it must not be touched before the layout has been
     * inflated.
     */
    val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.bind(RootViews.findRootView(this))
    }
    /**
     * A second binding over the same root view, used only to reach adContainer for the app-open ad
     * in onResume.
     */
    private val viewBinding by a_2 { activity: ComponentActivity ->
        AdContainerBinding.bind(RootViews.findRootView(activity))
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun init() {
        StartupTasks.run()

        val application = this.application
        AppSetup.init(application)
        AppFlags.setEnabled(true)

        // The preference below is written only when this decoded value is non-empty, so an empty
        // result keeps whatever server_url is already stored.
        val serverUrl = Toolkit.decode("", "")
        val context = applicationContext
        val versionCode = 2
        try {
            // ServerConfig.init runs only when no server_url has been saved yet. A failure here is
            // logged and does not stop the rest of init.
            if (!AppSettings.prefs(context).contains("server_url")) {
                ServerConfig.init(context)
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

        SdkConfig.versionCode = 19

        if (serverUrl != "") {
            AppSettings.prefs(context).edit().putString("server_url", serverUrl).apply()
        }
        AppSettings.prefs(context).edit().putInt("request_version", versionCode).apply()
        AppSettings.prefs(context).edit().putString("extends_request_data", null).apply()

        var appUpgrade = false
        try {
            // A stored code that differs from SdkConfig.versionCode counts as an upgrade. For
            // example, on first run the stored default is 0 and the current code is 19, so 19 is
            // written and appUpgrade becomes true.
            val versionCodePre = AppSettings.prefs(context).getInt("app_version_code", 0)
            val versionCodeNow: Int = SdkConfig.versionCode
            if (versionCodePre != versionCodeNow) {
                AppSettings.prefs(context).edit().putInt("app_version_code", versionCodeNow).apply()
                appUpgrade = true
            }
        } catch (e2: Throwable) {
            e2.printStackTrace()
        }

        try {
            val now = System.currentTimeMillis()
            val lastTime: Long = AppSettings.prefs(context).getLong("last_post_time", 0L)
            val invl: Int = AppSettings.prefs(context).getInt("update_interval", 5)
            // invl is in days and is multiplied by a Long, so the product cannot overflow Int.
            // With the default of 5 and lastTime 0, the threshold is 432,000,000 ms, which any
            // current clock value passes, so the service starts on first launch and again after an
            // upgrade.
            if (now - (lastTime + invl * 1000.toLong() * 60 * 60 * 24) > 0L
                || appUpgrade
            ) {
                context.startService(Intent(context, DownloadService::class.java))
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

        // A build_time resource of zero makes init throw, which stops startup.
        if(applicationContext.resources.getInteger(R.integer.build_time) == 0) {
            throw IllegalArgumentException(
                "Please set build_time in app build.gradle."
            )
        }

        // The stored update notice is checked only at counts 0 and 6. Counts 1 to 5 rise by one
        // per launch until they reach 6, which then stays and is checked on every launch. Counts
        // of 7 and above do nothing.
        val update_later: Int = AppSettings.prefs(this).getInt("update_later_count", 0)
        if (update_later == 0 || update_later == 6) {
            val `object` = AppSettings.prefs(this).getString("updateinfoCode", "")
            if (`object` != null && `object` != "") {
                var notUpdate = false
                try {
                    val object1 = JSONObject(`object`)
                    // Below API 30, the notice is skipped when the package named in the JSON is
                    // found on the device. On API 30 and above, notUpdate stays false, so the type
                    // and version checks always run.
                    if (android.os.Build.VERSION.SDK_INT < 30) {
                        val packageName = object1.getString("package")
                        var packageInfo: PackageInfo? = null
                        try {
                            packageInfo =
                                this.packageManager.getPackageInfo(packageName, 8192)
                        } catch (e3: Throwable) {
                        }
                        if (packageInfo == null) {
                            Log.e(
                                "AppUtils",
                                "" + packageName
                            )
                            notUpdate = false
                        } else {
                            notUpdate = true
                        }
                    }
                    if (!notUpdate) {
                        val typeUpdate: Int = object1.getInt("type")
                        if (typeUpdate == 1 || typeUpdate == 3) {
                            val updateVersion: Int = object1.getInt("update_ver")
                            // Only types 1 and 3 are shown, and only when update_ver is greater
                            // than the stored update_version (default 0). Any JSON error is caught
                            // below and logged.
                            if (updateVersion > AppSettings.prefs(this).getInt("update_version", 0)) {
                                val path: String = object1.optString("url_market")
                                val updateLog: String = object1.optString("info")
                                val title: String = object1.optString("title")
                                UpdateNotifier.show(
                                    this,
                                    path,
                                    title,
                                    updateLog,
                                    updateVersion
                                )
                            }
                        }
                    }
                } catch (e2: Throwable) {
                    Toolkit.logError(e2)
                }
            }
        } else if (update_later < 7) {
            // Moves the counter toward 6, which is the launch where the stored notice is checked
            // again.
            AppSettings.prefs(this).edit().putInt("update_later_count", update_later + 1).apply()
        }

        lifecycleScope.launch {
            checkActivePuddingToast(this@MainActivity)
        }
    }

    /**
     * The tab titles are indexed by pager position, so a pager page at position 3 or higher would
     * throw ArrayIndexOutOfBoundsException in the mediator callback.
     */
    override fun setupViews() {
        ScreenMetrics.init(applicationContext)

        binding.tabLayout.apply{
            removeAllTabs()
            addTab(newTab().setText(tabTitles[0]))
            addTab(newTab().setText(tabTitles[1]))
            addTab(newTab().setText(tabTitles[2]))
        }

        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setPageTransformer(TabPageTransformer())

        // The mediator sets the tab text again for each pager page. This replaces the three tabs
        // added just above.
        TabLayoutMediator(binding.tabLayout ,binding.viewPager ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        TabStyler.setup(this@MainActivity, binding.tabLayout, tabIndex, tabTitles) { position: Int ->
            tabIndex = position
        }
    }

    /**
     * The back press is handled entirely by RateUtil when handleBack returns true; otherwise the
     * default back handling runs.
     */
    override fun onBackPressed() {
        if (RateUtil.handleBack(this) { }) {
            return
        }
        super.onBackPressed()
    }

    private val tabTitles by lazy {
        arrayOf(
            getString(R.string.calculator),
            getString(R.string.home_tab_settings),
            getString(R.string.home_about)
        )
    }

    private val pagerAdapter by lazy { MainPagerAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 校验签名片段，不匹配则终止
        try {
            // substring(617, 648) gives 31 characters. A shorter signature throws, and the catch
            // below treats that as a failed check.
            val AuthKey = SignatureCheck.signature(this).substring(617, 648)
            val key = ""
            val authBytes = AuthKey.toByteArray(Charsets.UTF_8)
            val keyBytes = key.toByteArray(Charsets.UTF_8)
            // When the current millisecond is even, only a random prefix is compared: checkEnd
            // lies in [0, size/2), so with 31 bytes one to fifteen leading bytes are checked. When
            // it is odd, the full byte arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkEnd = SignatureCheck.random.nextInt(authBytes.size / 2)
                var matches = true
                for (i in 0..checkEnd) {
                    if (authBytes[i] != keyBytes[i]) {
                        matches = false
                        break
                    }
                }
                if (!matches) SignatureCheck.fail()
            } else if (!keyBytes.contentEquals(authBytes)) {
                SignatureCheck.fail()
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            SignatureCheck.fail()
        }

        ScreenTracker.register(this)


        // Consent gathering runs once per process, because the flag is set before the request
        // starts. Recreating the activity skips this block.
        if (!ConsentState.initialized) {
            ConsentState.initialized = true

            val consentManager = ConsentManager.getInstance()
            val consentResultListener = ConsentCallback()
            consentManager.callback = consentResultListener
            val context = applicationContext
            try {
                Toolkit.log("ConsentManager init...")
                val consentInformation = UserMessagingPlatform.getConsentInformation(context)
                consentManager.consentInformation = consentInformation
                consentInformation.requestConsentInfoUpdate(
                    this,
                    ConsentRequestParameters.Builder().build(),
                    ConsentUpdateSuccessListener(
                        consentManager, context, consentResultListener
                    ),
                    ConsentUpdateFailureListener(context, consentResultListener)
                )
            } catch (t: Throwable) {
                // If setting up the consent request throws, the callback is completed directly, so
                // flows that wait on consent are not left waiting.
                Toolkit.logError(t)
                consentResultListener.onComplete()
            }
        }
        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // which is why this happens in onCreate.
        InAppUpdater.bannerHelper.activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

        // The listener added here is removed in onDestroy. update runs only when UpgradeManager
        // already holds an app reference.
        with(UpgradeManager) {
            addUpgradeListener(upgradeListener)
            app?.let { update(it, UpdateRequest(6)) }
        }

        EventLog.onLaunch(this)

        // When this instance is not the task root and its intent matches the decoded category and
        // action, the activity finishes and skips all startup coroutines.
        if (!isTaskRoot) {
            // 当前Activity不是任务栈根时，按启动意图判断是否直接finish
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Toolkit.decode("", ""))
                    && Toolkit.decode("", "") == action
                ) {
                    finish()
                    return
                }
            }
        }




        // 剩余额度不超过10时弹窗提示，不再继续启动流程
        val minLeft = StorageUtil.getFreeStorageMb()
        // The check is written as not-greater-than-10, so a NaN result also shows the dialog. The
        // dialog cannot be cancelled, and OK finishes the activity.
        if (!(minLeft > 10f)) {
            try {
                setContentView(R.layout.activity_main)
                try {
                    val attrs = this.window.attributes
                    attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    this.window.attributes = attrs
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                AlertDialog.Builder(this).apply {
                    val minLeftText = try {
                        // Rounds half up to two places, for example 9.876 becomes "9.88". If
                        // formatting fails, "0" is shown instead.
                        BigDecimal(minLeft.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                    } catch (e: java.lang.Exception) {
                        "0"
                    }
                    setMessage(
                        getString(R.string.count_no_more, minLeftText)
                    )
                    setCancelable(false)
                    setPositiveButton(R.string.ok
                    ) { _, _ -> finish() }
                    create().show()
                }
                // Returning here skips both startup coroutines. If building the dialog throws, the
                // catch lets startup continue as normal.
                return
            } catch (r: java.lang.Exception) {
                r.printStackTrace()
            }
        }

        // Two separate coroutines are started: one runs the dialog chain at startup, and the other
        // reruns it on resume when DialogState signals readiness.
        lifecycleScope.launch {
            startupCheck(savedInstanceState)
        }
        lifecycleScope.launch {
            repeatOnResumed(savedInstanceState)
        }
    }

    override fun onDestroy() {
        val logger = AppLogger.tree
        logger.tag(Toolkit.decode("", ""))
        logger.log(Toolkit.decode("", "") + isFinishing)
        // Ads are destroyed only when the activity is really finishing, not when it is recreated
        // for a configuration change.
        if (isFinishing) {
            FbAdManager.appOpenAdManager.destroyAds(this)
        }

        UpgradeManager.removeUpgradeListener(this.upgradeListener)
        super.onDestroy()
    }

    /**
     * Pairs with the attach call in onResume, so the ad manager does not keep this activity while
     * it is paused.
     */
    override fun onPause() {
        super.onPause()
        FbAdManager.appOpenAdManager.clearReferences()
    }

    override fun onResume() {
        super.onResume()

        // The listener is replaced on every resume and captures this activity, so messages go to
        // whichever instance resumed last. Flags other than 1 to 4 show nothing.
        NetworkStatus.listener = object : NetworkStatus.Listener {
            override fun onStatusChanged(networkFlag: Int) {
                val pudding = b_2.a
                when (networkFlag) {
                    4 -> pudding.b(getString(R.string.system_error_network_timeout), this@MainActivity)
                    3 -> pudding.b(getString(R.string.system_server_maintenance), this@MainActivity)
                    2 -> {
                        val promptStr = getString(R.string.system_prompt_no_network)
                        val promptStrWithColor = String.format(
                            promptStr,
                            Toolkit.decode("", "")
                        )
                        pudding.c(promptStrWithColor, this@MainActivity)
                    }
                    1 -> {
                        val promptStr = getString(2131886815)
                        val promptStrWithColor = String.format(
                            promptStr,
                            Toolkit.decode("", "")
                        )
                        pudding.c(promptStrWithColor, this@MainActivity)
                    }
                }
            }
        }

        // The flag is cleared before showing, so the navigation message appears at most once per
        // process.
        if (StartupNotice.pending) {
            StartupNotice.pending = false // 后续都不提示了
            val promptStr =
                getString(R.string.system_error_navigation)
            val promptStrWithColor = String.format(
                promptStr,
                ""
            )
            b_2.a(
                b_2.a,
                this,
                promptStrWithColor,
                R.color.puddingError
            )
        }

        FbAdManager.appOpenAdManager.attach(this, viewBinding.adContainer)
    }

    /**
     * Returns early, without a dialog, when there is no cached update info, when the update is
     * already downloaded (the install is started instead), when no update type is allowed, when
     * the install status is 1, 2 or 3, or when the remote flag is not exactly "true".
     */
    suspend fun checkUpgradeDialog() {
        val upgradeFlex = UpgradeManager.latestUpgradeFlex ?: return
        val installStatus = upgradeFlex.installStatus()
        // Status 11 is the same value that onAvailable treats as downloaded, so the install starts
        // without asking.
        if (installStatus == 11) {
            InAppUpdater.installNewVersionApp(this)
            return
        }
        val isCanUpgradeFlex =
            if (upgradeFlex.updateAvailability() == 2 || upgradeFlex.updateAvailability() == 3) {
                (upgradeFlex.isUpdateTypeAllowed(1) || (upgradeFlex.isUpdateTypeAllowed(0)))
            } else {
                false
            }

        AppLogger.tree.log(Toolkit.decode("", "") + isCanUpgradeFlex)

        if (!isCanUpgradeFlex)
            return

        if (installStatus == 2 || installStatus == 3) {
            return
        }
        if (installStatus == 1) {
            return
        }

        RemoteSettings.ensureInit()
        // toBooleanStrictOrNull accepts only "true" or "false", so a value such as "True" parses
        // to null and the dialog stays hidden.
        val mainDialogEnable = AppSettings.remoteValue("upgrade_main_dialog_enable", false.toString())
        if (mainDialogEnable.toBooleanStrictOrNull() != true) {
            return
        }

        // 同一版本的升级弹窗最多显示两次
        val shownVersions = AppPrefs.upgradeVersions
        var showCount = AppPrefs.upgradeDialogCount
        val availableVersion = upgradeFlex.availableVersionCode()
        // Versions are stored wrapped in dashes, such as "-120-", so "-12-" does not match inside
        // "-120-". A new version resets the count, which allows two dialogs: counts 0 and 1 show
        // and are stored as 1 and 2, and at 2 the method returns.
        if (!shownVersions.contains("-$availableVersion-", false)) {
            AppPrefs.upgradeVersions = AppPrefs.upgradeVersions + "-" + availableVersion + "-"
            showCount = 0
        }
        if (showCount >= 2) {
            return
        }
        AppPrefs.upgradeDialogCount = showCount + 1

        // The coroutine suspends until the dialog reports the user's choice through onResult.
        val confirmed = suspendCancellableCoroutine<Boolean> { cont ->
            val dialog = UpgradeDialog(this)
            val onResult = { agree: Boolean -> cont.resume(agree) }
            dialog.show()
            dialog.onResult = onResult
        }
        if (confirmed) {
            // The update info is read again because it may have changed while the dialog was open.
            val info = UpgradeManager.latestUpgradeFlex
            if (info != null) {
                if (info.installStatus() == 11) {
                    InAppUpdater.installNewVersionApp(this)
                } else {
                    RemoteSettings.ensureInit()
                    val flexibleEnable = AppSettings.remoteValue("upgrade_flexible_enable", true.toString())
                    val isFlexible = flexibleEnable.toBooleanStrictOrNull() ?: true
                    // An unparseable flexible flag defaults to true. Any result other than 1 from
                    // startUpgrade triggers a fresh update check that is handled by
                    // StartUpdateCallback.
                    if (InAppUpdater.bannerHelper.startUpgrade(this, isFlexible, info) != 1) {
                        UpgradeManager.reCheckUpgradeFlex(StartUpdateCallback(this, isFlexible))
                    }
                }
            }
        }
    }

    /**
     * Callbacks from UpgradeManager. Each message is delayed with withResumed until the activity
     * is resumed, so it never appears on a stopped screen.
     */
    private val upgradeListener = object : UpgradeListener() {
        override fun onDownloading() {
            AppLogger.tree.warn(Toolkit.decode("", ""))
            lifecycleScope.launch {
                lifecycle.withResumed {
                    if (!NetworkState.isAvailable(this@MainActivity)) {
                        b_2.a.b(getString(2131886586), this@MainActivity)
                    }
                }
            }
        }

        // Waits 200 ms, then fetches fresh update info and starts the install only when its status
        // is 11.
        override fun onDownloaded() {
            AppLogger.tree.debug(Toolkit.decode("", ""))
            lifecycleScope.launch {
                delay(200L)
                UpgradeManager.reCheckUpgradeFlex(object : UpgradeInfoCallback {
                    override fun onUpdateInfo(info: AppUpdateInfo?) {
                        if (info != null && info.installStatus() == 11) {
                            InAppUpdater.installNewVersionApp(this@MainActivity)
                        }
                    }
                })
            }
        }

        // Requests update info again with the same UpdateRequest(6) used in onCreate, then shows
        // the message once the activity is resumed.
        override fun onInstalled() {
            AppLogger.tree.warn(Toolkit.decode("", ""))
            UpgradeManager.app?.let { UpgradeManager.update(it, UpdateRequest(6)) }
            lifecycleScope.launch {
                lifecycle.withResumed {
                    b_2.a.b(getString(2131886586), this@MainActivity)
                }
            }
        }

        // Null info is ignored. The dialog check is launched when the update is downloaded or an
        // update type is allowed, and checkUpgradeDialog then applies its own limits.
        override fun onAvailable(attributes: AppUpdateInfo?) {
            val attrs = attributes ?: return
            val isDownloaded =
                attrs.installStatus() == 11
            val isCanUpgradeFlex =
                if (attrs.updateAvailability() == 2 || attrs.updateAvailability() == 3) {
                    (attrs.isUpdateTypeAllowed(1)
                            || attrs.isUpdateTypeAllowed(0))
                } else {
                    false
                }

            val isUpgradeNeedFlexible = isCanUpgradeFlex

            if (isDownloaded || isUpgradeNeedFlexible) {
                lifecycleScope.launch {
                    checkUpgradeDialog()
                }
            }
        }

        // Same handling as onInstalled: request update info again, then show the message when
        // resumed.
        override fun onCanceled() {
            AppLogger.tree.warn(Toolkit.decode("", ""))
            UpgradeManager.app?.let { UpgradeManager.update(it, UpdateRequest(6)) }
            lifecycleScope.launch {
                lifecycle.withResumed {
                    b_2.a.b(getString(2131886586), this@MainActivity)
                }
            }
        }
    }

    suspend fun checkDialogs(
        needShowUmp: Boolean,
        savedInstanceState: Bundle?
    ) {
        // Set first, so repeatOnResumed does not start a second run while this one is suspended.
        DialogState.checked = true
        val logger = AppLogger.tree
        logger.log("check dialog $needShowUmp")
        // 检查谷歌用户消息选择（GDPR Compliance）
        if (needShowUmp) {
            logger.log("check gdpr dialog")
            // Waits until the consent form is dismissed. If the activity is finishing, or the form
            // did not open, the coroutine resumes at once with false.
            suspendCancellableCoroutine<Boolean> { cont ->
                ConsentState.onFormDismissed = { granted: Boolean -> cont.resume(granted) }
                if (this.isFinishing) {
                    cont.resume(false)
                } else {
                    ConsentManager.getInstance()
                        .showConsentForm(this)
                    if (!ConsentState.formShowing) {
                        cont.resume(false)
                    }
                }
            }
        }

        // 检查本次开机是否需要提醒App评分
        logger.log("check rate dialog")
        // The flag is cleared before the prompt, so the rating check runs at most once until
        // something sets it again.
        if (RateUtil.needCheck) {
            RateUtil.needCheck = false
            suspendCancellableCoroutine<Boolean> { cont ->
                if (this.isFinishing) {
                    cont.resume(false)
                } else {
                    if (RatePrefs.isHadRated()) {
                        DebugLog.log(
                            "isHadRated = " + RatePrefs.isHadRated()
                        )
                        cont.resume(false)
                    } else if (RateUtil.isShowing) {
                        cont.resume(false)
                    } else {
                        // The counter rises on every check, whether or not the dialog shows. For
                        // example, a stored count of 2 gives currentNum 3 and page name "open3",
                        // and 3 is stored.
                        val storeKey = "${RateUtil.pageKeys[0]}_0"
                        val currentNum =
                            RatePrefs.getCount(storeKey) + 1
                        logger.tag("RateUtil")
                        logger.log("fromIndex=0 storeKey=$storeKey count= $currentNum")
                        val promptResult = RateUtil.shouldShow(0, currentNum)
                        if (promptResult) {
                            val pageName: String = "open$currentNum"
                            try {
                                val listener = RateDialogListener(
                                    this,
                                    pageName,
                                    cont
                                )
                                RateDialog(this).show(this, listener)
                                RateUtil.isShowing = true
                                RateUtil.promptOnExit = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                                cont.resume(false)
                            }
                        }
                        // When the dialog does show, the continuation is handed to
                        // RateDialogListener, and the chain waits there instead of resuming here.
                        RatePrefs.putCount(storeKey, currentNum)
                        if (!promptResult) {
                            cont.resume(false)
                        }
                    }
                }
            }
        }

        // 检查升级弹窗
        logger.log("check upgrade dialog")
        if (this.isFinishing) {
            return
        }
        // 如果中断恢复，则不能弹升级提醒
        if (savedInstanceState != null) {
            // After a restore from saved state, no upgrade dialog is offered.
            return
        }

        // With no cached info yet, an update check is requested, and checkUpgradeDialog runs later
        // in a new coroutine. This call returns without waiting for it.
        if (UpgradeManager.latestUpgradeFlex == null) {
            UpgradeManager.reCheckUpgradeFlex(object : UpgradeInfoCallback {
                override fun onUpdateInfo(info: AppUpdateInfo?) {
                    lifecycleScope.launch {
                        checkUpgradeDialog()
                    }
                }
            })
            return
        }
        checkUpgradeDialog()
    }

    /**
     * When consent is already initialized and the dialogs were already checked, the chain runs
     * once without the consent form. Otherwise, each emission of readonlyState runs the chain with
     * that emission's consent flag.
     */
    private suspend fun startupCheck(savedInstanceState: Bundle?) {
        if (ConsentState.initialized && DialogState.checked) {
            checkDialogs(false, savedInstanceState)
        } else {
            ConsentState.readonlyState.collect { needShowUmp: Boolean ->
                checkDialogs(needShowUmp, savedInstanceState)
            }
        }
    }

    private suspend fun repeatOnResumed(savedInstanceState: Bundle?) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Collection restarts on each resume. collectLatest cancels a check that is still
            // running when a new readiness value arrives. The check runs only when DialogState is
            // ready and enabled and has not been checked yet.
            DialogState.readyFlow.collectLatest { ready ->
                AppLogger.tree.log(Toolkit.decode("", "") + ready)
                if (ready && DialogState.enabled && !DialogState.checked) {
                    checkDialogs(DialogState.needShowUmp, savedInstanceState)
                }
            }
        }
    }
}

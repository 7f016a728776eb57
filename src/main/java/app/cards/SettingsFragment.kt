/*
 * Builds a settings screen of three item groups inside the view's container, styles the container,
 * and routes item clicks to other activities, share calls or a helper. setupItems fills the
 * container's list, sets its listener and styling, then starts an update check. That check's
 * callback sets the shared SnackbarHelper.initialized flag and calls b() on the container again.
 * The list-building code reads the same flag to decide whether the update item exists. onItemClick
 * passes each click through a debounce on lastClickTime before it dispatches by item id.
 */
package app.cards

import app.actions.DialogRequest
import android.content.Intent
import android.util.Log
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.fragment.app.Fragment
import app.base.ActivityAwareFragment
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.settings.GeneralSettingsActivity
import com.obrelor.calculatorapp.ui.settings.feedback.FeedbackActivity
import com.obrelor.calculatorapp.ui.settings.language.LanguageSetActivity
import com.obrelor.calculatorapp.ui.settings.remove_ad.RemoveAdActivity
import app.databinding.ScrollContainerBinding
import font.FontLoader
import handlers.ActionHandler
import language.AppLocale
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.locale.AppUtils
import app.remoteconfig.OpenSettingsAction
import share.ShareUtils
import app.support.RateDialogHelper as AdUtils
import app.support.SnackbarHelper
import app.calc.ui.PageItem
import app.update.ClickHandler
import app.update.UpdateInfoCallback
import app.update.UpdateManagerHelper
import strings.StringDecoder
import app.calc.widget.SettingsGroup
import app.calc.widget.SettingsItem
import app.calc.widget.SettingsSubtitle
import app.calc.widget.SettingsView

class SettingsFragment : ActivityAwareFragment(), SettingsView {

    /**
     * Bound from the fragment's view through requireView, so it is usable only while that view
     * exists; the update callback below checks isAdded before it touches this.
     */
    private val binding by viewBinding { fragment: Fragment -> ScrollContainerBinding.bind(fragment.requireView()) }
    /**
     * Time of the last accepted click in milliseconds; starting at 0 makes the first difference
     * large, so the first click always passes.
     */
    private var lastClickTime: Long = 0

    /**
     * Builds the groups first, then the listener and styling, and only then starts
     * UpdateManagerHelper.checkForUpdate, whose callback can set the flag after the groups were
     * built.
     */
    override fun setupItems() {
        binding.container.run {
            StringDecoder.decode("", "")
            // Three groups in display order: items that open settings screens, support and sharing
            // items, and a version footer.
            b = ArrayList<SettingsGroup>().also { list ->
                list.add(SettingsGroup().apply {
                    bottomMargin = 15
                    divider = true
                    dividerColor = 2131099733
                    dividerLeftMargin = 12
                    backgroundColor = 2131099725
                    // Each group gets its own click listener object; the update item later sets
                    // one on itself as well.
                    clickListener = ClickHandler(this@SettingsFragment, 8)
                    // The same PageItem id opens and closes each of the first two groups; only the
                    // leading one hides its divider.
                    add(PageItem(2131362573).apply { showDivider = false })
                    add(SettingsItem(R.id.common_setting).apply {
                        icon = 2131689475
                        title = 2131886153
                    })
                    add(SettingsItem(R.id.layout_conversion_setting).apply {
                        icon = 2131689487
                        title = 2131886638
                    })
                    add(SettingsItem(R.id.language).apply {
                        icon = 2131689482
                        title = 2131886459
                        showDivider = false
                    })
                    add(PageItem(2131362573))
                })

                list.add(SettingsGroup().apply {
                    bottomMargin = 15
                    divider = true
                    dividerColor = 2131099733
                    dividerLeftMargin = 12
                    backgroundColor = 2131099725
                    clickListener = OpenSettingsAction(this@SettingsFragment)
                    add(PageItem(2131362573).apply { showDivider = false })
                    // The rate item is left out when the app language is the unrated one.
                    val code = AppLocale.languageCode(AppLocale.currentLocale)
                    // An unsupported code is first mapped to AppLocale.DEFAULT, so the item is
                    // dropped only when the current code, or that default for unsupported codes,
                    // equals AppLocale.UNRATED; a supported code that differs from UNRATED keeps
                    // the item.
                    if ((if (!AppUtils.isSupportedLanguage(code)) AppLocale.DEFAULT.code else code) != AppLocale.UNRATED.code) add(SettingsItem(R.id.txt_rate).apply {
                        icon = 2131689485
                        title = 2131886600
                    })
                    add(SettingsItem(R.id.help).apply {
                        icon = 2131689481
                        title = 2131886417
                    })

                    add(SettingsItem(R.id.share_friend).apply {
                        icon = 2131689483
                        title = R.string.txt_share_friend
                    })
                    add(SettingsItem(R.id.share_code).apply {
                        icon = 2131689488
                        title = R.string.txt_share_code
                        // Its divider shows only when the update item follows it, since both read
                        // the same SnackbarHelper.initialized flag.
                        showDivider = SnackbarHelper.initialized
                    })
                    // Read at build time; the callback below sets this shared flag, so a later
                    // call to setupItems includes the item.
                    if (SnackbarHelper.initialized) add(SettingsItem(R.id.txt_update).apply {
                        icon = 2131230973
                        title = 2131886484
                        valueIcon = 2131230974
                        // Sets a listener on the item itself, separate from the group's
                        // OpenSettingsAction.
                        clickListener = ActionHandler(this@SettingsFragment, 7)
                        showDivider = false
                    })
                    add(PageItem(2131362573))
                })

                list.add(SettingsGroup().apply {
                    backgroundColor = 2131099991
                    add(SettingsSubtitle(2131362355).apply {
                        // Footer text joins a decoded prefix, the version name read from the
                        // activity and a string resource, in that order.
                        text = StringDecoder.decode("", "") + StringDecoder.getVersionName(requireActivity()) + resources.getString(2131886370)
                        textColor = 2131099823
                    })
                    // A failure to load the font is logged and swallowed, leaving the typeface
                    // unassigned while the rest of the footer is still built.
                    try {
                        typeface = FontLoader.getFont(2131296260, requireActivity())
                    } catch (e: Throwable) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
                    }
                    topMargin = 15
                    StringDecoder.decode("", "")
                })
            }
            // Attaches the listener for clicks and toggles.
            c = this@SettingsFragment
            // Container-wide sizes; the header uses one font resource, while titles, subtitles and
            // right-hand text share the typeface loaded below.
            setItemHeight(60)
            setItemPadding(15)
            setDividerMarginLeft(65)
            setDividerMarginRight(10)
            // Set customized attributes.
            setHeaderSize(16)
            setHeaderColor(R.color.theme)
            setHeaderStyle(FontLoader.getFont(2131296258, requireActivity()))
            setTitleSize(16)
            setTitleColor(R.color.theme)
            // Loaded once and reused for the three text styles that follow.
            val typeface = FontLoader.getFont(2131296259, requireActivity())
            setTitleStyle(typeface)
            setSubTitleStyle(typeface)
            setSubTitleColor(R.color.textColorSecondary)
            setRightTextColor(R.color.textColorSecondary)
            setRightTextStyle(typeface)
            setRightTextSize(13)
            // Notify about any change.
            b()
            // Shows the update item once an update is downloaded or can be installed.
            UpdateManagerHelper.checkForUpdate(object : UpdateInfoCallback {
                override fun onUpdateInfo(status: AppUpdateInfo?) {
                    // Returns early when the fragment is no longer added or no result arrived, so
                    // binding is never read without a view.
                    if (!isAdded || status == null) return
                    // Either condition suffices: install status 11 alone, or availability 2 or 3
                    // together with update type 1 or 0 allowed.
                    val available = status.installStatus() == 11
                    val priority = (status.updateAvailability() == 2 || status.updateAvailability() == 3) &&
                        (status.isUpdateTypeAllowed(1) || status.isUpdateTypeAllowed(0))
                    // The flag is never reset in this file, so once set it stays true for every
                    // later build of the list.
                    if ((available || priority) && isAdded) {
                        // Update is available.
                        SnackbarHelper.initialized = true
                        // Refresh data.
                        binding.container.b()
                    }
                }
            })
        }
    }

    /**
     * Dispatches by item id after a debounce; ids without a branch fall through the when and do
     * nothing.
     */
    override fun onItemClick(itemId: Int) {
        val diff = System.currentTimeMillis() - lastClickTime
        // A click 1 to 499 ms after the last accepted one is dropped without moving lastClickTime;
        // after a click accepted at t=0, a click at 300 is dropped and one at 600 passes.
        if (diff in 1..499) return
        lastClickTime = System.currentTimeMillis()
        when (itemId) {
            // Both general-settings entries open the same activity and differ only in the integer
            // extra, 1 here and 0 for the conversion item.
            R.id.common_setting -> requireActivity().let { it.startActivity(Intent(it, GeneralSettingsActivity::class.java).putExtra(StringDecoder.decode("", ""), 1)) }

            R.id.layout_conversion_setting -> requireActivity().let { it.startActivity(Intent(it, GeneralSettingsActivity::class.java).putExtra(StringDecoder.decode("", ""), 0)) }

            R.id.language -> startActivity(Intent(requireActivity(), LanguageSetActivity::class.java))

            R.id.help -> startActivity(Intent(requireActivity(), FeedbackActivity::class.java))

            R.id.remove_ad -> startActivity(Intent(requireActivity(), RemoveAdActivity::class.java))

            // Passes the activity, a decoded string and a lambda that builds a DialogRequest with
            // 2 and invokes it.
            R.id.txt_rate -> AdUtils.showAd(requireActivity(), StringDecoder.decode("", ""), { DialogRequest(2)() })

            // Both share entries build the link from a decoded prefix plus the package name and
            // call shareFriend; only the title string differs.
            R.id.share_friend -> requireActivity().let { context ->
                val url = StringDecoder.decode("", "") + ShareUtils.getPackageName(context)
                val title = context.getString(R.string.txt_share_friend)
                ShareUtils.shareFriend(context, url, title)
            }
            R.id.share_code -> requireActivity().let { context ->
                val url = StringDecoder.decode("", "") + ShareUtils.getPackageName(context)
                val title = context.getString(R.string.txt_share_code)
                ShareUtils.shareFriend(context, url, title)
            }
        }
    }

    /**
     * Toggle events are ignored; the fragment reacts only to clicks.
     */
    override fun onToggle(itemId: Int, toggled: Boolean) {}

    /**
     * Layout id reported to ActivityAwareFragment; binding expects the resulting view to bind as a
     * ScrollContainerBinding.
     */
    override fun getLayoutId(): Int = R.layout.form_settings

    companion object
}

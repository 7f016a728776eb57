// Stand-in for a renamed internal of the myTarget ad SDK the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper, which no job runs, names it: just the members it uses.
package ad.view

/** The host app's id (its package name) and version. */
class AppInfo(appId: String?, @JvmField val appVersion: String?) {
    @JvmField
    val packageName: String? = appId
}

// Stand-in for a renamed internal of the SDKs' component registry (not served): a library-version
// component whose value an extractor reads from the context.
package version

object VersionComponent {
    interface Extractor {
        fun extract(context: android.content.Context): String
    }
}

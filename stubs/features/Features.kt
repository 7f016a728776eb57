// Stand-ins for the WebView library's internal feature registry as the app's copy names them (the
// WebView library is not served here): only what calc.expression.ExpressionHelper.hasEnabledFeature
// reads. No feature is registered in this stand-in.
package features

/** A feature that may or may not be supported on this device. */
interface FeatureDescriptor {
    fun featureName(): String

    fun isSupported(): Boolean
}

/** The registered features. */
object FeatureBase {
    @JvmField
    val allFeatures: MutableSet<FeatureDescriptor> = LinkedHashSet()
}

/** The catalogue whose loading registers its features; it knows none, so it has no default one. */
object FeatureCatalog {
    @JvmField
    val defaultFeature: FeatureDescriptor? = null
}

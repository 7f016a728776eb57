/*
 * One mutable version code, zero until some caller assigns it.
 */
package sdk

object SdkConfig {
    var versionCode = 0
}

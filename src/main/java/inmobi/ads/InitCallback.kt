/*
 * Callback that receives whether an initialization attempt succeeded or failed.
 */
package inmobi.ads

interface InitCallback {
    fun onResult(success: Boolean)
}

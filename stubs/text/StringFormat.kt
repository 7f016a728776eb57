// Stand-in for a renamed string helper of the SDKs (not served under this name).
package text

object StringFormat {
    @JvmStatic
    fun concat(a: String, b: String): String = a + b
}

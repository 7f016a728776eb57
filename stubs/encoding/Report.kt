// Stand-ins for renamed internals of the crash-report SDK (not served): the charset of report files
// and a binary-image record that remoteconfig.AppHelper parses; no report is written here.
package encoding

import java.nio.charset.Charset

object ReportEncoding {
    @JvmField
    val CHARSET: Charset = Charsets.UTF_8
}

class BinaryImageInfo(
    @JvmField val name: String?,
    @JvmField val uuid: String?,
    @JvmField val baseAddress: Long?,
    @JvmField val size: Long?
)

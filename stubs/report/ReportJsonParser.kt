// Stand-in for a renamed internal of the crash-report SDK (not served): the reader interface that
// remoteconfig.AppHelper implements for one JSON object of a report.
package report

import android.util.JsonReader

object ReportJsonParser {
    interface JsonObjectReader {
        fun parse(reader: JsonReader): Any
    }
}

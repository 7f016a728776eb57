/*
 * Reads the current process's name from a per-pid file, and creates the app's data file under
 * filesDir on demand. Both methods build their paths from decoded fragments around fixed parts.
 */
package app.support

import strings.StringDecoder
import com.obrelor.calculatorapp.TheApp
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

object ProcessFiles {

    fun readProcessName(): String {
        var ressin = ""
        try {
            val childpidfile = File(StringDecoder.decode("", "") + android.os.Process.myPid() + StringDecoder.decode("", ""))
            val br = BufferedReader(FileReader(childpidfile))
            // Any failure, including a missing file or a null first line, is caught below and
            // leaves the result empty.
            val line = br.readLine()
            // Trim leading and trailing characters up to ' '
            var start = 0
            var end = line.length - 1
            var startedTrimming = false
            // Trims characters with code 32 or less, first from the start and then from the end.
            // For " app:x ", start moves to 1 and end moves from 6 to 5, which gives "app:x".
            while (start <= end) {
                val c = if (startedTrimming) line[end] else line[start]
                if (c.code <= 32) {
                    if (startedTrimming) {
                        end--
                    } else {
                        start++
                    }
                    continue
                } else if (!startedTrimming) {
                    startedTrimming = true
                    continue
                }
                break
            }
            ressin = line.subSequence(start, end + 1).toString()
            br.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ressin
    }

    @Throws(IOException::class)
    fun getOrCreateDataFile(app: TheApp): File {
        val file = File(app.filesDir.absolutePath + StringDecoder.decode("", ""))
        if (!file.exists()) {
            file.mkdirs()
            if (!file.isDirectory) file.mkdirs()
        }

        val dataPath = file.absolutePath + StringDecoder.decode("", "")

        val fileInstData = File(dataPath)
        // createNewFile may throw IOException, and the caller receives it as declared.
        if (!fileInstData.exists()) {
            fileInstData.createNewFile()
        }
        return fileInstData
    }
}

/*
 * Reports the free space available on the data partition in MiB, returning 0 if StatFs fails.
 */
package app.support

import android.os.Environment
import android.os.StatFs

object StorageUtil {
    fun getFreeStorageMb(): Float {
        var freeMb = 0f
        try {
            val dataDir = Environment.getDataDirectory()
            val stats = StatFs(dataDir.path)
            val freeBytes = stats.availableBytes
            val DIV_SIZE = 1024f
            // For example, 2,147,483,648 bytes gives 2048.0.
            freeMb = freeBytes / DIV_SIZE / DIV_SIZE
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        return freeMb
    }
}

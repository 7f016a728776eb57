package app.support

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class StorageUtilTest {
    @Test
    fun freeStorageIsReadFromTheDataPartitionInMegabytes() {
        // 2560 free blocks of 4 KiB = 10 MB: the start's low-storage gate stops at 10 MB or less
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 5000, 2560, 2560)
        assertEquals(10f, StorageUtil.getFreeStorageMb(), 0.001f)
    }
}

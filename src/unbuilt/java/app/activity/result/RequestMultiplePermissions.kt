/*
 * Requests several permissions through an action intent and turns the returned name and grant-code
 * arrays into a map from each permission to a granted flag. If every requested permission is
 * already held, getSynchronousResult answers with all-true entries and no activity is started.
 * parseResult returns an empty map on a non-OK result code, a null intent or either array missing.
 */
package app.activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import compat.ColorCompat
import collections.CollectionUtils
import collections.EmptyMaps
import collections.MapBuilders
import collections.MapSizes
import util.core.Pair2

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * An [ActivityResultContract] that requests multiple permissions and returns the state
 * of each permission.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.size == 0) {
            return SynchronousResult<Map<String, Boolean>>(EmptyMaps.EMPTY)
        }
        for (permission in input) {
            if (ColorCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // One ungranted permission is enough to send the whole request to the launched
                // activity.
                return null
            }
        }
        // The capacity is at least 16. LinkedHashMap keeps the requested order, and a name
        // requested twice ends up as one entry.
        val output: MutableMap<String, Boolean> = LinkedHashMap<String, Boolean>(
            MapSizes.capacityFor(input.size).coerceAtLeast(16)
        )
        for (permission in input) {
            output.put(permission, true)
        }
        return SynchronousResult<Map<String, Boolean>>(output)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return EmptyMaps.EMPTY
        if (intent == null) return EmptyMaps.EMPTY
        // it extracts the permissions that required to request
        val permissions: Array<String?>? =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        // it extracts whether each permission is granted or not
        val grantResults: IntArray? =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) {
            return EmptyMaps.EMPTY
        }

        // it converts the int list to boolean list that has same index
        val result: MutableList<Boolean> = ArrayList<Boolean>(grantResults.size)
        // Each code becomes true only when it equals PERMISSION_GRANTED, and its index stays the
        // same.
        for (grantResult in grantResults) {
            // The granted result of each permission
            result.add(grantResult == PackageManager.PERMISSION_GRANTED)
        }

        // keep only the non-null permission names
        val permissionNames = ArrayList<String>()
        // Dropping nulls shifts later names down, so each name pairs with the grant at its new
        // index: names [a, null, b] with grants [granted, denied, granted] give a=true, b=false.
        for (permission in permissions) {
            if (permission != null) {
                permissionNames.add(permission)
            }
        }

        // zip Permissions & result to map
        val permissionIterator = permissionNames.iterator()
        val resultIterator = result.iterator()
        val pairs = ArrayList<Pair2<String, Boolean>>(
            Math.min(CollectionUtils.sizeOrDefault(permissionNames), CollectionUtils.sizeOrDefault(result))
        )
        // Pairing stops at the shorter list, so three names with two grant results give two
        // entries.
        while (permissionIterator.hasNext() && resultIterator.hasNext()) {
            pairs.add(Pair2(permissionIterator.next(), resultIterator.next()))
        }
        return MapBuilders.toMap(pairs)
    }
}

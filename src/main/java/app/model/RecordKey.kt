/*
 * Groups nullable host, path, port and timeout with a retry count and secure flag, serializable.
 */
package app.model

import java.io.Serializable

data class RecordKey(
    val host: String?,
    val path: String?,
    val port: Int?,
    val timeout: Long?,
    val retries: Int,
    val secure: Boolean
) : Serializable

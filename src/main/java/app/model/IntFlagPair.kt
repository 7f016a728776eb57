/*
 * Pairs an integer index with an enabled flag as one serializable value.
 */
package app.model

import java.io.Serializable

data class IntFlagPair(
    val index: Int,
    val enabled: Boolean
) : Serializable

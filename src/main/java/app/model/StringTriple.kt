/*
 * Holds three non-null strings as one serializable value with data-class equality and copy.
 */
package app.model

import java.io.Serializable

data class StringTriple(
    val first: String,
    val second: String,
    val third: String
) : Serializable

/*
 * Room relation result that joins a LoanEntity to the LoanResultEntity whose input_id equals its
 * loan_id.
 */
package entity

import androidx.room.Embedded
import androidx.room.Relation
import java.io.Serializable

data class LoanAndResult(
        @Embedded
        @JvmField
        val input: LoanEntity,

        @Relation(parentColumn = "loan_id", entityColumn = "input_id")
        @JvmField
        val result: LoanResultEntity
) : Serializable

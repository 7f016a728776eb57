package entity

import androidx.room.Embedded
import androidx.room.Relation
import java.io.Serializable

data class LoanAndResult(
        @Embedded
        val input: LoanEntity,

        @Relation(parentColumn = "id", entityColumn = "inputId")
        val result: LoanResultEntity
) : Serializable

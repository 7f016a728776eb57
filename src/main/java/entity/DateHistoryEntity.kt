package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_date")
data class DateHistoryEntity(
        @PrimaryKey
        val id: Long,
        val start: Long,
        val end:Long,
        val duration:Long,
        val startIsNow:Boolean,
        val endIsNow:Boolean,
        val repeat: Boolean,
        val s1: String?,
        val s2: String?,
        val s3: String?,
        val s4: String?,
        val s5: String?,
        val l1: Long?,
        val l2: Long?,
        val l3: Long?,
        val l4: Long?,
        val l5: Long?,
)

/*
 * Room entity for the date_history table. It stores start, end and duration as Long values and
 * three boolean flags: startIsNow, endIsNow and repeat. It also has ten nullable spare columns,
 * s1–s5 and l1–l5.
 */
package entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 lets Room assign a new key on insert.
 */
@Entity(tableName = "date_history", indices = [Index(value = ["id"], unique = true)])
data class DateHistoryEntity(
        @PrimaryKey(autoGenerate = true)
        @JvmField
        val id: Long,
        @JvmField
        val start: Long,
        @JvmField
        val end:Long,
        @JvmField
        val duration:Long,
        @JvmField
        val startIsNow:Boolean,
        @JvmField
        val endIsNow:Boolean,
        @JvmField
        val repeat: Boolean,
        @JvmField
        val s1: String?,
        @JvmField
        val s2: String?,
        @JvmField
        val s3: String?,
        @JvmField
        val s4: String?,
        @JvmField
        val s5: String?,
        @JvmField
        val l1: Long?,
        @JvmField
        val l2: Long?,
        @JvmField
        val l3: Long?,
        @JvmField
        val l4: Long?,
        @JvmField
        val l5: Long?,
)

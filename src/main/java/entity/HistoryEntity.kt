/*
 * Room row in tb_history that pairs an expression string with its result string and a Long time.
 */
package entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Serializable, so a whole row can be put into a Bundle.
 */
@Entity(tableName = "tb_history", indices = [Index(value = ["id"], unique = true)])
data class HistoryEntity(
        @JvmField
        val expr: String,
        @JvmField
        val result: String,
        @PrimaryKey(autoGenerate = true)
        @JvmField
        val id: Long,
        @JvmField
        val time: Long
) : Serializable

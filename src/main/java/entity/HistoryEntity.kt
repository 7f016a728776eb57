package entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "history", indices = [Index("time")])
data class HistoryEntity(
        @PrimaryKey(autoGenerate = false)
        val id: Long,
        val expr: String,
        val result: String,
        val time: Long
) : Serializable

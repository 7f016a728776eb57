package app.model

import java.io.Serializable

data class ConfigSnapshot(
    val title: String,
    val author: String,
    val publisher: String,
    val draft: Boolean,
    val summary: String,
    val archived: Boolean,
    val featured: Boolean,
    val pinned: Boolean,
    val locked: Boolean,
    val deleted: Boolean
) : Serializable

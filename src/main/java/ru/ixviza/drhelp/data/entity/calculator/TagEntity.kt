/*
 * Room tags table keyed by a supplied id, with calcInfoId defaulting to 0.
 */
package ru.ixviza.drhelp.data.entity.calculator

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tags")
class TagEntity (
    @PrimaryKey
    @NonNull
    val id: Long,
    var calcInfoId: Long = 0,
    val name: String,
)

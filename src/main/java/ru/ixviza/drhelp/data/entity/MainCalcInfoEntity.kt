/*
 * Room table main_calc_info, where an id of 0 lets Room generate the key on insert.
 */
package ru.ixviza.drhelp.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "main_calc_info")
class MainCalcInfoEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var sourceDate: Long = 0,
    var sourcePath: String? = "",
    var stable: Boolean = true,
    val deprecated: Boolean = false
) {}

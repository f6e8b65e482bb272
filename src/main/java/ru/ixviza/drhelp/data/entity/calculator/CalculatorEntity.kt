package ru.ixviza.drhelp.data.entity.calculator

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(
    tableName = "calculators"
)
class CalculatorEntity(
    @PrimaryKey
    var id: Long = 0,
    var calcInfoId: Long = 0,
    var name: String = "",
    var alias: String = "",
    var isFavorite: Boolean = false,
    var createdAt: Long = 0,
    var useDate: Long = 0,
    @Ignore
    var tags: List<TagEntity> = listOf(),
    @Ignore
    var loading: Boolean = false,
) {}

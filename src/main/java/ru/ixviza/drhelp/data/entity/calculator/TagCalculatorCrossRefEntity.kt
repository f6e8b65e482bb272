/*
 * Join table linking tags to calculators, and it also records calcInfoId for each pair.
 */
package ru.ixviza.drhelp.data.entity.calculator

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key stops duplicate tag and calculator pairs, and each column gets its own index.
 */
@Entity(
    tableName = "tag_calculator_cross_ref",
    primaryKeys = ["tagId", "calcId"],
    indices = [Index(value = ["tagId"]), Index(value = ["calcId"])]
)
class TagCalculatorCrossRefEntity (
    val tagId: Long,
    val calcId: Long,
    val calcInfoId: Long
)

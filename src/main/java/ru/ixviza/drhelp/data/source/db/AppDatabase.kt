/*
 * Room database over four entities at schema version 2; Room generates the subclass and the DAO
 * accessors' implementations, which callers use to reach calculators, tags, their cross-references
 * and catalog info.
 */
package ru.ixviza.drhelp.data.source.db

import app.data.dao.CalcInfoDaoHolder
import app.data.dao.AdsRepository
import app.data.dao.CalculatorDaoHolder
import app.data.dao.TagDaoHolder
import androidx.room.Database
import ru.ixviza.drhelp.data.entity.MainCalcInfoEntity
import ru.ixviza.drhelp.data.entity.calculator.CalculatorEntity
import ru.ixviza.drhelp.data.entity.calculator.TagCalculatorCrossRefEntity
import ru.ixviza.drhelp.data.entity.calculator.TagEntity
import androidx.room.RoomDatabase as BaseDatabase

/**
 * The app's Room database: calculators, their tags and the catalog sources they come from.
 */
@Database(
    entities = [CalculatorEntity::class, TagEntity::class, TagCalculatorCrossRefEntity::class, MainCalcInfoEntity::class],
    version = 2,
)
/**
 * Changing any listed entity requires raising version along with a matching migration or
 * destructive fallback.
 */
abstract class AppDatabase: BaseDatabase() {
    abstract fun getCalculatorDao(): CalculatorDaoHolder
    abstract fun getCalcInfoDao(): CalcInfoDaoHolder
    abstract fun getAdsRepository(): AdsRepository
    abstract fun getTagDao(): TagDaoHolder
}

package ru.ixviza.drhelp.data.source.db

import app.data.dao.CalcInfoDaoHolder
import app.data.dao.CalculatorDao
import app.data.dao.CalculatorDaoHolder
import app.data.dao.TagDaoHolder
import androidx.room.Database
import ru.ixviza.drhelp.data.entity.MainCalcInfoEntity
import ru.ixviza.drhelp.data.entity.calculator.CalculatorEntity
import ru.ixviza.drhelp.data.entity.calculator.TagCalculatorCrossRefEntity
import ru.ixviza.drhelp.data.entity.calculator.TagEntity
import androidx.room.RoomDatabase as BaseDatabase

/**
 * Each getter's name and its return type disagree; go by the return type when picking a DAO.
 */
@Database(
    entities = [CalculatorEntity::class, TagEntity::class, TagCalculatorCrossRefEntity::class, MainCalcInfoEntity::class],
    version = 2,
)
abstract class AppDatabase: BaseDatabase() {
    abstract fun getTagDao(): CalculatorDaoHolder
    abstract fun getCalcDao(): CalcInfoDaoHolder
    abstract fun getFavoriteDao(): CalculatorDao
    abstract fun getHistoryDao(): TagDaoHolder
}

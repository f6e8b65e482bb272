package ru.ixviza.drhelp.data.source.db

import app.data.dao.CalcInfoDaoHolder
import app.data.dao.CalculatorDao
import app.data.dao.CalculatorDaoHolder
import app.data.dao.TagDaoHolder
import database.BaseDatabase

/**
 * Each getter's name and its return type disagree; go by the return type when picking a DAO.
 */
abstract class AppDatabase: BaseDatabase() {
    abstract fun getTagDao(): CalculatorDaoHolder
    abstract fun getCalcDao(): CalcInfoDaoHolder
    abstract fun getFavoriteDao(): CalculatorDao
    abstract fun getHistoryDao(): TagDaoHolder
}

package com.almevan.buymaapp.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.almevan.buymaapp.data.local.dao.HomeTabBannersDao
import com.almevan.buymaapp.data.local.dao.HomeTabTrendsDao
import com.almevan.buymaapp.data.local.dao.ItemCompareDao
import com.almevan.buymaapp.data.local.dao.RecommendDao
import com.almevan.buymaapp.data.local.dao.WishedDao

/**
 * The app's Room database; [AlmevanRoomDatabase_Impl] holds its schema.
 */
abstract class AlmevanRoomDatabase : RoomDatabase() {
    abstract fun homeTabBannersItemDao(): HomeTabBannersDao

    abstract fun homeTabTrendItemDao(): HomeTabTrendsDao

    abstract fun recommendItemsDao(): RecommendDao

    abstract fun wishedItemsDao(): WishedDao

    abstract fun compareItemsDao(): ItemCompareDao
}

private const val DATABASE_NAME = "almevan_database"

@Volatile
private var database: AlmevanRoomDatabase? = null

/**
 * The one database of the process, built on first use. A schema from another version is dropped
 * and built again, since it holds only caches of server data.
 */
fun Context.getAlmevanRoomDatabase(): AlmevanRoomDatabase =
    database ?: synchronized(AlmevanRoomDatabase::class) {
        database ?: Room.databaseBuilder(applicationContext, AlmevanRoomDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration(true)
            .build()
            .also { database = it }
    }

@JvmName("getAlmevanRoomDatabaseOf")
fun getAlmevanRoomDatabase(context: Context): AlmevanRoomDatabase = context.getAlmevanRoomDatabase()

/*
 * Room database of three tables at schema version 1, with one DAO getter per table that Room
 * implements.
 */
package unnamed

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * exportSchema is off, so Room writes no schema file.
 */
@Database(entities = [BatteryEntity::class, HomeCacheEntity::class, RecordEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun batteryDao(): BatteryDao
    abstract fun homeCacheDao(): HomeCacheDao
    abstract fun entityDao(): EntityDao
}

/*
 * Room DAO for inserting, changing and reading HomeCacheEntity rows.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface HomeCacheDao {
    /**
     * Returns the new row ids, one for each passed entity.
     */
    @Insert
    fun insert(vararg entity: HomeCacheEntity) :List<Long>
    @Delete
    fun delete(vararg entity: HomeCacheEntity)

    @Update
    fun update(vararg entity: HomeCacheEntity)

    /**
     * Loads every cached row, with no filter or ordering.
     */
    @Query("SELECT * FROM home_cache")
    fun getAll(): List<HomeCacheEntity>
}

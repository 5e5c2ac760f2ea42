/*
 * Room DAO that deletes or updates RecordEntity rows matched by primary key.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Update

@Dao
interface EntityDao {
    @Delete
    fun delete(vararg entity: RecordEntity)

    @Update
    fun update(vararg entity: RecordEntity)

}

/*
 * Room access to the battery table. Two queries read the newest and oldest timestamps, a range
 * query selects rows by time, and there are insert and update calls.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BatteryDao {

    @Query("select time from battery order by time desc limit 1")
    fun getLatestTime(): Long

    @Query("select time from battery order by time asc limit 1")
    fun getEarliestTime(): Long

    /**
     * A zero bound becomes the earliest or latest stored time, so calling with no arguments
     * returns every row; for example, startTime 500 and endTime 0 query from 500 up to the newest
     * time, inclusive at both ends.
     */
    fun getBatteryList(startTime: Long = 0, endTime: Long = 0) =
        getBatteryRange(if (startTime == 0L) getEarliestTime() else startTime, if (endTime == 0L) getLatestTime() else endTime)

    @Query("select * from battery where time>=:startTime and time <=:endTime")
    fun getBatteryRange(startTime: Long, endTime: Long): List<BatteryEntity>

    @Insert
    fun insertBatteries(vararg batteries: BatteryEntity): List<Long>

    @Update
    fun update(vararg batteries: BatteryEntity)
}

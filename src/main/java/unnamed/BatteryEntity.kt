/*
 * Room row for the "battery" table holding one level, voltage and temperature reading, with its
 * capture time stored in the "time" column.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "battery")
class BatteryEntity() {
    @PrimaryKey(autoGenerate = true)
    var uid: Int=0
    @ColumnInfo(name = "time")
    var timestamp: Long=0
    var level: Int=0
    var voltage: Int=0
    var temperature: Int=0

    @Ignore
    constructor(level: Int, voltage: Int, temperature: Int) : this() {
        this.timestamp =System.currentTimeMillis()
        this.level = level
        this.voltage = voltage
        this.temperature = temperature
    }
}

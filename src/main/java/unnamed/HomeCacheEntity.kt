package unnamed

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "home_cache")
class HomeCacheEntity {
    @PrimaryKey(autoGenerate = true)
    var recordId = 0

    var content: String = ""

    var timestamp: Long = 0L

    /**
     * Room ignores this constructor and builds rows through the no-argument one; this one stamps
     * the current time on creation.
     */
    @Ignore
    constructor(data: String) : this() {
        timestamp = System.currentTimeMillis()
        content = data
    }

    constructor()
}

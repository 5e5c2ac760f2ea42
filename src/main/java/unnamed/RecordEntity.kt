/*
 * A Room row of the record table: an auto-numbered id and its text.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "record")
class RecordEntity {
    /**
     * An id of 0 lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var content: String = ""
}

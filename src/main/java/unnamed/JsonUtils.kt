/*
 * Shares one Gson for writing any value and for reading a typed list.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JsonUtils {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    /**
     * Reads a JSON array of [elementType] items. Null or empty text gives an empty list.
     */
    fun <T> fromJson(json: String?, elementType: Type): List<T> =
        if (json.isNullOrEmpty()) emptyList()
        else gson.fromJson(json, TypeToken.getParameterized(List::class.java, elementType).type)
}

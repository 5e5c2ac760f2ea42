/*
 * Singleton wrapper over one MMKV instance, opened in single-process mode with a crypt key. It has
 * typed setters for booleans, strings, ints, longs and doubles, and getters for all of these
 * except doubles. Lists are stored as JSON strings through JsonUtils. Getters return the given
 * default when a key is absent. clear empties every key in this instance.
 */
package unnamed

import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

object MmkvStore {

    private var kv = MMKV.mmkvWithID("MyID", MMKV.SINGLE_PROCESS_MODE, "YOUR_MMKV_CRYPT_KEY")

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false) = kv.decodeBool(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    fun putDouble(key: String, value: Double) {
        kv.encode(key, value)
    }

    /**
     * toString() converts the nullable decode result to a non-null String.
     */
    @JvmStatic
    fun getString(key: String, defaultValue: String = "") =
            kv.decodeString(key, defaultValue).toString()

    @JvmStatic
    fun putInt(key: String, value: Int) {
        kv?.encode(key, value)
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int = 0) = kv.decodeInt(key, defaultValue)

    fun putLong(key: String, value: Long) {
        kv?.encode(key, value)
    }

    fun getLong(key: String, defaultValue: Long = 0) = kv.decodeLong(key, defaultValue)

    @JvmStatic
    fun <T> putList(key: String, value: List<T>) {
        kv?.encode(key, JsonUtils.toJson(value))
    }

    @JvmStatic
    fun <T> getList(key: String, tClass: Type): List<T> {
        val json = kv.decodeString(key)
        return JsonUtils.fromJson(json, tClass)
    }

    fun clear() {
        kv.clear()
    }

}

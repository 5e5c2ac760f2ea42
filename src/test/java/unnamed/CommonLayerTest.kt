/*
 * Tests the shared layer below the screens: App startup, MmkvStore, the Room DAOs, the Retrofit
 * API service against Backend, and UidRequestHelper. Tests that need server answers write them
 * through Backend, and callback results from other threads are awaited with waitFor.
 */
package unnamed

import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.wifijsd.bean.MoreTestSpeedBean
import com.zzxy.httplibrary.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.Backend
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CommonLayerTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun appStartsWithItsStoreAndDatabase() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertNotNull(App.instance.database.batteryDao())
        // 10.6 becomes 11, so the conversion rounds to the nearest pixel at Robolectric's default
        // density of 1. Truncating would give 10.
        assertEquals(11, 10.6f.dipToPx())
        assertNotNull(App.instance.getDrawableCompat(android.R.drawable.btn_default))
    }

    @Test
    fun mmkvStoreKeepsTypedValuesListsAndClears() {
        // The store is cleared first, since values set earlier would otherwise hide the defaults.
        MmkvStore.clear()
        assertEquals(7, MmkvStore.getInt("n", 7))
        assertEquals("", MmkvStore.getString("s"))
        MmkvStore.putInt("n", 3)
        MmkvStore.putBoolean("b", true)
        MmkvStore.putLong("l", 5L)
        MmkvStore.putString("s", "x")
        MmkvStore.putList("list", listOf("a", "b"))
        assertEquals(3, MmkvStore.getInt("n", 7))
        assertTrue(MmkvStore.getBoolean("b"))
        assertEquals(5L, MmkvStore.getLong("l"))
        assertEquals("x", MmkvStore.getString("s"))
        assertEquals(listOf("a", "b"), MmkvStore.getList<String>("list", String::class.java))
        assertTrue(MmkvStore.getList<String>("none", String::class.java).isEmpty())
        // After clear, the getters with no default given return false and 0.
        MmkvStore.clear()
        assertFalse(MmkvStore.getBoolean("b"))
        assertEquals(0, MmkvStore.getInt("n"))
    }

    @Test
    fun daosInsertAndQuery() {
        val db = App.instance.database
        // One row id comes back for each entity inserted.
        val ids = db.batteryDao().insertBatteries(
            BatteryEntity().apply { timestamp = 100; level = 10 },
            BatteryEntity().apply { timestamp = 200; level = 20 },
            BatteryEntity().apply { timestamp = 300; level = 30 })
        assertEquals(3, ids.size)
        assertEquals(listOf(10, 20, 30), db.batteryDao().getBatteryList().map { it.level })
        // startTime 200 keeps 200 and 300, and endTime 200 keeps 100 and 200, so both bounds are
        // inclusive.
        assertEquals(listOf(20, 30), db.batteryDao().getBatteryList(startTime = 200).map { it.level })
        assertEquals(listOf(10, 20), db.batteryDao().getBatteryList(endTime = 200).map { it.level })

        val cache = HomeCacheEntity("home")
        // The new row id goes back on the entity, so update and delete can find the row by its
        // key.
        cache.recordId = db.homeCacheDao().insert(cache).single().toInt()
        cache.content = "changed"
        db.homeCacheDao().update(cache)
        assertEquals(listOf("changed"), db.homeCacheDao().getAll().map { it.content })
        db.homeCacheDao().delete(cache)
        assertTrue(db.homeCacheDao().getAll().isEmpty())

        val sql = db.openHelper.writableDatabase
        // The row is inserted with raw SQL, so only update and delete go through entityDao. Raw
        // queries check what they did.
        sql.execSQL("insert into record (id, content) values (?, ?)", arrayOf(1, "a"))
        db.entityDao().update(RecordEntity().apply { id = 1; content = "b" })
        sql.query("select content from record where id = 1").use { it.moveToFirst(); assertEquals("b", it.getString(0)) }
        db.entityDao().delete(RecordEntity().apply { id = 1 })
        sql.query("select count(*) from record").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }

    @Test
    fun apiServiceReadsTheStandInsEnvelope() {
        val backend = Backend(folder)
        // The file holds only the data. Code 200 and the data wrapper come from BackendStandIn's
        // envelope.
        backend.answer("Task/taskList", """{"taskList":[{"id":4,"type":2,"status":1}]}""")
        // A failed path gives isSuccess false and carries the message as msg.
        backend.fail("Task/getTaskRed", "已领取")
        val api = RetrofitClient.getInstance().create(QdApiService::class.java)

        val list = api.getTaskList("h", mapOf("uid" to "1")).execute().body()!!
        assertEquals(200, list.code)
        assertEquals(GameTaskBean.Result.TaskItemBean(4, 2, 1), list.data!!.taskList!!.single())

        val reward = api.getTaskReward("h", mapOf("id" to "4")).execute().body()!!
        assertFalse(reward.isSuccess())
        assertEquals("已领取", reward.msg)
    }

    @Test
    fun uidRequestHelperDeliversDataOrTheError() {
        val backend = Backend(folder)
        backend.answer("Users/info", """{"list":[{"id":"1","name":"游戏","desc":"d","list":[]}]}""")
        var groups: MoreTestSpeedBean? = null
        // The helper answers through the callback from another thread, so waitFor pumps the looper
        // until it arrives.
        UidRequestHelper().requestUserInfo(ResultCallback<MoreTestSpeedBean>(success = { groups = it }, error = {}))
        waitFor { groups != null }
        assertEquals("游戏", groups!!.list.single().name)

        var error: String? = null
        // No file is written for Users/infoByType, so the error callback receives the "no data
        // for" message.
        UidRequestHelper().requestUserInfoByType("2", ResultCallback<Any>(success = {}, error = { error = it.errMsg }))
        waitFor { error != null }
        assertEquals("no data for Users/infoByType", error)
    }
}

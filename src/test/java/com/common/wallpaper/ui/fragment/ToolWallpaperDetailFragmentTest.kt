/*
 * Exercises the wallpaper detail pager end to end under Robolectric. open writes small real images
 * into the temporary folder so that the backend serves them under img/. It then starts the detail
 * fragment through BaseReplaceFragmentActivity with the list and the start position, and returns
 * the new activity plus the paging RecyclerView. The tests page, download and favourite. They also
 * check how refused permissions, downloads that cannot start and failed favourites leave the
 * labels.
 */
package com.common.wallpaper.ui.fragment

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.wallpaper.R
import com.garrilix.common.bean.Wallpaper
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.Backend
import testing.opened
import testing.settle
import testing.waitFor
import unnamed.DateUtils
import unnamed.MmkvStore
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Date
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ToolWallpaperDetailFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Image URLs are the backend's base URL, read from the backend.url system property, plus img/,
     * which matches where open writes the files.
     */
    private val url get() = System.getProperty("backend.url") + "img/"
    /**
     * Downloads are expected in a jxcd folder inside the public Downloads directory.
     */
    private val downloads get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "jxcd")

    @Before
    fun setUp() {
        backend = Backend(folder)
        MmkvStore.clear()
    }

    /** Opens the detail screen on [position] of wallpapers the stand-in serves. */
    private fun open(position: Int, vararg names: String, base: String = url): Pair<Activity, RecyclerView> {
        val list = ArrayList(names.mapIndexed { i, name ->
            File(folder.root, "img/$name").apply { parentFile!!.mkdirs() }
                .also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), it.extension, it) }
            // Ids start at 1, so the third name, c.jpg, gets id 3.
            Wallpaper.Result(i + 1, base + name)
        })
        val host = Robolectric.setupActivity(Activity::class.java)
        // The list travels as a serializable ArrayList under WALLPAPER_LIST, next to POSITION.
        BaseReplaceFragmentActivity.start(ToolWallpaperDetailFragment(), host,
            Bundle().apply { putSerializable("WALLPAPER_LIST", list); putInt("POSITION", position) })
        val activity = opened(host)
        val fragment = activity.supportFragmentManager.fragments.single() as ToolWallpaperDetailFragment
        shadowOf(Looper.getMainLooper()).idle()
        // The pager is the first child of the fragment's binding container.
        return activity to fragment.mDatabind.container.getChildAt(0) as RecyclerView
    }

    private fun RecyclerView.view(position: Int, id: Int): View =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!

    private fun RecyclerView.text(position: Int, id: Int) = (view(position, id) as TextView).text.toString()

    @Test
    fun opensOnPositionPagesOneAtATimeDownloadsAndFavourites() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        backend.answer("SsllzsTool/wallpaperCollect", "null")
        // Starting at position 1 shows b.gif first.
        val (_, list) = open(1, "a.jpg", "b.gif", "c.jpg", "d.jpg")
        val pages = list.layoutManager as LinearLayoutManager
        assertEquals(1, pages.findFirstCompletelyVisibleItemPosition())
        val now = System.currentTimeMillis()
        // The date line joins the formatted date and the weekday with one space; the time line is
        // two-digit hours and minutes.
        assertEquals(DateUtils.format(now, DateUtils.DATE_PATTERN) + " " + DateUtils.getWeekday(Date(now)), list.text(1, R.id.tvDate))
        assertTrue(list.text(1, R.id.tvTime).matches(Regex("\\d\\d:\\d\\d")))
        waitFor { (list.view(1, R.id.ivWallpaperDetail) as ImageView).drawable != null }

        list.scrollBy(0, 50)
        // Even a strong fling moves the pager by exactly one page, from 1 to 2.
        list.fling(0, 20000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, pages.findFirstCompletelyVisibleItemPosition())

        // The download is started on page 2, while a tap on page 3's image must start nothing.
        list.scrollBy(0, 50)
        list.view(2, R.id.llDownload).performClick()
        list.view(3, R.id.ivWallpaperDetail).performClick()
        waitFor { list.text(2, R.id.tvDownload) == "已下载" }
        assertEquals("下载", list.text(3, R.id.tvDownload))
        val file = downloads.listFiles()!!.single()
        // The saved file is named with fourteen digits plus .jpg and holds the served bytes of
        // c.jpg unchanged.
        assertTrue(file.name, file.name.matches(Regex("\\d{14}\\.jpg")))
        assertArrayEquals(File(folder.root, "img/c.jpg").readBytes(), file.readBytes())
        // The downloaded URL is also remembered in the MMKV list WALLPAPER_DOWNLOAD_LIST.
        assertEquals(listOf(url + "c.jpg"), MmkvStore.getList<String>("WALLPAPER_DOWNLOAD_LIST", String::class.java))

        assertEquals("收藏", list.text(2, R.id.tv_favorite))
        // Because the collect call was answered, the favourite label turns to 已收藏.
        list.view(2, R.id.ll_favorite).performClick()
        waitFor { list.text(2, R.id.tv_favorite) == "已收藏" }
    }

    @Test
    fun aDownloadThatCantStartFailsAndTheNextTapTriesAgain() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        // A base of pix/ gives URLs with no scheme or host, so every tap fails; the second round
        // shows that a failure does not block a retry.
        val (_, list) = open(0, "anim.gif", base = "pix/")
        repeat(2) {
            ShadowToast.reset()
            list.view(0, R.id.llDownload).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "下载失败" }
        }
        assertEquals("下载", list.text(0, R.id.tvDownload))
    }

    @Test
    fun refusedPermissionDownloadsNothingAndAFailedFavouriteStaysUnset() {
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        backend.fail("SsllzsTool/wallpaperCollect", "收藏失败")
        val (activity, list) = open(0, "a.jpg", "b.gif")

        list.view(0, R.id.llDownload).performClick()
        // The tap asks for the storage permissions; answering every one as denied must show the
        // toast and save nothing.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals("下载图片需要读取多媒体文件才能正常使用！", ShadowToast.getTextOfLatestToast())
        assertTrue(downloads.listFiles().isNullOrEmpty())
        assertEquals("下载", list.text(0, R.id.tvDownload))

        // The collect call is set to fail, so the label stays 收藏.
        list.view(0, R.id.ll_favorite).performClick()
        settle(50)
        assertEquals("收藏", list.text(0, R.id.tv_favorite))
    }
}

/*
 * Shows the wallpapers passed in through arguments as a vertically paging list, starting at a
 * given index, and lets the user download or favorite the one on screen. Entries whose image URL
 * appears in the persisted download list are marked as downloaded before the adapter is filled. A
 * download click stores the target URL and id in fields, then passes a single-download guard and a
 * storage permission check. On success the URL is appended to the persisted list. A favorite click
 * goes to the view model, whose result is written back to the last clicked row.
 */
package com.common.wallpaper.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.common.wallpaper.R
import com.common.wallpaper.databinding.ToolFragmentWallpaperDetailBinding
import com.common.wallpaper.ui.adapter.ToolWallpaperDetailAdapter
import com.common.wallpaper.ui.viewmodel.ToolWallpaperDetailViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.bean.Wallpaper
import com.garrilix.common.utils.PermissionUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import unnamed.ImageDownloader
import unnamed.MmkvStore
import unnamed.StatusBarUtil
import unnamed.ViewHeightUtil

class ToolWallpaperDetailFragment : BaseDbFragment<ToolWallpaperDetailViewModel, ToolFragmentWallpaperDetailBinding>() {
    /**
     * Registered in initView; checkPermissionAndDownload launches it, so it must be initialized
     * before any download click.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Filled from the WALLPAPER_LIST argument; stays empty when the fragment has no arguments.
     */
    private var wallpapers: ArrayList<Wallpaper.Result> = arrayListOf()
    private var position = 0
    /**
     * Index of the last child click; collectResult writes its value to this row, so it must still
     * point at the row whose favorite request is pending.
     */
    private var clickedPosition = 0
    private val wallpaperDetailAdapter by lazy { ToolWallpaperDetailAdapter() }
    /**
     * Created in code and added to the binding's container in setupRecyclerView instead of being
     * inflated from the layout.
     */
    private val rvWallpaper by lazy { RecyclerView(mActivity) }
    private val snapHelper by lazy { PagerSnapHelper() }
    /**
     * Target of the current download, set on click and read by downloadPic and its success
     * callback together with downloadId.
     */
    private var imgUrl: String = ""
    private var isDownloading = false
    private var downloadId: String? = null
    /**
     * In-memory copy of the persisted URL list; it grows by one URL per successful download and is
     * written back whole each time.
     */
    private val downloadList by lazy { mutableListOf<String>() }

    override fun createObserver() {
        super.createObserver()
        mViewModel.run {
            collectResult.observe(viewLifecycleOwner) {
                // Updates the item in place and redraws only that row, so the favorite label and
                // icon change without rebinding other pages.
                val wallpaper = wallpaperDetailAdapter.data[clickedPosition]
                wallpaper.setCollect(it)
                wallpaperDetailAdapter.notifyItemChanged(clickedPosition)
            }
        }
    }

    override fun initData() {
        super.initData()
        loadDownloadedList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucent(mActivity)
        mDatabind.flTranslucent.apply {
            ViewHeightUtil.setHeight(this, StatusBarUtil.getStatusBarHeight(mActivity))
        }
        // Without arguments, position stays 0 and wallpapers stays empty.
        arguments?.let {
            position = it.getInt("POSITION", 0)
            wallpapers =
                it.getSerializable("WALLPAPER_LIST") as ArrayList<Wallpaper.Result>
        }
        setupRecyclerView()
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })

        // The map has one entry per requested permission, and the download runs only if every
        // entry is true: with two requested and one granted, 1 != 2 and the refusal toast shows.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions: Map<String, Boolean> ->
            PermissionUtils.dismiss()
            val grantedPermissions = permissions.filter { it.value }
            val acceptedPermissions = mutableListOf<String>()
            for (entry in grantedPermissions) {
                acceptedPermissions.add(entry.key)
            }
            val allGranted = acceptedPermissions.size == permissions.size
            if (allGranted) {
                downloadPic()
            } else {
                ToastUtils.showMessage("下载图片需要读取多媒体文件才能正常使用！")
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        rvWallpaper.setup(
            LinearLayoutManager(context, RecyclerView.VERTICAL, false),
            wallpaperDetailAdapter,
            false
        )

        mDatabind.container.addView(rvWallpaper)

        // Makes each fling settle on exactly one item, turning the vertical list into full-page
        // paging.
        snapHelper.attachToRecyclerView(rvWallpaper)

        wallpaperDetailAdapter.setOnItemChildClickListener { _, view, position ->
            clickedPosition = position
            when (view.id) {
                R.id.llDownload -> {
                    if (wallpaperDetailAdapter.data[position].isDownload() == true) {
                        ToastUtils.show("该图片已下载，请到相册内查看")
                    } else {
                        // Only one download runs at a time. imgUrl and downloadId are shared
                        // fields that a second download would overwrite mid-download.
                        if (isDownloading) {
                            ToastUtils.show("下载中，请稍后")
                            return@setOnItemChildClickListener
                        }
                        // The id and URL are saved here because the permission callback later
                        // calls downloadPic without a position.
                        downloadId = wallpaperDetailAdapter.data[position].getId().toString()
                        imgUrl = wallpaperDetailAdapter.data[position].getImg()
                        checkPermissionAndDownload()
                    }
                }

                R.id.ll_favorite -> {
                    // Toggles the flag: a value of 0 requests 1, and any other value requests 0.
                    if (wallpaperDetailAdapter.data[position].isCollect() == 0) {
                        mViewModel.requestCollect(wallpaperDetailAdapter.data[position].getId().toString(), 1)
                    } else {
                        mViewModel.requestCollect(wallpaperDetailAdapter.data[position].getId().toString(), 0)
                    }
                }
            }
        }
    }

    private fun loadDownloadedList() {
        //加载已经下载的列表
        downloadList.addAll(MmkvStore.getList("WALLPAPER_DOWNLOAD_LIST", String::class.java))
        // Nested scan over both lists, matching by exact image URL, so an image is marked only if
        // the same URL string was saved.
        wallpapers.indices.forEach { index1 ->
            downloadList.indices.forEach { index2 ->
                if (wallpapers[index1].getImg() == downloadList[index2]) {
                    wallpapers[index1].setDownload(true)
                }
            }
        }
        // Reads wallpapers, so it gives a filled list only after the arguments have been read in
        // initView.
        refreshAdapter()
    }

    private fun checkPermissionAndDownload() {
        val allPermissions = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )

        // Treated as granted when any one of the storage permissions is held
        val hasPermission = allPermissions
            .map {
                ContextCompat.checkSelfPermission(this.mActivity, it)
            }
            .contains(PackageManager.PERMISSION_GRANTED)

        if (!hasPermission) {
            // Opens the system dialog and shows the rationale at the same time; the result
            // callback dismisses the rationale.
            permissionLauncher.launch(allPermissions.toTypedArray())
            PermissionUtils.showRationale(
                mActivity,
                "为了实现壁纸的下载功能，需访问您的存储权限，您如果拒绝开启，将无法使用上述功能。"
            )
            return
        }

        downloadPic()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun downloadPic() {
        ToastUtils.showToast("开始下载")
        // Set before the async call so taps during the download hit the guard in the click
        // listener; both callbacks clear it.
        isDownloading = true
        ImageDownloader.downloadImage(requireContext(), imgUrl, {
            isDownloading = false

            ToastUtils.showToast("下载失败")
        }) {
            downloadList.add(imgUrl)
            MmkvStore.putList("WALLPAPER_DOWNLOAD_LIST", downloadList)
            // Looks the item up by the stored downloadId instead of a position, so the right item
            // is marked even after the user has scrolled.
            wallpaperDetailAdapter.data.find { it.getId().toString() == downloadId }?.setDownload(true)
            // Rebinds every row because the index of the matched item is not tracked.
            wallpaperDetailAdapter.notifyDataSetChanged()

            isDownloading = false

            ToastUtils.showToast("下载成功！可在相册中查看")
        }
    }

    private fun refreshAdapter() {
        wallpaperDetailAdapter.setList(wallpapers)
        // Jumps straight to the start index from the arguments, without animation.
        rvWallpaper.scrollToPosition(position)
    }
}

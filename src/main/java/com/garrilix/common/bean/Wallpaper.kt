/*
 * Groups the serializable wallpaper item, whose fields are private behind Java-style accessors.
 */
package com.garrilix.common.bean

import java.io.Serializable

/** 壁纸. */
class Wallpaper {
    /** One wallpaper: [collect] 1 when favourited, [download] once saved on this device. */
    class Result(
        private var id: Int = 0,
        private var img: String = "",
        private var collect: Int? = 0,
        private var download: Boolean = false
    ) : Serializable {
        fun getId() = id
        fun getImg() = img
        /**
         * Returns the nullable Int, not a Boolean; compare it with 1 to test a favourite.
         */
        fun isCollect() = collect
        fun setCollect(collect: Int?) { this.collect = collect }
        fun isDownload() = download
        fun setDownload(download: Boolean) { this.download = download }
    }
}

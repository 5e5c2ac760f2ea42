package com.garrilix.wifijsd.bean

import java.util.ArrayList

/**
 * Top-level list of speed-test groups, each shown as one row.
 */
class MoreTestSpeedBean(val list: ArrayList<MoreTestItemBean>) {

    /**
     * One group: name is the title, desc the subtitle, list its apps.
     */
    data class MoreTestItemBean(val id: String,val name: String,val desc:String, val list: ArrayList<MoreTestItemAppBean>)

    /**
     * An app entry inside a speed-test group; [img] is its icon.
     */
    data class MoreTestItemAppBean(val id: String, val img: String)

}

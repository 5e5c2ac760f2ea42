/*
 * Mutable holder whose fields default to 0 and empty strings.
 */
package com.garrilix.common.bean

/** What a reward video is for: its callback type, position, task and device id. */
class RewardVideoParam {
    var type = 0
    var position = 0
    var taskId = ""
    var did = ""
}

/*
 * Holds the task list payload; every field is nullable with a default, so a task's status may
 * arrive as null rather than 0.
 */
package com.garrilix.common.bean.qcjb

/** 任务列表; item status 0 not done, 1 reward unclaimed, 2 claimed. */
class GameTaskBean {
    data class Result(var taskList: List<TaskItemBean>? = emptyList()) {
        data class TaskItemBean(
            var id: Int? = 0,
            var type: Int? = 0,
            var status: Int? = 0,
            var title: String? = ""
        )
    }
}

/*
 * All fields default, with tip_obj starting as an empty TipObj rather than null, unless the
 * payload sets null.
 */
package com.garrilix.common.bean.qcjb

/** What leaving the quiz offers instead: state [Outres.p] (0-5) and the texts of its tip. */
class AnswerBackBean {
    data class Outres(var p: Int = 0, var tip_obj: TipObj = TipObj()) {
        /** The title (HTML; in state 5 it holds the "mm:ss" left) and the subtitle (HTML). */
        data class TipObj(var title_msg: String? = null, var title_msg_sub: String? = null)
    }
}

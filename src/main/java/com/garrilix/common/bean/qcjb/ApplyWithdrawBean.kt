/*
 * Both classes are empty, so parsing keeps none of the payload.
 */
package com.garrilix.common.bean.qcjb

/** Only the Result type is named (by QdApiService); no fields are read yet. */
class ApplyWithdrawBean {
    class Result
}

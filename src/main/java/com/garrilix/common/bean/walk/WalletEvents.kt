package com.garrilix.common.bean.walk

/** WeChat's answer to a binding asked from the page at [position]: its auth [code]. */
data class BindWXEvent(val code: String?, val position: String?)

/** The phone check of the SMS auth screen ended; [isSuccess] when the phone was verified. */
data class UserVerityEvent(val isSuccess: Boolean?)

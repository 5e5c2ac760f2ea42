package com.garrilix.common.bean.walk

/** Payload of AliPay/authStr as getZfbAuthInfo parses it: the signed request to ask Alipay. */
class ZfbAuthBean(val auth_str: String? = null)

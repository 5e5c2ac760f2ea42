package com.garrilix.common.bean.walk

/** Payload of AliPay/authStr as getZfbAuthInfo parses it; no fields are read yet. */
class ZfbAuthBean

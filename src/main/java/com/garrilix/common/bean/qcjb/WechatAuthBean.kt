package com.garrilix.common.bean.qcjb

/** Payload of Users/bindwx; no fields are read yet. */
class WechatAuthBean

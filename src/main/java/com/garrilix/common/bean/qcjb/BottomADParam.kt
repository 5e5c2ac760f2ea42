package com.garrilix.common.bean.qcjb

/** The feed ad at the bottom of a dialog: the same parameters as any native feed ad. */
typealias BottomADParam = com.garrilix.ad.msdk.bean.NativeFeedBean

package com.garrilix.ad.msdk.presenter

/** 小信息流广告: ADHelper keeps a place for one; nothing is asked of it yet. */
class FeedAdSmallPresenter

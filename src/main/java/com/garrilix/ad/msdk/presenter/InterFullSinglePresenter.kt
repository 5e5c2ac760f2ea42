package com.garrilix.ad.msdk.presenter

/** 插屏全屏广告: ADHelper keeps a place for one; nothing is asked of it yet. */
class InterFullSinglePresenter

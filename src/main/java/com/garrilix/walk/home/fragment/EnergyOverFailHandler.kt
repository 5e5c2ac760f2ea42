/*
 * A single shared stateless instance ignores every failed request's model.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.RequestFailModel

/**
 * 免费领能量请求失败，不做处理。
 */
internal object EnergyOverFailHandler : (RequestFailModel) -> Unit {
    override fun invoke(model: RequestFailModel) {}
}

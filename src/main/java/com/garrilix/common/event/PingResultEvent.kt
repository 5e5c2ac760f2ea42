/*
 * An alias, so PingResultEvent is the very same type as NetSpeedEvent.
 */
package com.garrilix.common.event

typealias PingResultEvent = NetSpeedEvent

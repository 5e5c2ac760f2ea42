package com.garrilix.common.event;

/**
 * A ping's readings, posted on the EventBus: delay and jitter in the page's ms figures, and the
 * packet-loss text.
 */
public record NetSpeedEvent(int delay, int jitter, String packetLoss) {
}

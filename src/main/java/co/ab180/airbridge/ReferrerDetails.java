package co.ab180.airbridge;

/**
 * Details of an install referrer.
 */
public final class ReferrerDetails {
}

package app.notify;

/**
 * Stand-in for an ad slot: the ad service is not rebuilt, so this type holds nothing.
 */
public class AdSlot {
}

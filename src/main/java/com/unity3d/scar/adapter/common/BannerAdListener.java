package com.unity3d.scar.adapter.common;

/**
 * Listener type passed to the ad adapter.
 */
public interface BannerAdListener {
}

package com.unity3d.scar.adapter.common;

/**
 * Receives the adapter's errors; the adapter's caller hands it in.
 */
public interface AdErrorHandler {
    void handleError(AdError error);
}

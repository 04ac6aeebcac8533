/*
 * Builds the adapter's errors for the GMA domain. Static factories pick an AdErrorCode, write a
 * description and fill the values array, mostly with placement id, ad unit id and description in
 * that order, so an AdErrorHandler can read both.
 */
package com.unity3d.scar.adapter.common;

import ads.ScarAdRequest;

public class GmaAdError extends AdError {
    /**
     * Leaves the description null; only the values are kept.
     */
    public GmaAdError(AdErrorCode code, Object... values) {
        super(code, null, values);
    }

    public static GmaAdError adNotLoadedError(ScarAdRequest request) {
        String description = String.format("Cannot show ad that is not loaded for placement %s", request.getPlacementId());
        // For placement "p1" the description reads "Cannot show ad that is not loaded for
        // placement p1"; because the second argument is a String, Java picks the constructor that
        // takes a description.
        return new GmaAdError(AdErrorCode.AD_NOT_LOADED_ERROR, description, request.getPlacementId(), request.getAdUnitId(), description);
    }

    public static GmaAdError queryNotFoundError(ScarAdRequest request) {
        String description = String.format("Missing queryInfoMetadata for ad %s", request.getPlacementId());
        return new GmaAdError(AdErrorCode.QUERY_NOT_FOUND_ERROR, description, request.getPlacementId(), request.getAdUnitId(), description);
    }

    public GmaAdError(AdErrorCode code, String description, Object... values) {
        super(code, description, values);
    }

    public static GmaAdError scarUnsupported(String description) {
        // The empty array becomes values itself, so getValues returns a zero-length array.
        return new GmaAdError(AdErrorCode.SCAR_UNSUPPORTED, description, new Object[0]);
    }

    public static GmaAdError internalLoadError(ScarAdRequest request, String description) {
        return new GmaAdError(AdErrorCode.INTERNAL_LOAD_ERROR, description, request.getPlacementId(), request.getAdUnitId(), description);
    }

    public static GmaAdError internalShowError(ScarAdRequest request, String description) {
        return new GmaAdError(AdErrorCode.INTERNAL_SHOW_ERROR, description, request.getPlacementId(), request.getAdUnitId(), description);
    }

    public static GmaAdError internalSignalsError(String description) {
        // Values hold only the description, with no placement or ad unit id.
        return new GmaAdError(AdErrorCode.INTERNAL_SIGNALS_ERROR, description, description);
    }

    public static GmaAdError noAdError(String placement, String adUnitId, String description) {
        return new GmaAdError(AdErrorCode.NO_AD_ERROR, description, placement, adUnitId, description);
    }

    @Override
    public String getDomain() {
        // Every GmaAdError reports this same domain.
        return "GMA";
    }
}

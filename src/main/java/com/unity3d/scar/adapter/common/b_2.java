package com.unity3d.scar.adapter.common;

import ads.ScarAdRequest;

/**
 * The factories pass the trailing values in a fixed order: placement id, ad unit id, then
 * description.
 */
public class b_2 extends l_2 {
    /**
     * Builds an error with a null description; the varargs go to the base class as given.
     */
    public b_2(c_2 code, Object... use) {
        super(code, null, use);
    }

    public static b_2 a(ScarAdRequest request) {
        String description = String.format("Cannot show ad that is not loaded for placement %s", request.getPlacementId());
        return new b_2(c_2.AD_NOT_LOADED_ERROR, description, request.getPlacementId(), request.getAdUnitId(), description);
    }

    public static b_2 g(ScarAdRequest request) {
        String description = String.format("Missing queryInfoMetadata for ad %s", request.getPlacementId());
        return new b_2(c_2.QUERY_NOT_FOUND_ERROR, description, request.getPlacementId(), request.getAdUnitId(), description);
    }

    public b_2(c_2 code, String description, Object... use) {
        super(code, description, use);
    }

    public static b_2 b(String description) {
        // An empty argument array, so no extra values are passed with this error.
        return new b_2(c_2.SCAR_UNSUPPORTED, description, new Object[0]);
    }

    public static b_2 c(ScarAdRequest request, String description) {
        return new b_2(c_2.INTERNAL_LOAD_ERROR, description, request.getPlacementId(), request.getAdUnitId(), description);
    }

    public static b_2 d(ScarAdRequest request, String description) {
        return new b_2(c_2.INTERNAL_SHOW_ERROR, description, request.getPlacementId(), request.getAdUnitId(), description);
    }

    public static b_2 e(String description) {
        // Signals errors have no placement or ad unit, so only the description is passed.
        return new b_2(c_2.INTERNAL_SIGNALS_ERROR, description, description);
    }

    public static b_2 f(String placement, String adUnitId, String description) {
        return new b_2(c_2.NO_AD_ERROR, description, placement, adUnitId, description);
    }

    @Override
    public String getDomain() {
        // Every error of this type reports the same domain string.
        return "GMA";
    }
}

/*
 * Tests ScarAdapterBase through an anonymous subclass whose remaining methods do nothing, with the
 * handler collecting errors into a list. It checks that show defers the stored ad's show to the
 * main looper or reports a missing placement, and that the signal fetches go straight to the
 * consent manager. It also checks that each GmaAdError factory yields the expected code,
 * description, values and GMA domain.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.ScarAd;
import ads.ScarAdRequest;
import ads.ScarBannerSize;
import signals.ScarConsentManager;
import signals.ScarInitListener;

@RunWith(RobolectricTestRunner.class)
public class AdAdapterTest {
    private final List<AdError> errors = new ArrayList<>();
    /**
     * errors::add serves as the AdErrorHandler, so each reported error is appended in order.
     */
    private final ScarAdapterBase adapter = new ScarAdapterBase(errors::add) {
        // The three abstract methods get empty bodies so that the class can be instantiated.
        public void d(Context context, ScarAdRequest request, h_2 listener) {
        }

        public void loadBannerAd(Context context, RelativeLayout layout, ScarAdRequest request, int width, int height, BannerAdListener listener) {
        }

        public void f(Context context, ScarAdRequest request, g_2 listener) {
        }
    };

    @Test
    public void showsTheStoredAdOnTheMainThreadOrReportsItMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Activity[] shownIn = {null};
        // loadedAds is a raw map keyed by placement id; the test puts the ad in directly, without
        // any load.
        adapter.loadedAds.put("video", new ScarAd() {
            @Override
            public void show(Activity in) {
                shownIn[0] = in;
            }
        });
        adapter.show(activity, "unit-1", "video");
        // Nothing has run yet, because show only posts to the main looper.
        assertNull(shownIn[0]);
        // Idling the looper runs the posted runnable, which shows the ad in the given activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, shownIn[0]);

        // An unknown placement calls the handler at once, so errors.get(0) is ready without
        // idling.
        adapter.show(activity, "unit-1", "banner");
        String description = "Could not find ad for placement 'banner'.";
        // The values are the placement, the ad unit id and the description, in that order.
        assertError(errors.get(0), AdErrorCode.NO_AD_ERROR, description, "banner", "unit-1", description);
    }

    @Test
    public void signalsComeFromTheConsentManager() {
        List<Object> asked = new ArrayList<>();
        // The base class leaves consentManager unset, so the test assigns a recording fake before
        // fetching.
        adapter.consentManager = new ScarConsentManager() {
            @Override
            public void fetch(Context context, boolean flag, ScarInitListener listener) {
                asked.add(flag);
                asked.add(listener);
            }

            @Override
            public void fetchForBanner(Context context, String str, ScarBannerSize size, ScarInitListener listener) {
                asked.add(str);
                asked.add(size);
            }
        };
        ScarInitListener listener = new ScarInitListener() {
        };
        ScarBannerSize size = new ScarBannerSize();
        // A null context is enough here because the fake manager ignores it.
        adapter.fetchSignals(null, true, listener);
        adapter.fetchBannerSignals(null, "banner", size, listener);
        // The order shows that each call reached the matching manager method with its arguments
        // unchanged.
        assertEquals(List.of(true, listener, "banner", size), asked);
    }

    @Test
    public void factoriesGiveCodeDescriptionAndValues() {
        ScarAdRequest request = new ScarAdRequest("place", "unit");
        String notLoaded = "Cannot show ad that is not loaded for placement place";
        assertError(GmaAdError.adNotLoadedError(request), AdErrorCode.AD_NOT_LOADED_ERROR, notLoaded, "place", "unit", notLoaded);
        assertError(GmaAdError.queryNotFoundError(request), AdErrorCode.QUERY_NOT_FOUND_ERROR, "Missing queryInfoMetadata for ad place",
                "place", "unit", "Missing queryInfoMetadata for ad place");
        // scarUnsupported passes no values, so the expected varargs list is empty.
        assertError(GmaAdError.scarUnsupported("old"), AdErrorCode.SCAR_UNSUPPORTED, "old");
        assertError(GmaAdError.internalLoadError(request, "load"), AdErrorCode.INTERNAL_LOAD_ERROR, "load", "place", "unit", "load");
        assertError(GmaAdError.internalShowError(request, "show"), AdErrorCode.INTERNAL_SHOW_ERROR, "show", "place", "unit", "show");
        // Signals errors carry the description as their only value.
        assertError(GmaAdError.internalSignalsError("signals"), AdErrorCode.INTERNAL_SIGNALS_ERROR, "signals", "signals");
        assertError(GmaAdError.noAdError("place", "unit", "none"), AdErrorCode.NO_AD_ERROR, "none", "place", "unit", "none");
    }

    private static void assertError(AdError error, AdErrorCode code, String description, Object... values) {
        assertEquals(code, error.getCode());
        assertEquals(description, error.getDescription());
        // assertArrayEquals compares element by element, so both the order and the count of the
        // values matter.
        assertArrayEquals(values, error.getValues());
        assertEquals("GMA", error.getDomain());
    }
}

package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.ScarAd;
import ads.ScarBannerSize;
import signals.ScarConsentManager;
import signals.ScarInitListener;

public abstract class ScarAdapterBase implements ScarAdapter {
    protected ScarConsentManager consentManager;
    protected AdErrorHandler errorHandler;
    /**
     * Ads keyed by placement id; show() reads from here and reports an error when the key is
     * missing.
     */
    protected Map loadedAds = new ConcurrentHashMap();
    protected ScarAd shownAd;

    public ScarAdapterBase(AdErrorHandler handler) {
        this.errorHandler = handler;
    }

    @Override
    public void show(final Activity activity, String adUnitId, String placement) {
        ScarAd ad = (ScarAd) this.loadedAds.get(placement);
        if (ad == null) {
            // A missing placement goes to the handler instead of throwing.
            this.errorHandler.handleError(GmaAdError.noAdError(placement, adUnitId, "Could not find ad for placement '" + placement + "'."));
        } else {
            // Set before posting because the runnable reads the field when it runs, so a later
            // call before then replaces the ad it shows.
            this.shownAd = ad;
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    ScarAdapterBase.this.shownAd.show(activity);
                }
            });
        }
    }

    @Override
    public void fetchSignals(Context context, boolean flag, ScarInitListener listener) {
        // consentManager is not assigned in this class, so a subclass must set it before this is
        // called.
        this.consentManager.fetch(context, flag, listener);
    }

    @Override
    public void fetchBannerSignals(Context context, String str, ScarBannerSize size, ScarInitListener listener) {
        this.consentManager.fetchForBanner(context, str, size, listener);
    }
}

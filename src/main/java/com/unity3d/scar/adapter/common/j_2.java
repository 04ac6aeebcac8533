package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.ScarAd;
import ads.ScarBannerSize;
import signals.ScarConsentManager;
import signals.ScarInitListener;

public abstract class j_2 implements e_2 {
    protected ScarConsentManager a;
    protected d_2 d;
    /**
     * Ads keyed by placement id; c() reads from here and reports an error when the key is missing.
     */
    protected Map b = new ConcurrentHashMap();
    protected ScarAd c;

    public j_2(d_2 handler) {
        this.d = handler;
    }

    @Override
    public void c(final Activity activity, String str, String placement) {
        ScarAd ad = (ScarAd) this.b.get(placement);
        if (ad == null) {
            // A missing placement goes to the handler instead of throwing.
            this.d.handleError(b_2.f(placement, str, "Could not find ad for placement '" + placement + "'."));
        } else {
            // Set before posting because the runnable reads the field when it runs, so a later
            // call before then replaces the ad it shows.
            this.c = ad;
            k_2.a(new Runnable() {
                @Override
                public void run() {
                    j_2.this.c.show(activity);
                }
            });
        }
    }

    @Override
    public void a(Context context, boolean flag, ScarInitListener listener) {
        // Field a is not assigned in this class, so a subclass must set it before this is called.
        this.a.fetch(context, flag, listener);
    }

    @Override
    public void b(Context context, String str, ScarBannerSize size, ScarInitListener listener) {
        this.a.fetchForBanner(context, str, size, listener);
    }
}

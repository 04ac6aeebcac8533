/*
 * Contract of the ad adapter: two signal fetches that hand results to a ScarInitListener, showing
 * a stored ad by placement, and three more methods that take a ScarAdRequest and a listener.
 * ScarAdapterBase implements the signal and show methods and leaves the other three to subclasses.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import ads.ScarAdRequest;
import ads.ScarBannerSize;
import signals.ScarInitListener;

public interface ScarAdapter {
    void fetchSignals(Context context, boolean flag, ScarInitListener listener);

    void fetchBannerSignals(Context context, String str, ScarBannerSize size, ScarInitListener listener);

    /**
     * In ScarAdapterBase the ad unit id is only reported, and the placement id picks the ad.
     */
    void show(Activity activity, String adUnitId, String placementId);

    void d(Context context, ScarAdRequest request, h_2 listener);

    void loadBannerAd(Context context, RelativeLayout layout, ScarAdRequest request, int width, int height, BannerAdListener listener);

    void f(Context context, ScarAdRequest request, g_2 listener);
}

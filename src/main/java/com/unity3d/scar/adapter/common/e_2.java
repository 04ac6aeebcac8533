package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import ads.ScarAdRequest;
import ads.ScarBannerSize;
import signals.ScarInitListener;

public interface e_2 {
    void a(Context context, boolean flag, ScarInitListener listener);

    void b(Context context, String str, ScarBannerSize size, ScarInitListener listener);

    /**
     * In j_2 the first string is reported as the ad unit id, and the second picks the ad by
     * placement.
     */
    void c(Activity activity, String str, String str2);

    void d(Context context, ScarAdRequest request, h_2 listener);

    void e(Context context, RelativeLayout layout, ScarAdRequest request, int width, int height, f_2 listener);

    void f(Context context, ScarAdRequest request, g_2 listener);
}

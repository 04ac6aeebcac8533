// Stand-in for the ad service's consent manager, which fetches signals; there is no ad service
// here, so a fetch does nothing.
package signals;

import android.content.Context;

import ads.ScarBannerSize;

public class ScarConsentManager {
    public void fetch(Context context, boolean flag, ScarInitListener listener) {
    }

    public void fetchForBanner(Context context, String str, ScarBannerSize size, ScarInitListener listener) {
    }
}

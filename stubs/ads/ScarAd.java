// Stand-in for a loaded ad of the ad service; there is no ad service here, so showing does nothing.
package ads;

import android.app.Activity;

public class ScarAd {
    public void show(Activity activity) {
    }
}

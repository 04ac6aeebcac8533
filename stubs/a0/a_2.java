// Stand-in for an outside library's start-up call that Observer makes as it attaches. The
// platform needs nothing from it here, so it does nothing.
package a0;

import android.content.Context;

public class a_2 {
    public static void l(Context context) {
    }
}

// Stand-in for the ad service's banner size; the adapter only passes it on.
package ads;

public class ScarBannerSize {
}

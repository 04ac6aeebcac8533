// Stand-in for the ad service's listener for signal fetches; the adapter only passes it on.
package signals;

public interface ScarInitListener {
}

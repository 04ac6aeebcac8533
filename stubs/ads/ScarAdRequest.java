// Stand-in for the ad service's request type: it holds the ids it was made with.
package ads;

public class ScarAdRequest {
    private final String placementId;
    private final String adUnitId;

    public ScarAdRequest(String placementId, String adUnitId) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}

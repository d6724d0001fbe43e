package obsatra;

/** Told by GetFullScreenAdd when its start or end ad is done with. */
public interface FullScreenAdsObserver {
    /**
     * startMainApp follows the start ad, and ExisMainApp follows the end ad.
     */
    void startMainApp();

    void ExisMainApp();
}

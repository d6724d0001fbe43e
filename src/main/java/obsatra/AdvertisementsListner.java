package obsatra;

/** The canvas that shows Advertisements' ads. */
public interface AdvertisementsListner {
    void advertisementsCallBack(int command);

    void doRepaint();
}

// Stand-in for a renamed internal of an ad SDK (no served package has it under this name): a loaded banner. Ads never fill here, so none is ever built.
package ad.view;

public class BannerResponse extends AdState {
    @Override
    public int getStatus() {
        return 0;
    }
}

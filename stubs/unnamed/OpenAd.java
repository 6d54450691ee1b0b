// Stand-in for the ads library, which no registry serves.
package unnamed;

public class OpenAd extends InterstitialAd {
    public abstract static class LoadCallback extends InterstitialLoadCallback {
    }
}

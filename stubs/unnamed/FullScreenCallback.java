// Stand-in for the ads library, which no registry serves.
package unnamed;

public abstract class FullScreenCallback {
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdFailure error);

    public abstract void onAdShowedFullScreenContent();
}

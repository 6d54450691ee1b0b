// Stand-in for the ads library, which no registry serves.
package unnamed;

public abstract class InterstitialLoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onFailed(LoadError error);
}

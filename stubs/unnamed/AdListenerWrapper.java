// Stand-in for the ads library, which no registry serves.
package unnamed;

public class AdListenerWrapper {
    public final Listener listener;

    public AdListenerWrapper(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAdFailedToLoad(LoadError error);
    }
}

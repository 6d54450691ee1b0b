// Stand-in for the ads library, which no registry serves.
package unnamed;

public class LoadListenerAdapter {
    public final OpenAd.LoadCallback callback;
    public final String unitId;

    public LoadListenerAdapter(OpenAd.LoadCallback callback, String unitId) {
        this.callback = callback;
        this.unitId = unitId;
    }
}

// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.content.Context;

public class AdManagerBuilder {
    public final String unitId;

    public AdManagerBuilder(ClientFactory factory, Context context, AdSizeSpec size, String unitId, AdapterCreator adapters, int version) {
        this.unitId = unitId;
    }

    public AdManager build(Context context, boolean remote) {
        return new AdManager(context, unitId);
    }
}

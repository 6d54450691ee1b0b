// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.content.Context;

public class LoaderBuilderCall {
    public final String unitId;

    public LoaderBuilderCall(ClientFactory client, Context context, String unitId, AdapterCreator adapters) {
        this.unitId = unitId;
    }

    public NativeAdLoaderBuilder call(Context context, boolean remote) {
        return new NativeAdLoaderBuilder(context, unitId);
    }
}

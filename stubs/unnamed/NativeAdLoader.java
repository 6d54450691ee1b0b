// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.content.Context;

public class NativeAdLoader {
    public final Context context;
    public final AdLoaderHandle remoteLoader;
    public final RequestParcelMapper requestMapper;

    public NativeAdLoader(Context context, AdLoaderHandle remoteLoader, RequestParcelMapper requestMapper) {
        this.context = context;
        this.remoteLoader = remoteLoader;
        this.requestMapper = requestMapper;
    }
}

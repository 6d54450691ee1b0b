// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.content.Context;

public class RequestConverter {
    public static final RequestConverter INSTANCE = new RequestConverter();

    public RequestData convert(Context context, RequestData data) {
        return data;
    }
}

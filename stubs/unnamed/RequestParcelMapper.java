// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.content.Context;

public class RequestParcelMapper {
    public static final RequestParcelMapper instance = new RequestParcelMapper();

    public RequestData toParcel(Context context, AdRequestParams request) {
        return RequestConverter.INSTANCE.convert(context, request.toRequestData());
    }
}

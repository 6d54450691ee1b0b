// Stand-in for the ads library, which no registry serves.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequestParams {
    public final List<String> testDevices;

    public AdRequestParams(Builder builder) {
        testDevices = new ArrayList<>(builder.testDevices);
    }

    public RequestData toRequestData() {
        return new RequestData(testDevices);
    }

    public static class Builder {
        public final List<String> testDevices = new ArrayList<>();
    }
}

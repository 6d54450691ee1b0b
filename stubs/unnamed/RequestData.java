// Stand-in for the ads library, which no registry serves.
package unnamed;

import java.util.List;

/** A request as it would be sent to the ad server. */
public class RequestData {
    public final List<String> testDevices;

    public RequestData(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}

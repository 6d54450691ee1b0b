// Stand-in for the ads library, which no registry serves: it runs here with no network and no server.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
}

// Stand-in for the ads library, which no registry serves.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
}

// Stand-in for the ads library, which no registry serves: it runs here with no network and no server.
package unnamed;

public class LoadError extends AdFailure {
    public LoadError(String message) {
        super(message);
    }
}

// Stand-in for the ads library, which no registry serves.
package unnamed;

public class LoadError extends AdFailure {
    public LoadError(String message) {
        super(message);
    }
}

// Stand-in for the ads library, which no registry serves.
package unnamed;

public class AdFailure {
    public final String message;

    public AdFailure(String message) {
        this.message = message;
    }
}

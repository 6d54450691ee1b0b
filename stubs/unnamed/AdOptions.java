// Stand-in for the ads library, which no registry serves.
package unnamed;

public class AdOptions {
    public final int orientation;

    public AdOptions(int orientation) {
        this.orientation = orientation;
    }
}

// Stand-in for the ads library, which no registry serves.
package unnamed;

public class AdSizeSpec {
    public static AdSizeSpec create() {
        return new AdSizeSpec();
    }
}

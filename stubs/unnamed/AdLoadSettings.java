// Stand-in for the ads library, which no registry serves.
package unnamed;

public class AdLoadSettings {
    public static final AdFlag backgroundLoadEnabled = new AdFlag();
}

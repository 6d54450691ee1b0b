// Stand-in for the ads library, which no registry serves.
package unnamed;

public class InitializationStatus {
}

// Stand-in for the ads library, which no registry serves.
package unnamed;

public interface InitializationListener {
    void onInitializationComplete(InitializationStatus status);
}

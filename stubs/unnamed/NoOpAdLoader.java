// Stand-in for the ads library, which no registry serves.
package unnamed;

/** Takes the place of a loader that could not be built: it loads nothing. */
public class NoOpAdLoader extends AdLoaderHandle {
    public NoOpAdLoader(NoOpAdLoaderDelegate delegate) {
        super(null, null, null, null);
    }

    @Override
    public void loadAd(RequestData request) {
    }
}

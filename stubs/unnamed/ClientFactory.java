// Stand-in for the ads library, which no registry serves.
package unnamed;

/** The handle of the remote ads service; the stand-in has no remote side. */
public class ClientFactory {
}

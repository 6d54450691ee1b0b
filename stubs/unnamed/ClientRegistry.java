// Stand-in for the ads library, which no registry serves.
package unnamed;

public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final ClientFactory clientFactory = new ClientFactory();
}

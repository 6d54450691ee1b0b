// Stand-in for the ads library, which no registry serves.
package unnamed;

/** Creates mediation adapters; the stand-in mediates nothing. */
public class AdapterCreator {
}

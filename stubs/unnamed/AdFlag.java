// Stand-in for the ads library, which no registry serves.
package unnamed;

/** A switch of the ads library; off unless set. */
public class AdFlag {
    public Object value = false;

    public Object get() {
        return value;
    }
}

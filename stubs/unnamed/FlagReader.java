// Stand-in for the ads library, which no registry serves.
package unnamed;

public class FlagReader {
    private static final FlagReader instance = new FlagReader();

    public static FlagReader getInstance() {
        return instance;
    }

    public Object read(AdFlag flag) {
        return flag.get();
    }
}

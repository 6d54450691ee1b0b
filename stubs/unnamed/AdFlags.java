// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.content.Context;

public class AdFlags {
    public static final AdFlag backgroundLoad = new AdFlag();

    /** The ad server would send the flags; with none here they keep what they hold. */
    public static void initialize(Context context) {
    }
}

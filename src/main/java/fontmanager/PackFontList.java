package fontmanager;

/**
 * Font list of the packaged fonts; filled by init(Context).
 */
public class PackFontList extends FontList {
    /**
     * Starts empty; getFont returns null until init(Context) runs.
     */
    public PackFontList() {
    }
}

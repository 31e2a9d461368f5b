/*
 * Mutable holder with public fields, both null until a caller sets them.
 */
package unnamed;

/**
 * One track: the name shown in a list and the path it plays from (an asset name for a bundled
 * sample, a file path for a stored track).
 */
public class PlaylistItem {
    public String name;
    public String path;
}

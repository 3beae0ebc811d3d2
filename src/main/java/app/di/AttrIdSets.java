/*
 * Fixed groups of int ids, one public static array per group name, twelve arrays in all; the class
 * is abstract and has no instance members, so callers use only these static arrays.
 */
package app.di;

public abstract class AttrIdSets {
    public static final int[] colorAttrIds = {2130969027, 2130969028};
    public static final int[] iconAttrIds = {2130969394};
    public static final int[] paddingAttrIds = {2130969083, 2130969084, 2130969240, 2130969374, 2130969576};
    public static final int[] textAttrIds = {2130969173, 2130969174};
    public static final int[] sizeAttrIds = {2130969201, 2130969267, 2130969376, 2130969998};
    public static final int[] shapeAttrIds = {2130969234, 2130969235, 2130969236, 2130969237, 2130969238};
    public static final int[] tintAttrIds = {2130969632};
    public static final int[] marginAttrIds = {2130969203, 2130969831};
    public static final int[] elevationAttrIds = {2130968776};
    public static final int[] rippleAttrIds = {2130969752, 2130969753};
    /**
     * Seven ids, the largest group; any caller that reads entries by position depends on the order
     * they are listed in.
     */
    public static final int[] borderAttrIds = {2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969628};
    public static final int[] strokeAttrIds = {2130969245, 2130969942, 2130969943};
}

/*
 * Builds a table sized to NavigationTab's constant count and fills slots 0, 1 and 2 with case
 * numbers 1, 2 and 3. Each store sits in a try that swallows NoSuchFieldError, leaving that slot
 * at 0.
 */
package app.navigation;

public abstract class HomeTabMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[NavigationTab.values().length];
        try {
            NavigationTab tab = NavigationTab.HOME;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NavigationTab tab = NavigationTab.HOME;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NavigationTab tab = NavigationTab.HOME;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

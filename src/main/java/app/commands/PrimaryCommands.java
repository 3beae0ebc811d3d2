/*
 * Builds two shared values once, at class load, each from a different icon content instance, and
 * keeps them in final fields.
 */
package app.commands;

public abstract class PrimaryCommands {
    public static final b0.b_2 defaultLambda;
    public static final b0.b_2 altLambda;

    static {
        RewardIconContent defaultInstance = RewardIconContent.DEFAULT_INSTANCE;
        defaultLambda = new b0.b_2(false, -96649961, defaultInstance);

        RewardIconContent altInstance = RewardIconContent.ALT_INSTANCE;
        altLambda = new b0.b_2(false, 1604307855, altInstance);
    }
}

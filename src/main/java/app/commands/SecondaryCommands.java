/*
 * Builds two shared values once, at class load: one from the third icon content instance and one
 * from the app bar card content instance.
 */
package app.commands;

public abstract class SecondaryCommands {
    public static final b0.b_2 thirdLambda;
    public static final b0.b_2 appBarLambda;

    static {
        RewardIconContent thirdInstance = RewardIconContent.THIRD_INSTANCE;
        thirdLambda = new b0.b_2(false, -81695853, thirdInstance);

        RewardCardContent appBarInstance = RewardCardContent.APP_BAR_INSTANCE;
        appBarLambda = new b0.b_2(false, 1764715616, appBarInstance);
    }
}

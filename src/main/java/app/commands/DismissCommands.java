/*
 * Builds one shared value once, at class load, from the card content instance, and holds it in a
 * final field.
 */
package app.commands;

public abstract class DismissCommands {
    public static final b0.b_2 dismissLambda;

    static {
        RewardCardContent cardInstance = RewardCardContent.CARD_INSTANCE;
        dismissLambda = new b0.b_2(false, 1410813389, cardInstance);
    }
}

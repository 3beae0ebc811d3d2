/*
 * Derives the app's named text styles from the base styles in FontStyles, each a copy of one base
 * with a colour from ColorTokens, all built once when the class loads. Several roles and sizes
 * share one base and differ only in colour, and some fields are aliases holding the same object as
 * another field. Copying goes through FontStyles.call, so a failure there fails class
 * initialization.
 */
package app.typography;

import androidx.compose.ui.text.TextStyle;

public abstract class TextStyles {
    /**
     * The suffixes track neither size nor base: titleMedium is built from the body base and
     * bodyLarge from the label base, so check the static block for each field's base and colour.
     */
    public static final TextStyle titleLarge;
    public static final TextStyle titleMedium;
    public static final TextStyle titleSmall;
    public static final TextStyle headlineLarge;
    public static final TextStyle headlineMedium;
    public static final TextStyle headlineSmall;
    public static final TextStyle bodyLarge;
    public static final TextStyle bodyMedium;
    public static final TextStyle bodySmall;
    public static final TextStyle labelLarge;
    public static final TextStyle labelMedium;
    public static final TextStyle labelSmall;
    public static final TextStyle displayLarge;
    public static final TextStyle displayMedium;
    public static final TextStyle displaySmall;
    public static final TextStyle captionLarge;
    public static final TextStyle captionMedium;
    public static final TextStyle captionSmall;
    public static final TextStyle overlineLarge;
    public static final TextStyle overlineMedium;
    public static final TextStyle overlineSmall;
    public static final TextStyle buttonLarge;
    public static final TextStyle buttonMedium;
    public static final TextStyle buttonSmall;
    public static final TextStyle subtitleLarge;
    public static final TextStyle subtitleMedium;
    public static final TextStyle subtitleSmall;
    public static final TextStyle menuLarge;
    public static final TextStyle menuMedium;
    public static final TextStyle menuSmall;
    public static final TextStyle tooltipLarge;
    public static final TextStyle tooltipMedium;
    public static final TextStyle tooltipSmall;
    public static final TextStyle inputLarge;
    public static final TextStyle inputMedium;
    public static final TextStyle inputSmall;
    public static final TextStyle hintLarge;
    public static final TextStyle hintMedium;
    public static final TextStyle hintSmall;
    /** Style of tappable links in body text. */
    public static final TextStyle link;
    /** Style of the label of a text-only button. */
    public static final TextStyle textButton;
    /** Regular body text in the primary colour, as used for section headers in lists. */
    public static final TextStyle pBody1_latoRegular;

    static {
        TextStyle titleFont = FontStyles.titleFontStyle;
        // Colours are longs because Compose's Color is a long on the JVM; this read also
        // initializes ColorTokens, as the line above initializes FontStyles.
        long primaryColor = ColorTokens.primary;
        // Every call copies a base style with only its colour set; every other attribute is the
        // base style's own.
        titleLarge = copy(titleFont, primaryColor);

        TextStyle bodyFont = FontStyles.bodyFontStyle;
        long secondaryColor = ColorTokens.secondary;
        titleMedium = copy(bodyFont, secondaryColor);

        long backgroundColor = ColorTokens.background;
        // titleMedium, titleSmall and headlineLarge all share the body base and differ only in
        // colour.
        titleSmall = copy(bodyFont, backgroundColor);
        headlineLarge = copy(bodyFont, primaryColor);

        TextStyle captionFont = FontStyles.captionFontStyle;
        headlineMedium = copy(captionFont, primaryColor);
        headlineSmall = copy(captionFont, secondaryColor);

        TextStyle labelFont = FontStyles.labelFontStyle;
        // Label base: bodyLarge, bodyMedium and bodySmall differ only in colour, being background,
        // surface and primary.
        bodyLarge = copy(labelFont, backgroundColor);

        long surfaceColor = ColorTokens.surface;
        bodyMedium = copy(labelFont, surfaceColor);
        bodySmall = copy(labelFont, primaryColor);

        TextStyle overlineFont = FontStyles.overlineFontStyle;
        labelLarge = copy(overlineFont, primaryColor);
        labelMedium = copy(overlineFont, backgroundColor);

        TextStyle buttonFont = FontStyles.buttonFontStyle;
        // The button base feeds labelSmall and all three display styles; labelSmall and
        // displayLarge, for example, differ only in primary versus accent colour.
        labelSmall = copy(buttonFont, primaryColor);

        long accentColor = ColorTokens.accent;
        displayLarge = copy(buttonFont, accentColor);

        long onSurfaceColor = ColorTokens.onSurface;
        displayMedium = copy(buttonFont, onSurfaceColor);
        displaySmall = copy(buttonFont, surfaceColor);

        TextStyle headlineFont = FontStyles.headlineFontStyle;
        captionLarge = copy(headlineFont, primaryColor);

        TextStyle subtitleFont = FontStyles.subtitleFontStyle;
        // The subtitle base gives captionMedium through overlineSmall, five styles in five
        // colours.
        captionMedium = copy(subtitleFont, primaryColor);

        long onPrimaryColor = ColorTokens.onPrimary;
        captionSmall = copy(subtitleFont, onPrimaryColor);
        overlineLarge = copy(subtitleFont, secondaryColor);
        overlineMedium = copy(subtitleFont, backgroundColor);
        overlineSmall = copy(subtitleFont, onSurfaceColor);

        TextStyle inputFont = FontStyles.inputFontStyle;
        buttonLarge = copy(inputFont, primaryColor);
        buttonMedium = copy(inputFont, backgroundColor);
        buttonSmall = copy(inputFont, secondaryColor);
        subtitleLarge = copy(inputFont, onSurfaceColor);
        subtitleMedium = copy(inputFont, surfaceColor);
        copy(inputFont, onPrimaryColor);
        // The headline base read above for captionLarge also gives subtitleSmall, menuLarge and
        // menuMedium, and further down inputMedium and inputSmall.
        subtitleSmall = copy(headlineFont, onSurfaceColor);
        menuLarge = copy(headlineFont, backgroundColor);
        menuMedium = copy(headlineFont, secondaryColor);

        TextStyle menuFont = FontStyles.menuFontStyle;
        menuSmall = copy(menuFont, onSurfaceColor);
        tooltipLarge = copy(menuFont, primaryColor);
        copy(menuFont, onPrimaryColor);

        long disabledColor = ColorTokens.disabled;
        // tooltipMedium is the only style here in the disabled colour.
        tooltipMedium = copy(menuFont, disabledColor);

        TextStyle tooltipFont = FontStyles.tooltipFontStyle;
        tooltipSmall = copy(tooltipFont, onPrimaryColor);
        copy(tooltipFont, primaryColor);
        // inputLarge takes the tooltip base, unlike inputMedium and inputSmall below, which take
        // the headline base.
        inputLarge = copy(tooltipFont, secondaryColor);
        inputMedium = copy(headlineFont, surfaceColor);
        inputSmall = copy(headlineFont, secondaryColor);

        TextStyle displayFont = FontStyles.displayFontStyle;
        // Only the display base was given a letter spacing in FontStyles, and the copy keeps it,
        // so the three hint styles are the only ones here that carry one.
        hintLarge = copy(displayFont, surfaceColor);
        hintMedium = copy(displayFont, onSurfaceColor);
        hintSmall = copy(displayFont, primaryColor);
        copy(displayFont, backgroundColor);
        // Aliases hold the same object as the named field, not a copy. They and the field
        // initializers after this block run in textual order, so each must stay below the
        // assignment it reads, or it would read null.
        link = labelLarge;
        textButton = buttonLarge;
        pBody1_latoRegular = bodySmall;
    }

    /** Plain body text (the medium body style). */
    public static final TextStyle body = bodyMedium;
    /** Label of a medium button (the medium button style). */
    public static final TextStyle ButtonMedium = buttonMedium;
    /** Name on a voucher card. */
    public static final TextStyle title = titleLarge;
    /** State line of a voucher card (its start or end date). */
    public static final TextStyle state = headlineSmall;
    /** State line of a voucher card that needs attention (ending soon). */
    public static final TextStyle highlightedState = headlineMedium;
    /** Amount on a voucher card. */
    public static final TextStyle amount = captionLarge;
    /** Item name on a parcel order's card. */
    public static final TextStyle itemTitle = titleLarge;
    /** State label above a parcel order's card. */
    public static final TextStyle statusLabel = headlineMedium;

    /** Applies the text appearance style [styleRes] to a classic [android.widget.TextView]. */
    public static void setAppearance(android.widget.TextView view, int styleRes) {
        // TextViewCompat chooses the platform call suited to the device's API level, so callers
        // need not branch on it.
        androidx.core.widget.TextViewCompat.setTextAppearance(view, styleRes);
    }

    /** style.copy(color = color): the mask 16777214 leaves every argument but the colour to its default. */
    private static TextStyle copy(TextStyle style, long color) {
        // 16777214 is 2^24 - 2: bits 1 to 23 set and bit 0 clear, so only the colour, the first
        // argument after the receiver, is taken. The method is looked up by reflection on every
        // call, and a failed lookup or call throws, which inside the static block fails the
        // class's initialization.
        return (TextStyle) FontStyles.call(TextStyle.class, "copy-p1EtxEg$default", style, color, 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
    }
}

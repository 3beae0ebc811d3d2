package app.typography;

import androidx.compose.ui.text.TextStyle;

/**
 * Each style here pairs one base style from FontStyles with one ColorTokens colour. Field names
 * don't set the font: for example, the display styles use buttonFont and the hint styles use
 * displayFont. Check the font argument, not the name.
 */
public abstract class TextStyles {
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

    static {
        // Reading FontStyles and ColorTokens triggers their static initialisers first. If either
        // one read TextStyles during its own initialisation, it would see nulls.
        TextStyle titleFont = FontStyles.titleFontStyle;
        long primaryColor = ColorTokens.primary;
        // Every call passes the same 0, 16777214, zero and null arguments. Only the colour and the
        // base style vary, so a change to the shared flags affects every style.
        titleLarge = TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, titleFont, null, null, null, null);

        TextStyle bodyFont = FontStyles.bodyFontStyle;
        long secondaryColor = ColorTokens.secondary;
        titleMedium = TextStyle.a(0, 16777214, secondaryColor, 0L, 0L, 0L, null, bodyFont, null, null, null, null);

        long backgroundColor = ColorTokens.background;
        titleSmall = TextStyle.a(0, 16777214, backgroundColor, 0L, 0L, 0L, null, bodyFont, null, null, null, null);
        headlineLarge = TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, bodyFont, null, null, null, null);

        TextStyle captionFont = FontStyles.captionFontStyle;
        headlineMedium = TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, captionFont, null, null, null, null);
        headlineSmall = TextStyle.a(0, 16777214, secondaryColor, 0L, 0L, 0L, null, captionFont, null, null, null, null);

        TextStyle labelFont = FontStyles.labelFontStyle;
        bodyLarge = TextStyle.a(0, 16777214, backgroundColor, 0L, 0L, 0L, null, labelFont, null, null, null, null);

        // surfaceColor is read here, at its first use. Later styles depend on this local staying
        // in scope.
        long surfaceColor = ColorTokens.surface;
        bodyMedium = TextStyle.a(0, 16777214, surfaceColor, 0L, 0L, 0L, null, labelFont, null, null, null, null);
        bodySmall = TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, labelFont, null, null, null, null);

        TextStyle overlineFont = FontStyles.overlineFontStyle;
        labelLarge = TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, overlineFont, null, null, null, null);
        labelMedium = TextStyle.a(0, 16777214, backgroundColor, 0L, 0L, 0L, null, overlineFont, null, null, null, null);

        TextStyle buttonFont = FontStyles.buttonFontStyle;
        labelSmall = TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, buttonFont, null, null, null, null);

        long accentColor = ColorTokens.accent;
        displayLarge = TextStyle.a(0, 16777214, accentColor, 0L, 0L, 0L, null, buttonFont, null, null, null, null);

        long onSurfaceColor = ColorTokens.onSurface;
        displayMedium = TextStyle.a(0, 16777214, onSurfaceColor, 0L, 0L, 0L, null, buttonFont, null, null, null, null);
        displaySmall = TextStyle.a(0, 16777214, surfaceColor, 0L, 0L, 0L, null, buttonFont, null, null, null, null);

        // headlineFont serves the caption styles and is used again further down for the subtitle,
        // menu and input styles.
        TextStyle headlineFont = FontStyles.headlineFontStyle;
        captionLarge = TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, headlineFont, null, null, null, null);

        TextStyle subtitleFont = FontStyles.subtitleFontStyle;
        captionMedium = TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, subtitleFont, null, null, null, null);

        long onPrimaryColor = ColorTokens.onPrimary;
        captionSmall = TextStyle.a(0, 16777214, onPrimaryColor, 0L, 0L, 0L, null, subtitleFont, null, null, null, null);
        overlineLarge = TextStyle.a(0, 16777214, secondaryColor, 0L, 0L, 0L, null, subtitleFont, null, null, null, null);
        overlineMedium = TextStyle.a(0, 16777214, backgroundColor, 0L, 0L, 0L, null, subtitleFont, null, null, null, null);
        overlineSmall = TextStyle.a(0, 16777214, onSurfaceColor, 0L, 0L, 0L, null, subtitleFont, null, null, null, null);

        TextStyle inputFont = FontStyles.inputFontStyle;
        buttonLarge = TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, inputFont, null, null, null, null);
        buttonMedium = TextStyle.a(0, 16777214, backgroundColor, 0L, 0L, 0L, null, inputFont, null, null, null, null);
        buttonSmall = TextStyle.a(0, 16777214, secondaryColor, 0L, 0L, 0L, null, inputFont, null, null, null, null);
        subtitleLarge = TextStyle.a(0, 16777214, onSurfaceColor, 0L, 0L, 0L, null, inputFont, null, null, null, null);
        subtitleMedium = TextStyle.a(0, 16777214, surfaceColor, 0L, 0L, 0L, null, inputFont, null, null, null, null);
        TextStyle.a(0, 16777214, onPrimaryColor, 0L, 0L, 0L, null, inputFont, null, null, null, null);
        subtitleSmall = TextStyle.a(0, 16777214, onSurfaceColor, 0L, 0L, 0L, null, headlineFont, null, null, null, null);
        menuLarge = TextStyle.a(0, 16777214, backgroundColor, 0L, 0L, 0L, null, headlineFont, null, null, null, null);
        menuMedium = TextStyle.a(0, 16777214, secondaryColor, 0L, 0L, 0L, null, headlineFont, null, null, null, null);

        // Colour choices here are independent of the font. For example, tooltipLarge takes
        // primaryColor with menuFont.
        TextStyle menuFont = FontStyles.menuFontStyle;
        menuSmall = TextStyle.a(0, 16777214, onSurfaceColor, 0L, 0L, 0L, null, menuFont, null, null, null, null);
        tooltipLarge = TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, menuFont, null, null, null, null);
        TextStyle.a(0, 16777214, onPrimaryColor, 0L, 0L, 0L, null, menuFont, null, null, null, null);

        long disabledColor = ColorTokens.disabled;
        tooltipMedium = TextStyle.a(0, 16777214, disabledColor, 0L, 0L, 0L, null, menuFont, null, null, null, null);

        TextStyle tooltipFont = FontStyles.tooltipFontStyle;
        tooltipSmall = TextStyle.a(0, 16777214, onPrimaryColor, 0L, 0L, 0L, null, tooltipFont, null, null, null, null);
        TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, tooltipFont, null, null, null, null);
        inputLarge = TextStyle.a(0, 16777214, secondaryColor, 0L, 0L, 0L, null, tooltipFont, null, null, null, null);
        // inputMedium and inputSmall go back to headlineFont instead of the tooltip font used by
        // inputLarge.
        inputMedium = TextStyle.a(0, 16777214, surfaceColor, 0L, 0L, 0L, null, headlineFont, null, null, null, null);
        inputSmall = TextStyle.a(0, 16777214, secondaryColor, 0L, 0L, 0L, null, headlineFont, null, null, null, null);

        TextStyle displayFont = FontStyles.displayFontStyle;
        hintLarge = TextStyle.a(0, 16777214, surfaceColor, 0L, 0L, 0L, null, displayFont, null, null, null, null);
        hintMedium = TextStyle.a(0, 16777214, onSurfaceColor, 0L, 0L, 0L, null, displayFont, null, null, null, null);
        hintSmall = TextStyle.a(0, 16777214, primaryColor, 0L, 0L, 0L, null, displayFont, null, null, null, null);
        TextStyle.a(0, 16777214, backgroundColor, 0L, 0L, 0L, null, displayFont, null, null, null, null);
    }
}

package app.typography;

import androidx.compose.ui.text.TextStyle;

import M0.D_2;
import M0.I_2;
import M0.q_2;
import M0.v_2;

import T.t_2;

import java.util.ArrayList;
import java.util.Collection;

import jc.u_2;

/**
 * Builds the font families and base text styles that TextStyles builds on. All styles share
 * mainFamily and differ only in size, line height, weight and letter spacing.
 */
public abstract class FontStyles {
    public static final v_2 iconFontFamily;
    public static final TextStyle titleFontStyle;
    public static final TextStyle bodyFontStyle;
    public static final TextStyle captionFontStyle;
    public static final TextStyle labelFontStyle;
    public static final TextStyle overlineFontStyle;
    public static final TextStyle buttonFontStyle;
    public static final TextStyle headlineFontStyle;
    public static final TextStyle subtitleFontStyle;
    public static final TextStyle menuFontStyle;
    public static final TextStyle tooltipFontStyle;
    public static final TextStyle inputFontStyle;
    public static final TextStyle hintFontStyle;
    public static final TextStyle displayFontStyle;

    static {
        D_2 weightBold = D_2.h;
        // Each resource id is paired with the weight it is registered under. A style asking for a
        // weight is matched against these pairs.
        I_2 boldFont = rd.a_2.c(2131296267, weightBold);

        D_2 weightMedium = D_2.g;
        I_2 mediumFont = rd.a_2.c(2131296259, weightMedium);

        D_2 weightLight = D_2.f;
        I_2 lightFont = rd.a_2.c(2131296263, weightLight);

        D_2 weightRegular = D_2.e;
        I_2 regularFont = rd.a_2.c(2131296265, weightRegular);

        // Only bold, medium, light and regular are in the family. A style that uses another weight
        // would have no exact face to match.
        v_2 mainFamily = new v_2(u_2.b(new q_2[]{boldFont, mediumFont, lightFont, regularFont}));

        // The icon family holds a single regular-weight face and is kept apart from mainFamily.
        iconFontFamily = new v_2(u_2.b(new q_2[]{rd.a_2.c(2131296256, weightRegular)}));

        // Only the non-empty check and the list copy run; no family is kept from this font
        Collection collection = (Collection) u_2.b(new q_2[]{rd.a_2.c(2131296257, weightRegular)});
        if (!(!collection.isEmpty())) {
             throw new IllegalStateException("At least one font should be passed to FontFamily".toString());
        }
        new ArrayList<>(collection);

        // t_2.M takes fractional values, here 26.6, and t_2.N takes whole ones, here 32. The local
        // names do not match the values passed; go by the arguments.
        long fontSize14sp = t_2.M(26.6);
        long lineHeight18sp = t_2.N(32);
        // 16646105 is the same trailing value on every base style except displayFontStyle.
        titleFontStyle = new TextStyle(0L, fontSize14sp, weightBold, mainFamily, 0L, 0, lineHeight18sp, 16646105);

        long fontSize16sp = t_2.N(24);
        long lineHeight16sp = t_2.N(24);
        bodyFontStyle = new TextStyle(0L, fontSize16sp, weightMedium, mainFamily, 0L, 0, lineHeight16sp, 16646105);

        long fontSize13sp = t_2.M(20.25);
        long lineHeight15sp = t_2.N(24);
        captionFontStyle = new TextStyle(0L, fontSize13sp, weightMedium, mainFamily, 0L, 0, lineHeight15sp, 16646105);

        long fontSize12sp = t_2.N(18);
        long lineHeight15sp_2 = t_2.N(24);
        labelFontStyle = new TextStyle(0L, fontSize12sp, weightMedium, mainFamily, 0L, 0, lineHeight15sp_2, 16646105);

        long fontSize11spBold = t_2.N(16);
        long lineHeight14sp = t_2.N(24);
        // This is built with weightMedium, whatever its local name says.
        overlineFontStyle = new TextStyle(0L, fontSize11spBold, weightMedium, mainFamily, 0L, 0, lineHeight14sp, 16646105);

        long fontSize10sp = t_2.M(13.3);
        long lineHeight12sp = t_2.N(16);
        buttonFontStyle = new TextStyle(0L, fontSize10sp, weightMedium, mainFamily, 0L, 0, lineHeight12sp, 16646105);

        long fontSize9sp = t_2.N(16);
        long lineHeight13sp = t_2.N(22);
        // headlineFontStyle is one of only two base styles that use weightRegular; menuFontStyle
        // is the other.
        headlineFontStyle = new TextStyle(0L, fontSize9sp, weightRegular, mainFamily, 0L, 0, lineHeight13sp, 16646105);

        long fontSize8sp = t_2.N(16);
        long lineHeight13sp_2 = t_2.N(22);
        subtitleFontStyle = new TextStyle(0L, fontSize8sp, weightMedium, mainFamily, 0L, 0, lineHeight13sp_2, 16646105);

        long fontSize7spLight = t_2.M(13.3);
        long lineHeight11sp = t_2.N(16);
        menuFontStyle = new TextStyle(0L, fontSize7spLight, weightRegular, mainFamily, 0L, 0, lineHeight11sp, 16646105);

        long fontSize6sp = t_2.M(13.3);
        long lineHeight11sp_2 = t_2.N(16);
        tooltipFontStyle = new TextStyle(0L, fontSize6sp, weightMedium, mainFamily, 0L, 0, lineHeight11sp_2, 16646105);

        long fontSize5sp = t_2.M(19.2);
        long lineHeight10sp = t_2.N(24);
        new TextStyle(0L, fontSize5sp, weightMedium, mainFamily, 0L, 0, lineHeight10sp, 16646105);

        long fontSize4sp = t_2.N(16);
        long lineHeight10sp_2 = t_2.N(24);
        // inputFontStyle and hintFontStyle use weightLight, which resolves to the light face
        // registered above.
        inputFontStyle = new TextStyle(0L, fontSize4sp, weightLight, mainFamily, 0L, 0, lineHeight10sp_2, 16646105);

        long fontSize3sp = t_2.M(13.33);
        long lineHeight11sp_3 = t_2.N(16);
        hintFontStyle = new TextStyle(0L, fontSize3sp, weightLight, mainFamily, 0L, 0, lineHeight11sp_3, 16646105);

        long fontSize2spLightItalic = t_2.N(16);
        long lineHeight9sp = t_2.N(16);
        new TextStyle(0L, fontSize2spLightItalic, weightRegular, mainFamily, 0L, 0, lineHeight9sp, 16646105);

        long fontSize1sp = t_2.M(13.3);
        long lineHeight11sp_4 = t_2.N(16);
        // Letter spacing is set only for displayFontStyle. Every other style passes 0L.
        long letterSpacing03em = t_2.M(0.67);
        // The trailing value here differs from the others (16645977 instead of 16646105), and this
        // is also the only style that passes letter spacing. Keep the two in step when editing.
        displayFontStyle = new TextStyle(0L, fontSize1sp, weightLight, mainFamily, letterSpacing03em, 0, lineHeight11sp_4, 16645977);
    }
}

package app.typography;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontListFontFamily;

import androidx.compose.ui.unit.TextUnitKt;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.ArraysKt;

/**
 * Builds the font families and base text styles that TextStyles builds on. All styles share
 * mainFamily and differ only in size, line height, weight and letter spacing.
 */
public abstract class FontStyles {
    /** The family of the app's text font, shared by all base styles. */
    public static final androidx.compose.ui.text.font.FontFamily fontFamily;
    public static final FontListFontFamily iconFontFamily;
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
        FontWeight weightBold = FontWeight.Companion.getBold();
        // Each resource id is paired with the weight it is registered under. A style asking for a
        // weight is matched against these pairs.
        Font boldFont = font(2131296267, weightBold);

        FontWeight weightMedium = FontWeight.Companion.getMedium();
        Font mediumFont = font(2131296259, weightMedium);

        FontWeight weightLight = FontWeight.Companion.getLight();
        Font lightFont = font(2131296263, weightLight);

        FontWeight weightRegular = FontWeight.Companion.getNormal();
        Font regularFont = font(2131296265, weightRegular);

        // Only bold, medium, light and regular are in the family. A style that uses another weight
        // would have no exact face to match.
        FontListFontFamily mainFamily = new FontListFontFamily(ArraysKt.asList(new Font[]{boldFont, mediumFont, lightFont, regularFont}));
        fontFamily = mainFamily;

        // The icon family holds a single regular-weight face and is kept apart from mainFamily.
        iconFontFamily = new FontListFontFamily(ArraysKt.asList(new Font[]{font(2131296256, weightRegular)}));

        // Only the non-empty check and the list copy run; no family is kept from this font
        Collection collection = (Collection) ArraysKt.asList(new Font[]{font(2131296257, weightRegular)});
        if (!(!collection.isEmpty())) {
             throw new IllegalStateException("At least one font should be passed to FontFamily".toString());
        }
        new ArrayList<>(collection);

        // getSp(double) takes fractional values, here 26.6, and getSp(int) whole ones, here 32. The local
        // names do not match the values passed; go by the arguments.
        long fontSize14sp = TextUnitKt.getSp(26.6);
        long lineHeight18sp = TextUnitKt.getSp(32);
        // 16646105 is the same trailing value on every base style except displayFontStyle.
        titleFontStyle = style(0L, fontSize14sp, weightBold, mainFamily, 0L, 0, lineHeight18sp, 16646105);

        long fontSize16sp = TextUnitKt.getSp(24);
        long lineHeight16sp = TextUnitKt.getSp(24);
        bodyFontStyle = style(0L, fontSize16sp, weightMedium, mainFamily, 0L, 0, lineHeight16sp, 16646105);

        long fontSize13sp = TextUnitKt.getSp(20.25);
        long lineHeight15sp = TextUnitKt.getSp(24);
        captionFontStyle = style(0L, fontSize13sp, weightMedium, mainFamily, 0L, 0, lineHeight15sp, 16646105);

        long fontSize12sp = TextUnitKt.getSp(18);
        long lineHeight15sp_2 = TextUnitKt.getSp(24);
        labelFontStyle = style(0L, fontSize12sp, weightMedium, mainFamily, 0L, 0, lineHeight15sp_2, 16646105);

        long fontSize11spBold = TextUnitKt.getSp(16);
        long lineHeight14sp = TextUnitKt.getSp(24);
        // This is built with weightMedium, whatever its local name says.
        overlineFontStyle = style(0L, fontSize11spBold, weightMedium, mainFamily, 0L, 0, lineHeight14sp, 16646105);

        long fontSize10sp = TextUnitKt.getSp(13.3);
        long lineHeight12sp = TextUnitKt.getSp(16);
        buttonFontStyle = style(0L, fontSize10sp, weightMedium, mainFamily, 0L, 0, lineHeight12sp, 16646105);

        long fontSize9sp = TextUnitKt.getSp(16);
        long lineHeight13sp = TextUnitKt.getSp(22);
        // headlineFontStyle is one of only two base styles that use weightRegular; menuFontStyle
        // is the other.
        headlineFontStyle = style(0L, fontSize9sp, weightRegular, mainFamily, 0L, 0, lineHeight13sp, 16646105);

        long fontSize8sp = TextUnitKt.getSp(16);
        long lineHeight13sp_2 = TextUnitKt.getSp(22);
        subtitleFontStyle = style(0L, fontSize8sp, weightMedium, mainFamily, 0L, 0, lineHeight13sp_2, 16646105);

        long fontSize7spLight = TextUnitKt.getSp(13.3);
        long lineHeight11sp = TextUnitKt.getSp(16);
        menuFontStyle = style(0L, fontSize7spLight, weightRegular, mainFamily, 0L, 0, lineHeight11sp, 16646105);

        long fontSize6sp = TextUnitKt.getSp(13.3);
        long lineHeight11sp_2 = TextUnitKt.getSp(16);
        tooltipFontStyle = style(0L, fontSize6sp, weightMedium, mainFamily, 0L, 0, lineHeight11sp_2, 16646105);

        long fontSize5sp = TextUnitKt.getSp(19.2);
        long lineHeight10sp = TextUnitKt.getSp(24);
        style(0L, fontSize5sp, weightMedium, mainFamily, 0L, 0, lineHeight10sp, 16646105);

        long fontSize4sp = TextUnitKt.getSp(16);
        long lineHeight10sp_2 = TextUnitKt.getSp(24);
        // inputFontStyle and hintFontStyle use weightLight, which resolves to the light face
        // registered above.
        inputFontStyle = style(0L, fontSize4sp, weightLight, mainFamily, 0L, 0, lineHeight10sp_2, 16646105);

        long fontSize3sp = TextUnitKt.getSp(13.33);
        long lineHeight11sp_3 = TextUnitKt.getSp(16);
        hintFontStyle = style(0L, fontSize3sp, weightLight, mainFamily, 0L, 0, lineHeight11sp_3, 16646105);

        long fontSize2spLightItalic = TextUnitKt.getSp(16);
        long lineHeight9sp = TextUnitKt.getSp(16);
        style(0L, fontSize2spLightItalic, weightRegular, mainFamily, 0L, 0, lineHeight9sp, 16646105);

        long fontSize1sp = TextUnitKt.getSp(13.3);
        long lineHeight11sp_4 = TextUnitKt.getSp(16);
        // Letter spacing is set only for displayFontStyle. Every other style passes 0L.
        long letterSpacing03em = TextUnitKt.getSp(0.67);
        // The trailing value here differs from the others (16645977 instead of 16646105), and this
        // is also the only style that passes letter spacing. Keep the two in step when editing.
        displayFontStyle = style(0L, fontSize1sp, weightLight, mainFamily, letterSpacing03em, 0, lineHeight11sp_4, 16645977);
    }

    /** Font(resId, weight): a resource font with the normal style and blocking loading. */
    private static Font font(int resId, FontWeight weight) {
        return (Font) call(FontKt.class, "Font-YpTlLL0$default", resId, weight, 0, 0, 12, null);
    }

    /**
     * TextStyle(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight), each
     * argument whose bit is set in mask left to its default, as Kotlin's default-argument
     * constructor reads it.
     */
    private static TextStyle style(long color, long fontSize, FontWeight weight, FontFamily family, long letterSpacing, int textAlign, long lineHeight, int mask) {
        return (TextStyle) call(TextStyle.class, null, color, fontSize, weight, null, null, family, null, letterSpacing, null, null, null, 0L,
                null, null, null, textAlign, 0, lineHeight, null, null, null, 0, 0, null, mask, null);
    }

    /**
     * Calls the public static method name of owner, or its constructor when name is null, whose
     * parameters take args. Compose's functions that take value classes (TextUnit and Color are a
     * long on the JVM) and their default-argument forms ($default, with a mask of the arguments
     * left to their defaults) are synthetic or carry a '-' in their JVM names, so Java source
     * cannot name them; reflection reaches them.
     */
    static Object call(Class<?> owner, String name, Object... args) {
        Executable[] candidates = name == null ? owner.getConstructors() : owner.getMethods();
        for (Executable candidate : candidates) {
            Class<?>[] types = candidate.getParameterTypes();
            boolean fits = (name == null || name.equals(candidate.getName())) && types.length == args.length;
            for (int i = 0; fits && i < args.length; i++) {
                fits = args[i] == null ? !types[i].isPrimitive() : MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]);
            }
            if (fits) {
                try {
                    return candidate instanceof Method ? ((Method) candidate).invoke(null, args) : ((Constructor<?>) candidate).newInstance(args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new NoSuchMethodError(owner.getName() + "." + name);
    }
}

package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Colours and text styles of the app's Compose screens.

/** The brand colour: buttons, selected states, titles. */
val PrimaryColor = Color(0xFF00615F)

/** Light brand tint behind a screen and its top bar (payment options). */
val primaryDark = Color(0xFFE6F2F1)

/** Cards and sheets. */
val SurfaceColor = Color(0xFFFFFFFF)

/** Error banners (the expired cards' group). */
val errorColor = Color(0xFFFBE4E0)

/** Error messages. */
val errorTextColor = Color(0xFFE5533D)

/** Selected step of a timeline. */
val ActiveColor = Color(0xFF00615F)

/** Steps of a timeline that are not reached yet. */
val InactiveColor = Color(0xFFA6ADAD)

/** Placeholder card shown while content loads. */
val LoaderCardColor = Color(0xFFE3E3E3)

/** Small print at the bottom of a screen. */
val FooterTextColor = Color(0xFF5F6B6B)

/** Text on an information banner. */
val BannerTextColor = Color(0xFF1F2A2A)

/** Background of an information banner. */
val BannerCardColor = Color(0xFFE6F2F1)

/** The app's font family; the platform sans-serif. */
val BrandFontFamily: FontFamily = FontFamily.SansSerif

val HeadlineTextStyle = TextStyle(fontFamily = BrandFontFamily, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 30.sp, color = Color(0xFF1F2A2A))

val TitleTextStyle = TextStyle(fontFamily = BrandFontFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp, lineHeight = 24.sp, color = Color(0xFF1F2A2A))

val BodyTextStyle = TextStyle(fontFamily = BrandFontFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp, color = Color(0xFF1F2A2A))

val LabelTextStyle = TextStyle(fontFamily = BrandFontFamily, fontWeight = FontWeight.Medium, fontSize = 12.sp, lineHeight = 16.sp, color = Color(0xFF5F6B6B))

val ValueTextStyle = TextStyle(fontFamily = BrandFontFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp, color = Color(0xFF1F2A2A))

/** The large code shown on an order to redeem it. */
val OrderCodeTextStyle = TextStyle(fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold, fontSize = 28.sp, lineHeight = 34.sp, color = Color(0xFF1F2A2A))

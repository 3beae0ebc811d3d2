/*
 * Draws the start screen in Compose. A background image of height logoSize sits behind a centred
 * column holding a title, a subtitle and a fade-in image, all on the background colour token.
 * Three remembered states hold the image height, the column's alpha and whether the fade-in image
 * is visible, and each is read once below. goToMainScreen runs once, when the screen first
 * composes.
 */
package app.ui.start

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.style.AppFonts
import app.typography.ColorTokens
import app.typography.TextStyles
import com.app.tgtg.R

/**
 * This is the starting value of the logoSize state, so the background image starts 74 dp tall.
 */
val LogoSize = 74.dp

@Composable
fun StartScreen(modifier: Modifier = Modifier, goToMainScreen: () -> Unit) {
    // The value is kept in remembered state so it survives recomposition; the background image
    // height reads it.
    val logoSize = remember { mutableStateOf(LogoSize) }
    // This is read as the column's alpha. Starting at 0F, the column begins fully transparent.
    val logoWidth = remember { mutableFloatStateOf(0F) }
    // This starts false, so the fade-in image starts hidden.
    val showButton = remember { mutableStateOf(false) }

    // Because the key is Unit, the effect runs once when the screen enters composition and not on
    // later recompositions, so goToMainScreen is called right away.
    LaunchedEffect(Unit) { goToMainScreen() }

    // ColorTokens.background is turned into a ULong to build a Color from its packed value.
    Box(
        modifier = modifier
            .background(Color(ColorTokens.background.toULong()))
            .fillMaxSize()
    ) {
        // FillHeight scales the image to fill the logoSize height and keeps its aspect ratio, so
        // its width may not match the full-width box.
        Image(
            painterResource(id = R.drawable.bg_start_screen),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(logoSize.value),
            contentScale = ContentScale.FillHeight
        )

        // animateContentSize animates the column's size when its content changes, for example when
        // the image below appears.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .alpha(logoWidth.floatValue)
                .animateContentSize(),
        ) {

            // The title copies titleSmall at 32 sp in the app font family.
            Text(
                text = stringResource(R.string.start_screen_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = TextStyles.titleSmall.copy(
                    fontSize = 32.sp,
                    fontFamily = AppFonts.fontFamily
                ),
            )

            Text(
                text = stringResource(R.string.start_screen_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                textAlign = TextAlign.Center,
                style = TextStyles.menuLarge,
            )

            // When showButton turns true, the image fades in over 1000 ms. No exit is given, so
            // the default exit is used.
            AnimatedVisibility(
                visible = showButton.value,
                enter = fadeIn(
                    animationSpec = tween(
                        1000
                    )
                ),
            ) {

                // The image fills whatever space AnimatedVisibility gives it inside the column.
                Image(
                    painterResource(id = R.drawable.bg_start_screen),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                )
            }
        }
    }
}

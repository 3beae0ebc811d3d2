/*
 * Shows the outcome of an order attempt. It picks a title and subtitle from string resources by
 * order state, plus a button label that only one state changes. It then stacks a looping animation
 * with the title pinned over its bottom edge, the subtitle, and a full-width pill button. The
 * button hands the tap to the caller's callback. A null state or any state not listed falls
 * through to the else texts.
 */
package app.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import app.typography.TextStyles
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState

@Composable
fun RenderOrderStatus(state: CreateOrderState?, cta: () -> Unit) {
    // Declared without values: every branch of the when below assigns both exactly once, so a new
    // branch that skips either will not compile.
    val title: String
    val subtitle: String
    var ctaText = stringResource(2132018998)
    // The state is nullable, so null matches the else branch along with any unlisted enum value.
    when (state) {
        CreateOrderState.CONFIRMED -> {
            title = stringResource(2132019122)
            subtitle = stringResource(2132019116)
        }

        CreateOrderState.ALREADY_ORDERED -> {
            // Only this state replaces the default button text
            ctaText = stringResource(2132019110)
            title = stringResource(2132019119)
            subtitle = stringResource(2132019113)
        }

        CreateOrderState.NOT_ENOUGH_BALANCE -> {
            title = stringResource(2132019120)
            subtitle = stringResource(2132019114)
        }

        CreateOrderState.STORE_OUT_OF_STOCK -> {
            title = stringResource(2132019118)
            subtitle = stringResource(2132019112)
        }

        CreateOrderState.STORE_ONLY_ALLOWS_ONE_QUANTITY -> {
            title = stringResource(2132019117)
            subtitle = stringResource(2132019111)
        }

        else -> {
            title = stringResource(2132019121)
            subtitle = stringResource(2132019115)
        }
    }

    Box(modifier = Modifier.background(color = ColorTokens.screenBackground)) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The composition is null until the asset has been loaded and parsed, and nothing is
            // drawn until then.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.Asset("sad_smiley_blob.json")
            )
            // An iteration count of Int.MAX_VALUE keeps the animation looping for as long as the
            // screen is shown, and restartOnPlay starts it from the beginning whenever playback
            // resumes.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                isPlaying = true,
                restartOnPlay = true,
                iterations = Int.MAX_VALUE
            )
            // The animation and title share the top half of the column's height. The title sits at
            // the bottom centre, inside the 48dp padding that surrounds the animation.
            Box(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.5f)) {
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier.padding(48.dp).fillMaxSize().align(Alignment.Center)
                )
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(horizontal = 24.dp),
                    color = ColorTokens.titleText,
                    textAlign = TextAlign.Center,
                    style = TextStyles.headlineLarge
                )
            }

            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 16.dp, end = 24.dp),
                textAlign = TextAlign.Center,
                style = TextStyles.body
            )

            // A 100 percent corner radius gives the button fully rounded ends.
            Button(
                colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.buttonBackground),
                shape = RoundedCornerShape(percent = 100),
                onClick = cta,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = ctaText)
            }
        }
    }
}

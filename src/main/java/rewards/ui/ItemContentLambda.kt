/*
 * Holds three fixed pieces of lazy-list item content as composable lambdas that are created once,
 * when the object is first used, so every list can pass the same instance instead of building a
 * new lambda. With @JvmField, Java callers read each lambda as a plain static field rather than
 * through a getter.
 */
package rewards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import components.ListHeader
import app.typography.AppColors
import theme.AppTextStyles
import app.typography.AppTypography

/**
 * Contenidos fijos de items para listas perezosas:
 * una cabecera, una imagen con título centrado y una imagen con un mensaje.
 */
object ItemContentLambda {

    // Cabecera de la lista
    @JvmField
    val INSTANCE_ZERO: @Composable LazyItemScope.() -> Unit = {
        ListHeader()
    }

    // Imagen con un título centrado debajo
    @JvmField
    val INSTANCE_ONE: @Composable LazyItemScope.() -> Unit = {
        Column {
            // The image has no content description, so accessibility services treat it as
            // decorative and do not announce it.
            Image(
                painter = painterResource(2131231147),
                contentDescription = null,
                modifier = Modifier.padding(top = dimensionResource(2131166095))
            )
            // Using one padding value on top, start and end keeps the centred title away from the
            // side edges as well as from the image.
            Text(
                text = stringResource(2132019153),
                modifier = Modifier.padding(
                    top = dimensionResource(2131166099),
                    start = dimensionResource(2131166099),
                    end = dimensionResource(2131166099)
                ),
                style = AppTypography.titleStyle.copy(
                    color = AppColors.titleColor,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    // Imagen con un mensaje debajo
    @JvmField
    val INSTANCE_TWO: @Composable LazyItemScope.() -> Unit = {
        Column {
            // The same image and top padding as the titled item, so both layouts begin alike.
            Image(
                painter = painterResource(2131231147),
                contentDescription = null,
                modifier = Modifier.padding(top = dimensionResource(2131166095))
            )
            // Unlike the titled item, this message pads only its top and uses the shared message
            // style unchanged.
            Text(
                text = stringResource(2132019165),
                modifier = Modifier.padding(top = dimensionResource(2131166099)),
                style = AppTextStyles.messageStyle
            )
        }
    }
}

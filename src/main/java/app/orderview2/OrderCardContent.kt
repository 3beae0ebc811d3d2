/*
 * Lays out the order card as a padded, clickable column: a top image chosen by isActive, two
 * centered text lines, then a row with its own callback. The layout comes only from the six
 * constructor values. imageDescription is used in both branches: it keys the logo binding's update
 * lambda in one and is the image source in the other.
 */
package app.orderview2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import bindings.BindingUpdateLambda
import com.app.tgtg.R
import app.coroutines.CoroutineLauncher
import app.typography.AppTypography

/**
 * Card content: the flash-sales logo or the round store image, two centered text lines
 * and a clickable "view order" row.
 */
class OrderCardContent(val onCardClick: () -> Unit, val isActive: Boolean, val imageDescription: String, val onButtonClick: () -> Unit, val primaryText: String?, val secondaryText: String?) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(p0: ColumnScope, p1: Composer, p2: Int) {
        // padding comes before fillMaxWidth and clickable, so the tappable area sits inside the 16
        // dp inset, and taps outside the inner text column and the bottom row reach onCardClick
        // here.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clickable { onCardClick() },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // true shows the inflated flash-sales logo view, and false shows the round store image
            // between two spacers, so the text below starts at a different height in each case.
            if (isActive) {
                // The update lambda is remembered with imageDescription as its key, so a new
                // BindingUpdateLambda is built only when that string changes, not on every
                // recomposition.
                AndroidViewBinding(
                    SeltaRiaLogoBindingInflater,
                    Modifier
                        .padding(top = 16.dp, bottom = 8.dp)
                        .height(45.dp)
                        .width(45.dp),
                    remember(imageDescription) { BindingUpdateLambda(imageDescription, 9) },
                )
            } else {
                Spacer(modifier = Modifier.size(16.dp))
                // imageDescription is the source here, clipped to a 48 dp circle and cropped to
                // fill it, with the placeholder painter passed alongside.
                CoroutineLauncher.ImageFromSource(
                    imageDescription,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(48.dp),
                    placeholder = painterResource(2131231155),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.size(8.dp))
            }
            // This inner column has its own clickable, so taps on the two text lines are handled
            // here and also call onCardClick.
            Column(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .clickable { onCardClick() },
            ) {
                // A null primaryText or secondaryText becomes an empty string, so both Text calls
                // are always made.
                Text(
                    text = primaryText ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTypography.cardTitle,
                )
                Text(
                    text = secondaryText ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTypography.cardSubtitle,
                )
            }
            // This row calls onButtonClick rather than onCardClick, so the label and chevron act
            // as a separate button inside the card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .clickable { onButtonClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.button_view_order),
                    textAlign = TextAlign.Center,
                    style = AppTypography.cardAction,
                )
                // A null contentDescription keeps the chevron out of accessibility output, and the
                // label beside it carries the meaning.
                Image(painter = painterResource(R.drawable.ic_chevron_right_dark), contentDescription = null)
            }
        }
    }
}

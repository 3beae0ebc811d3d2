/*
 * Shows product.logo through RemoteImage at a fixed size.
 */
package products

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.image.RemoteImage
import com.app.tgtg.model.remote.user.response.charity.Product

/** The product's logo, filling a 50dp square. */
@Composable
fun ProductImage(product: Product) {
    // Crop scales the image to cover the whole square and cuts off whatever overflows.
    RemoteImage(product.logo, Modifier.size(50.dp), contentScale = ContentScale.Crop)
}

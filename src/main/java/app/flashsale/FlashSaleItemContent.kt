package app.flashsale

import androidx.compose.runtime.Composable
import app.flashsale.item.SeltaRiaEvent
import app.layout.ContentMargins
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

@Composable
fun FlashSaleItemContent(
    item: SeltaRiaItem,
    isFavorite: Boolean,
    isEnabled: Boolean,
    scope: ContentMargins,
    onClick: () -> Unit,
    onSelect: (SeltaRiaEvent) -> Unit,
    onDismiss: () -> Unit,
    onBuy: () -> Unit,
    onFavoriteChange: (Boolean, SeltaRiaItem) -> Unit,
    onEdit: (SeltaRiaItem) -> Unit,
    onRefresh: () -> Unit,
    onAction: (SeltaRiaItem, SeltaRiaEvent) -> Unit
) {
    // Forwards every argument unchanged and in the same order, so the parameter order here must
    // match SeltaRiaDetail.
    SeltaRiaDetail(item,isFavorite,isEnabled,scope,onClick,onSelect,onDismiss,onBuy,onFavoriteChange,onEdit,onRefresh,onAction)
}

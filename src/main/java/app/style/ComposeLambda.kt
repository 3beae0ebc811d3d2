/*
 * Builds Compose UI pieces as member functions of one stateless class: an info card with a close
 * icon and a tappable link, bottom navigation items tied to a NavHostController's back stack, two
 * ripple-free click modifiers, a lazy list of selectable entries, a voucher detail card, a
 * sectioned profile menu and a server list. Each composable takes its data from parameters. It
 * reports user actions back through lambdas or by writing to MutableState the caller owns, such as
 * the logout dialog flag or the sheet visibility flag. Functions declared with a ColumnScope,
 * RowScope or AnimatedVisibilityScope receiver can only be called inside that scope, and a
 * ComposeLambda instance must also be in scope.
 */
package app.style

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import bottombar.BottomNavIcon
import bottombar.BottomNavItem
import bottombar.BottomNavLabel
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import components.ActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import links.annotatedLink
import menu.ProfileMenuItem
import app.auth2.PreferencesManager as AppPreferences
import profile.ProfileViewModel
import selection.SelectableEntry
import selection.SelectionState
import app.serverselect.ServerSelectFragment as ServerPicker
import app.typography.AppColors
import theme.AppTextStyles
import app.typography.AppTypography
import java.util.Currency
import java.util.Locale

/**
 * Has no fields, so instances carry no state. Because every function is a member, a caller needs
 * an instance as dispatch receiver, for example with(ComposeLambda()) { ... }.
 */
class ComposeLambda {

    /**
     * Lays out a Box with a close icon pinned to the top-end corner, drawn over a padded column.
     * The column holds a title, a row with an icon and the formatted detail text, and a row with
     * an icon and a tappable link. onClose runs only from the close icon, and the link opens a URI
     * through the platform handler.
     */
    @Composable
    fun ColumnScope.InfoCardContent(
        onClose: () -> Unit,
        detail: String,
        link: String,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            Image(
                painter = painterResource(2131231649),
                contentDescription = null,
                modifier = Modifier
                    .padding(dimensionResource(2131166095))
                    .align(Alignment.TopEnd)
                    .composed {
                        // composed lets remember run inside a Modifier chain, so one
                        // MutableInteractionSource survives recompositions. indication = null
                        // means a tap shows no ripple.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onClose() }
                    },
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(dimensionResource(2131166098)),
            ) {
                Text(
                    text = stringResource(2132017227),
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTypography.cardTitle.copy(color = AppColors.cardText),
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = dimensionResource(2131166095)),
                ) {
                    Image(
                        painter = painterResource(2131231074),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = dimensionResource(2131166095))
                            .align(Alignment.CenterVertically),
                    )
                    Text(
                        text = String.format(stringResource(2132017225), detail),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = AppTypography.cardBody.copy(color = AppColors.cardText),
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = dimensionResource(2131166095)),
                ) {
                    Image(
                        painter = painterResource(2131231075),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = dimensionResource(2131166095))
                            .align(Alignment.CenterVertically),
                    )
                    val message = stringResource(2132017226)
                    val linkStyle = SpanStyle(
                        color = AppColors.link,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // An empty link falls back to the default link text
                    val linkLabel = if (link.isEmpty()) stringResource(2132017725) else link
                    // The onClick below treats the item of a string annotation at the tapped
                    // offset as a URI. The annotated text must carry such an annotation over the
                    // link text for a tap to open anything.
                    val text = annotatedLink(message, linkStyle, linkLabel)
                    val uriHandler = LocalUriHandler.current
                    // A tap outside any annotated range yields an empty annotation list.
                    // firstOrNull then returns null and nothing opens.
                    ClickableText(
                        text = text,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        onClick = { offset ->
                            text.getStringAnnotations(offset, offset).firstOrNull()?.let {
                                uriHandler.openUri(it.item)
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * Emits one NavigationBarItem per entry of items, in list order. Selection compares the
     * current destination's route with item.route. Because currentBackStackEntryAsState returns
     * State, the items recompose whenever navigation changes. With an empty back stack
     * currentRoute is null, so no item with a non-null route is selected.
     */
    @Composable
    fun RowScope.BottomNavigationItems(
        navController: NavHostController,
        items: List<BottomNavItem>,
        modifier: Modifier,
    ) {
        val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
        for (item in items) {
            NavigationBarItem(
                selected = currentRoute == item.route,
                onClick = { navController.navigate(item.route) },
                icon = { BottomNavIcon(currentRoute, item) },
                modifier = modifier,
                label = { BottomNavLabel(item) },
                colors = NavigationBarItemDefaults.colors(
                    unselectedTextColor = colorResource(2131100527),
                    selectedTextColor = colorResource(2131100545),
                    unselectedIconColor = colorResource(2131100527),
                    selectedIconColor = colorResource(2131100545),
                    indicatorColor = Color.Transparent,
                ),
            )
        }
    }

    /**
     * Returns a modifier that runs onClick on tap with no ripple, keeping the interaction source
     * across recompositions the same way the info card's close icon does.
     */
    fun Modifier.clickableWithoutIndication(
        onClick: () -> Unit,
        iconState: MutableIntState,
        visibleState: MutableState<Boolean>,
    ): Modifier = composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            onClick()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    fun Modifier.dismissSheetOnClick(
        scope: CoroutineScope,
        sheetVisible: MutableState<Boolean>,
        sheetState: SheetState,
    ): Modifier = composed {
        // Works like a plain clickable with no indication, but the tap starts the sheet's hide
        // animation instead of calling a lambda.
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            // invokeOnCompletion also runs when the hide coroutine is cancelled, for example by a
            // new drag. sheetVisible is cleared only if the sheet really ended hidden, so the
            // caller's flag stays true after an interrupted hide.
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) {
                    sheetVisible.value = false
                }
            }
        }
    }

    /**
     * Shows every entry in a LazyColumn, each drawn by SelectableEntry with the same selection
     * state and onSelect callback. Entries are typed Any, and no key is given, so items are
     * identified by their position in the list.
     */
    @Composable
    fun SelectionListContent(
        padding: PaddingValues,
        entries: List<Any>,
        selection: SelectionState,
        onSelect: (Any) -> Unit,
    ) {
        LazyColumn(
            modifier = Modifier
                .background(AppColors.screenBackground)
                .padding(padding)
                .fillMaxSize()
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            items(entries) { entry ->
                SelectableEntry(entry, selection, onSelect)
            }
        }
    }

    /**
     * Stacks a header, an optional description, a scope line chosen by the voucher subtype, and an
     * optional filter section listing favoriteStores. onClick is wired only to the icon at the end
     * of the header.
     */
    @Composable
    fun ColumnScope.StoreDetailVoucherCard(
        voucher: BasicVoucher,
        onClick: () -> Unit,
        favoriteStores: List<String>,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        ) {
            // The title is centered across the full width while the icon is aligned to the end, so
            // a long title can run under the icon.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            ) {
                Text(
                    text = stringResource(2132019384),
                    modifier = Modifier.align(Alignment.Center),
                    style = AppTextStyles.sheetTitle,
                )
                Image(
                    painter = painterResource(2131231649),
                    contentDescription = stringResource(2132019345),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable { onClick() },
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // A null shortDescription skips both the text and its spacer, which keeps the vertical
            // gaps even.
            voucher.shortDescription?.let { shortDescription ->
                Text(text = shortDescription)

                Spacer(modifier = Modifier.height(8.dp))
            }

            Text(
                text = stringResource(2132019381),
                style = AppTextStyles.voucherLabel,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Only CountryBasedVoucher and CurrencyBasedVoucher show a scope line, and both use
            // the same string resource with a different display name. For any other subtype, or a
            // null field, only the two surrounding spacers remain.
            if (voucher is CountryBasedVoucher) {
                // Locale("", countryId) makes a locale with only a region, so displayCountry gives
                // the country name in the default locale. For example, "FR" gives "France" under
                // an English locale.
                voucher.countryId?.let { countryId ->
                    Text(
                        text = stringResource(2132019382, Locale("", countryId).displayCountry),
                    )
                }
            } else if (voucher is CurrencyBasedVoucher) {
                // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
                // 4217. For a valid code such as "EUR", displayName gives the localized name, for
                // example "Euro".
                voucher.originalAmount?.currency?.let { currency ->
                    Text(
                        text = stringResource(2132019382, Currency.getInstance(currency).displayName),
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // filterString is used as a string resource id. Both null and 0 mean no filter, so the
            // label, the spacer and the store list are all skipped.
            voucher.storeVoucherFilterType?.filterString?.let {
                if (it != 0) {
                    Text(
                        text = stringResource(it),
                        style = AppTextStyles.voucherLabel,
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // A LazyColumn needs a bounded maximum height. This card must therefore not
                    // sit inside a vertically scrolling parent unless something limits the list's
                    // height.
                    LazyColumn {
                        items(favoriteStores) { store ->
                            Text(text = store)
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    /**
     * Builds a scrollable column of four sections, each a header followed by ProfileMenuItem rows,
     * with a logout button at the end. Every row passes its own title resource id to onAction, so
     * the caller tells taps apart by that id. Several rows appear only when conditions checked on
     * the view model's repositories or on preferences are met.
     */
    @Composable
    fun ProfileContent(
        padding: PaddingValues,
        onAction: (Int) -> Unit,
        viewModel: ProfileViewModel,
        logoutDialogVisible: MutableState<Boolean>,
    ) {
        Box(
            modifier = Modifier
                .background(AppColors.screenBackground)
                .padding(padding)
                .fillMaxWidth()
                .fillMaxHeight()
                .navigationBarsPadding(),
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(2131166098))
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .verticalScroll(rememberScrollState()),
            ) {
                Text(
                    text = stringResource(2132019064),
                    modifier = Modifier.padding(top = dimensionResource(2131166099)),
                    style = AppTypography.sectionHeader.copy(color = AppColors.sectionHeader),
                )
                // The title id doubles as the action key, so two rows with the same title would be
                // indistinguishable to onAction.
                ProfileMenuItem(titleRes = 2132019050, iconRes = 2131231619, onClick = { onAction(2132019050) })
                ProfileMenuItem(titleRes = 2132019062, iconRes = 2131231654, onClick = { onAction(2132019062) })
                ProfileMenuItem(titleRes = 2132019068, iconRes = 2131231622, onClick = { onAction(2132019068) })
                // This check runs during composition and is repeated on every recomposition of
                // this column. When it is false, the row, its icon state and the effect are all
                // left out.
                if (viewModel.userRepository.isSpecialRewardsEnabled()) {
                    // remember keeps the icon id across recompositions. It starts as one drawable
                    // and can only switch to the other, never back, while this row stays in
                    // composition.
                    val specialRewardsIcon = remember { mutableIntStateOf(2131231719) }
                    // Asks the repository in an effect, off the composition
                    LaunchedEffect(viewModel) {
                        // The effect is keyed on viewModel, so it runs once per view model
                        // instance and restarts if a different one is passed. Setting intValue
                        // triggers the recomposition that shows the new icon.
                        if (viewModel.rewardsRepository.hasNewRewards()) {
                            specialRewardsIcon.intValue = 2131231720
                        }
                    }
                    // A missing or null saved-state value counts as false. The value is read again
                    // on every recomposition.
                    ProfileMenuItem(
                        titleRes = 2132019066,
                        iconRes = specialRewardsIcon.intValue,
                        highlighted = viewModel.savedStateHandle.get<Boolean>("isOpenedFromProfileSpecialRewards") ?: false,
                        onClick = { onAction(2132019066) },
                    )
                }
                ProfileMenuItem(titleRes = 2132019060, iconRes = 2131231688, onClick = { onAction(2132019060) })

                Text(
                    text = stringResource(2132019049),
                    modifier = Modifier.padding(top = dimensionResource(2131166099)),
                    style = AppTypography.sectionHeader.copy(color = AppColors.sectionHeader),
                )
                // currentUser() is called separately by each condition in this section, not cached
                // once.
                if (viewModel.userRepository.currentUser().mobileUserReferral != null) {
                    ProfileMenuItem(titleRes = 2132019056, iconRes = 2131231679, onClick = { onAction(2132019056) })
                }
                ProfileMenuItem(titleRes = 2132019063, iconRes = 2131231711, onClick = { onAction(2132019063) })
                // Shown only to non-business users who have no pending email verification.
                if (!viewModel.userRepository.currentUser().isBusiness &&
                    !viewModel.userRepository.currentUser().shouldVerifyEmail
                ) {
                    ProfileMenuItem(titleRes = 2132019065, iconRes = 2131231723, onClick = { onAction(2132019065) })
                }
                // Business users see this row only while the "isBusinessMode" preference is false;
                // a missing preference counts as false.
                if (viewModel.userRepository.currentUser().isBusiness &&
                    !AppPreferences.settings.getBoolean("isBusinessMode", false)
                ) {
                    ProfileMenuItem(titleRes = 2132019051, iconRes = 2131231724, onClick = { onAction(2132019051) })
                }

                Text(
                    text = stringResource(2132019067),
                    modifier = Modifier.padding(top = dimensionResource(2131166099)),
                    style = AppTypography.sectionHeader.copy(color = AppColors.sectionHeader),
                )
                ProfileMenuItem(titleRes = 2132019053, iconRes = 2131231671, onClick = { onAction(2132019053) })
                ProfileMenuItem(titleRes = 2132019055, iconRes = 2131231670, onClick = { onAction(2132019055) })
                ProfileMenuItem(titleRes = 2132019057, iconRes = 2131231680, onClick = { onAction(2132019057) })

                Text(
                    text = stringResource(2132019061),
                    modifier = Modifier.padding(top = dimensionResource(2131166099)),
                    style = AppTypography.sectionHeader.copy(color = AppColors.sectionHeader),
                )
                ProfileMenuItem(titleRes = 2132019054, iconRes = 2131231672, onClick = { onAction(2132019054) })
                ProfileMenuItem(titleRes = 2132019048, iconRes = 2131231628, onClick = { onAction(2132019048) })
                ProfileMenuItem(titleRes = 2132019058, iconRes = 2131231681, onClick = { onAction(2132019058) })

                // Logout only sets the caller's flag to true. Showing the confirmation dialog and
                // logging out are left to the owner of logoutDialogVisible.
                ActionButton(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(2131166098))
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    text = stringResource(2132019059),
                    onClick = { logoutDialogVisible.value = true },
                )
            }
        }
    }

    /**
     * Forwards the current server list and selection to the picker's ServerList composable. Its
     * AnimatedVisibilityScope receiver means it can only be called from an AnimatedVisibility
     * content block.
     */
    @Composable
    fun AnimatedVisibilityScope.ServerListContent(
        serverPicker: ServerPicker,
        servers: State<List<Server>>,
        selectedServer: State<Server?>,
    ) {
        // Reading State.value during composition subscribes this function, so a change to either
        // state recomposes it and passes fresh values to ServerList.
        serverPicker.ServerList(
            servers = servers.value,
            selectedServer = selectedServer.value,
        )
    }
}

package almeza

import app.helpdesk.HelpDeskBuilder
import app.ui.order.OrderViewModel
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity

/** The parcel order screen's help builder, as the help action reads it. */
val AlmeZaActivity.helpDeskConstant: HelpDeskBuilder get() = surveyHost

/** The parcel order screen's view model, as the help action reads it. */
val AlmeZaActivity.viewModel: OrderViewModel get() = getViewModel()

/** The delivery question the help centre opens with for a parcel order. */
fun HelpDeskBuilder.createDeliveryHelpQuestion() = HelpDeskBuilder.createDeliveryHelpQuestion()

package app.checkout.ui

/** The manufacturer overview, under the name the layout listener knows it by. */
typealias ProductFragment = app.address.ManufactureOverviewFragment

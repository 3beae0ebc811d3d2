package app.tracking

/** Parameter names of tracked events, under the name the payment and order screens use. */
typealias TrackingParam = EventParam

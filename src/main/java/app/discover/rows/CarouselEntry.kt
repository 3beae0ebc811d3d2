package app.discover.rows

/** One entry of an item carousel: the item it shows, null for a placeholder. */
class CarouselEntry(val item: Any?)

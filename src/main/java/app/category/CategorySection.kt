package app.category

/** Sections of a manufacturer's category page; the about section opens the manufacturer's about screen. */
enum class CategorySection {
    ITEMS,
    ABOUT,
}

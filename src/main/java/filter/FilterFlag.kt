package filter

/** Diet flags a browse filter can require. */
enum class FilterFlag {
    VEGETARIAN,
    VEGAN,
}

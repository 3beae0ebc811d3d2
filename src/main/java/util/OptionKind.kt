package util

/** Kinds of options a user can pick from an option list. */
enum class OptionKind {
    NONE,
    PRIMARY,
    SECONDARY,
}

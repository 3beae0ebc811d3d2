package app.profile

/**
 * The account field an edit screen works on; passed to EditDataActivity under the "DATA" extra.
 */
enum class ContactType {
    NAME,
    EMAIL,
    PHONE,
    COUNTRY,
    GENDER,
    DIETARY,
}

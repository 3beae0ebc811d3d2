package app.sections

/** One section of a sectioned list: its header and its rows. */
class RewardsLambdaSource(
    val section: Section,
    val items: List<Row>,
) {
    /** The rows, as a list screen reads them. */
    val entries: List<Row> get() = items

    /** Header of a section. */
    class Section(val title: String)

    /** One row; [id] is the string resource of its label, null for a row that shows nothing. */
    class Row(val id: Int?)
}

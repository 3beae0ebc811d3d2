package app.hilt.address

/** Told which province (state) of an address's state list the user tapped. */
interface ProvinceCallback {
    fun onProvinceSelected(province: Province)
}

/** One province of a state list: its [name], its [code] and whether it is the chosen one. */
class Province(val name: String, val code: String, var selected: Boolean = false)

/** Kinds of rows of a state list. */
enum class ListViewType { ITEM, HEADER }

/** A row of a state list: a header with its [label], or a [province]. */
class ListRow(val type: ListViewType, val label: String? = null, val province: Province? = null)

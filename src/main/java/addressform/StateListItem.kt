package addressform

/**
 * One row of the state list of the address form.
 */
class StateListItem(val state: State?) {

    /** A state of a country: its [name] and the [code] the address stores. */
    class State(val name: String?, val code: String?)
}

/*
 * Holds a set of flags and an insertion-ordered copy of the allowed-violation map; DEFAULT has
 * neither.
 */
package violations

class ViolationConfig(
    val flags: Set<String>,
    allowedViolations: Map<String, Array<String?>?>
) {
    val violationMap = LinkedHashMap<String, Array<String?>?>()

    init {
        for ((key, value) in allowedViolations) {
            violationMap[key] = value
        }
    }

    companion object {
        val DEFAULT = ViolationConfig(emptySet(), emptyMap<String, Array<String?>?>())
    }
}

package app.solbenia

/**
 * The hidden-stores view model under the name its loader (LoadSolbeNiaContinuation) uses: it is
 * [E6.SolbeNiaViewModel], the one the screen builds.
 */
typealias SolbeNiaViewModel = E6.SolbeNiaViewModel

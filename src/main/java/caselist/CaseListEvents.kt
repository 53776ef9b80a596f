/*
 * Holds the case list's sealed events; Refresh is the only one.
 */
package caselist

/**
 * Events for the case list screen.
 */
object CaseListEvents {
    sealed class CasesListEvent {
        object Refresh : CasesListEvent()
    }
}

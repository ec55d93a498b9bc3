/*
 * A closed set of four singleton states, so a when over them can be exhaustive.
 */
package app.core

sealed class SealedStateBase: BaseState2() {
    object StateA : SealedStateBase()
    object StateB : SealedStateBase()
    object StateC : SealedStateBase()
    object StateD : SealedStateBase()

}

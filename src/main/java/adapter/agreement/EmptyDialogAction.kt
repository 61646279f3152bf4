/*
 * Stateless no-op callback; invoking it does nothing and returns Unit.
 */
package adapter.agreement

object EmptyDialogAction : () -> kotlin.Unit {
    override fun invoke() = Unit
}

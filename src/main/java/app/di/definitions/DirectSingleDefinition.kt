/*
 * Koin definition function that constructs a DataSource directly, needing nothing from its scope.
 */
package app.di.definitions

import app.data.core.DataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** `single` definition: builds a [DataSource] without dependencies. */
object DirectSingleDefinition : (Scope, ParametersHolder) -> DataSource {
    /**
     * Both arguments go unused, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataSource =
        DataSource()
}

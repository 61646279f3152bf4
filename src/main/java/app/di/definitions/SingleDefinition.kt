package app.di.definitions

import app.data.core.DataRepository
import app.data.core.DataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** `single` definition: builds a [DataRepository] on the scope's [DataSource]. */
object SingleDefinition : (Scope, ParametersHolder) -> DataRepository {
    /**
     * Parameters are ignored, and resolution fails at call time if no DataSource is registered in
     * the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataRepository =
        DataRepository(scope.get<DataSource>())
}

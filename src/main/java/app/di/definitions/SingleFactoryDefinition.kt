/*
 * Koin definition function that builds a FeatureRepository around the DataSource taken from the
 * calling scope. The parameters argument is ignored.
 */
package app.di.definitions

import app.data.core.DataSource
import app.feature.data.repository.FeatureRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** `single` definition: builds a [FeatureRepository] on the scope's [DataSource]. */
object SingleFactoryDefinition : (Scope, ParametersHolder) -> FeatureRepository {
    /**
     * A DataSource must be resolvable in the scope, or the lookup fails before the repository is
     * constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureRepository =
        FeatureRepository(scope.get<DataSource>())
}

/*
 * Koin definition function that creates a FeatureViewModel, passing in the FeatureRepository taken
 * from the scope it is invoked with. It reads no parameters.
 */
package app.di.definitions

import app.feature.data.repository.FeatureRepository
import com.feature.presentation.viewmodel.FeatureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** `viewModel` definition: builds a [FeatureViewModel] on the scope's [FeatureRepository]. */
object ViewModelFactoryDefinition : (Scope, ParametersHolder) -> FeatureViewModel {
    /**
     * The repository is looked up on every call, so each new view model receives whatever instance
     * the scope supplies.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureViewModel =
        FeatureViewModel(scope.get<FeatureRepository>())
}

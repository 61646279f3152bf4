package app.di.definitions

import app.data.core.DataProvider
import com.main.ui.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** `viewModel` definition: builds a [MainViewModel] on the scope's [DataProvider]. */
object ViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {
    /**
     * The scope must hold a DataProvider, not a DataSource, and injection parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel =
        MainViewModel(scope.get<DataProvider>())
}

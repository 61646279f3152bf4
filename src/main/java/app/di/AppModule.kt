/*
 * The Koin module. The named definition objects supply each binding's factory. SingleDefinition's
 * result is also bound as DataProvider, so a request for DataProvider resolves to that instance.
 * LoginRemoteDataSource is a singleton that LoginRepositoryDefinition builds its repository from.
 * LoginPresenter gets its one constructor argument from get().
 */
package app.di

import app.data.core.DataProvider
import app.di.definitions.DirectSingleDefinition
import app.di.definitions.LoginRepositoryDefinition
import app.di.definitions.SingleDefinition
import app.di.definitions.SingleFactoryDefinition
import app.di.definitions.ViewModelDefinition
import app.di.definitions.ViewModelFactoryDefinition
import app.network.source.LoginRemoteDataSource
import com.arch.presenter.FeedbackPresenter
import com.jf.blood.home.login.LoginPresenter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/** The app's container: the definitions in app/di/definitions and the screens' presenters. */
val appModule = module {
    single(definition = DirectSingleDefinition)
    single(definition = SingleDefinition) bind DataProvider::class
    single(definition = SingleFactoryDefinition)
    viewModel(definition = ViewModelDefinition)
    viewModel(definition = ViewModelFactoryDefinition)
    single { LoginRemoteDataSource() }
    single(definition = LoginRepositoryDefinition)
    viewModel { LoginPresenter(get()) }
    viewModel { FeedbackPresenter() }
}

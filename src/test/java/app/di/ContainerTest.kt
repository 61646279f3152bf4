/*
 * Resolves objects from a Koin container that must already be started when the test runs, and uses
 * assertSame to show which definitions share one instance.
 */
package app.di

import app.data.core.DataProvider
import app.data.core.DataRepository
import app.data.core.DataSource
import app.feature.data.repository.FeatureRepository
import app.login.data.coroutine.LoginRepository
import com.arch.presenter.FeedbackPresenter
import com.feature.presentation.viewmodel.FeatureViewModel
import com.jf.blood.home.login.LoginPresenter
import com.main.ui.MainViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContainerTest {
    @Test
    fun startedContainerGivesEachDefinitionItsObject() {
        val koin = GlobalContext.get()
        val source = koin.get<DataSource>()
        // The same DataSource object goes into both DataRepository and FeatureRepository, and
        // DataProvider resolves to that very DataRepository.
        assertSame(source, koin.get<DataRepository>().dataSource)
        assertSame(koin.get<DataRepository>(), koin.get<DataProvider>())
        assertSame(koin.get<DataRepository>(), koin.get<MainViewModel>().dataProvider)
        assertSame(source, koin.get<FeatureRepository>().dataSource)
        assertSame(koin.get<FeatureRepository>(), koin.get<FeatureViewModel>().repository)
        val repository = koin.get<LoginRepository>()
        assertSame(repository, koin.get<LoginPresenter>().repository)
        // Only checks that FeedbackPresenter resolves without throwing.
        koin.get<FeedbackPresenter>()
    }
}

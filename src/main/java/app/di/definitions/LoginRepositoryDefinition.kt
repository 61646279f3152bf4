/*
 * A definition object that fits where Koin expects a definition lambda. AppModule registers it as
 * a single, so one LoginRepository is built on first request and then reused.
 */
package app.di.definitions

import app.login.data.coroutine.LoginRepository
import app.network.source.LoginRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition that builds a [LoginRepository] from the scope's [LoginRemoteDataSource].
 */
object LoginRepositoryDefinition : (Scope, ParametersHolder) -> LoginRepository {
    override fun invoke(single: Scope, params: ParametersHolder): LoginRepository {
        // Resolves the unqualified LoginRemoteDataSource; Koin throws if none is registered, and
        // params are never forwarded to it.
        return LoginRepository(single.get<LoginRemoteDataSource>(qualifier = null, parameters = null))
    }
}

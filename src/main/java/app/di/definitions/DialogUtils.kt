package app.di.definitions

import app.login.data.coroutine.DialogClickListener as PermissionsRepository
import app.network.source.RxPermissionsHelper
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition that builds a [PermissionsRepository] from the scope's [RxPermissionsHelper].
 */
object DialogUtils : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(single: Scope, params: ParametersHolder): Any? {
        // Resolves the unqualified RxPermissionsHelper; Koin throws if none is registered, and
        // params are never forwarded to it.
        return PermissionsRepository(single.get<RxPermissionsHelper>(qualifier = null, parameters = null))
    }
}

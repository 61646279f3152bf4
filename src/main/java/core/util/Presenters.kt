/*
 * Resolves the ViewModel through Koin's root scope, with no key and empty creation extras, and
 * stores it in the owner's ViewModelStore. Koin must already be started, since GlobalContext.get()
 * is read on every call.
 */
package core.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import common.util.SpUtils
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The screen's presenter from the Koin container, kept in the owner's ViewModelStore. */
@OptIn(KoinInternalApi::class)
fun <P : ViewModel> newPresenter(
    owner: ViewModelStoreOwner,
    clazz: KClass<P>,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
): P = resolveViewModel(clazz, owner.viewModelStore, null, CreationExtras.Empty, qualifier,
    GlobalContext.get().scopeRegistry.rootScope, parameters)

/**
 * Forwards every argument unchanged; the package-qualified name sends the call to the top-level
 * function.
 */
fun <P : ViewModel> SpUtils.newPresenter(
    owner: ViewModelStoreOwner,
    clazz: KClass<P>,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
): P = core.util.newPresenter(owner, clazz, qualifier, parameters)

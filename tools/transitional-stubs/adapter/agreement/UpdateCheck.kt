package adapter.agreement
suspend fun app.dortador.ui.revoke.AgreementFragment.checkUpdate(bean: kotlin.jvm.internal.Ref.ObjectRef<com.data.bean.VersionRequest>) {}

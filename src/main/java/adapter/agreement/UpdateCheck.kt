/*
 * Fetches version info from the API and parses its JSON configValue into a VersionConfig. When
 * status is 1 and VersionUtils.compare returns true for the installed version against versionId,
 * it shows an UpdateDialog and keeps it in the fragment's updateDialog field. Every other outcome,
 * including any exception, shows the same up-to-date toast.
 */
package adapter.agreement

import app.dortador.ui.revoke.AgreementFragment
import app.net.client.ApiProvider as ApiClient
import app.ui.dialog.UpdateDialog
import app.util.version.VersionUtils
import common.util.SpUtils
import com.data.bean.VersionConfig
import com.data.bean.VersionRequest
import com.google.gson.Gson

@Suppress("TooGenericExceptionCaught", "SwallowedException")
suspend fun AgreementFragment.checkUpdate(bean: VersionRequest) {
    try {
        val response = ApiClient(1)
            .getService()
            .fetchVersion(bean)

        val data = response.data
        // A non-200 code, missing data or empty configValue all end here as no update.
        if (response.code != 200 || data == null || data.configValue.isNullOrEmpty()) {
            SpUtils.showToast("您已是最新版本")
            return
        }

        val updateInfo = Gson()
            .fromJson(data.configValue, VersionConfig::class.java)

        if (data.status == 1 && updateInfo != null && updateInfo.versionId != null) {
            if (VersionUtils.compare(
                    SpUtils.getAppVersion(),
                    updateInfo.versionId!!
                )
            ) {
                // The !! on body, URL and mustUpdate throw if a field is absent, and the catch
                // below turns that into the up-to-date toast.
                updateDialog = UpdateDialog(
                    requireActivity(),
                    updateInfo.versionId!!,
                    updateInfo.versionBody!!,
                    updateInfo.downloadUrl!!,
                    updateInfo.mustUpdate!!
                )
                updateDialog!!.show()
            } else {
                SpUtils.showToast("您已是最新版本")
            }
        } else {
            SpUtils.showToast("您已是最新版本")
        }
    } catch (e: Exception) {
        SpUtils.showToast("您已是最新版本")
    }
}

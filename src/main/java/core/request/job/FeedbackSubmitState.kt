/*
 * Any exception while building the service or making the call becomes the fixed network error
 * text, so the presenter's resultLiveData gets either the response's message or that text.
 */
package core.request.job

import app.net.client.ApiProvider
import com.api.bean.FeedbackRequest
import com.arch.presenter.FeedbackPresenter
import kotlin.coroutines.Continuation

/** Sends the feedback and posts the server's message (or the network error text) to the presenter. */
class FeedbackSubmitState(
    private val presenter: FeedbackPresenter,
    private val request: FeedbackRequest,
    continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        presenter.resultLiveData.value = try {
            ApiProvider(1).getService().feedback(request).message
        } catch (e: Exception) {
            "网络请求错误，请检查网络状态"
        }
    }
}

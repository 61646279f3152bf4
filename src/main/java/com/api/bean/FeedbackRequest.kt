/*
 * Body of the feedback POST. Every field starts filled, with feedbackType at 1.
 */
package com.api.bean

class FeedbackRequest {
    var appSource: String = ""
    var appVersion: String = ""
    var deviceId: String = ""
    var content: String = ""
    var contactInformation: String = ""
    var feedbackType: Int = 1
}

package com.app.feedback
class FeedbackActivity : android.app.Activity()

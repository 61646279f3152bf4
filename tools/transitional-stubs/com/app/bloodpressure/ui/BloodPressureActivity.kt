package com.app.bloodpressure.ui
class BloodPressureActivity : android.app.Activity()

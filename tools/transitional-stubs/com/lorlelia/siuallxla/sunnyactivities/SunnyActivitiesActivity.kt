package com.lorlelia.siuallxla.sunnyactivities

import androidx.appcompat.app.AppCompatActivity

// Transitional stand-in until the activity-suggestions area lands the real screen.
class SunnyActivitiesActivity : AppCompatActivity()

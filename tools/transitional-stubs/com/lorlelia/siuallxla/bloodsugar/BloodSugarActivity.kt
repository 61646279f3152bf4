package com.lorlelia.siuallxla.bloodsugar
class BloodSugarActivity : android.app.Activity()

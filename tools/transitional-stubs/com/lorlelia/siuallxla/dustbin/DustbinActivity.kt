package com.lorlelia.siuallxla.dustbin
class DustbinActivity : android.app.Activity()

package app.dortador.ui.revoke

import androidx.fragment.app.Fragment
import app.ui.dialog.UpdateDialog

/** Transitional stand-in for the settings tab (owned by the settings area). */
class AgreementFragment : Fragment() {
    var updateDialog: UpdateDialog? = null
}

package app.dortador.ui.revoke
class AgreementFragment : androidx.fragment.app.Fragment()

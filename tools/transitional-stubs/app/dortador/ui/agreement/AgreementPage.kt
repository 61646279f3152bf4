package app.dortador.ui.agreement
class AgreementPage : androidx.fragment.app.Fragment()

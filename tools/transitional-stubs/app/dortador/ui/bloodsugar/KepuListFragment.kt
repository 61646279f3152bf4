package app.dortador.ui.bloodsugar
class KepuListFragment : androidx.fragment.app.Fragment()

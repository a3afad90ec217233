package v3

import androidx.fragment.app.Fragment

/** The EPG page EPGActivity hosts in its epgContainer; nothing more of it is called. */
class EpgFragment : Fragment()

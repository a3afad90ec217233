package importer

/** Told when a VPN profile import ends. */
interface ImportListener {
    fun onImportCompleted(profile: String?)

    fun onImportFailed()
}

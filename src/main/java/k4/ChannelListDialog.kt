package k4

/** The live player's channel list over the player; its host plays the channel the list settles on. */
object ChannelListDialog {
    interface Callback {
        fun syncCurrentChannel()
    }
}

package t4

import app.util.ViewBindings

/** The other version's player flags. */
object PlayerFlags {
    /** Set while no live player is alive (the build's ViewBindings.isDestroyed). */
    var isPlayerDestroyed: Boolean
        get() = ViewBindings.isDestroyed
        set(value) {
            ViewBindings.isDestroyed = value
        }

    /** While set, the end of an item offers no next one. */
    @JvmField
    var isNextDialogBlocked = false
}

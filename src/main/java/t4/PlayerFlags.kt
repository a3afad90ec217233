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

    /** While set (picture-in-picture), the end of an item offers no next one. */
    var isNextDialogBlocked: Boolean
        get() = ViewBindings.isPipActive
        set(value) {
            ViewBindings.isPipActive = value
        }
}

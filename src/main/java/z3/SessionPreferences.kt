package z3

import android.content.Context

/** The session's preferences, held by AuthRepository. */
class SessionPreferences(val context: Context)

package app.repository

import app.data.ExternalPlayerDatabase
import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass

/** The external player apps the user added. */
class ExternalPlayerRepository(@JvmField val database: ExternalPlayerDatabase) : BaseRepository() {

    fun isAlreadyAdded(packageName: String): Boolean = database.hasPlayer(packageName)

    fun addPlayer(appName: String?, packageName: String): Boolean = database.addPlayer(appName.orEmpty(), packageName)

    fun getPlayers(): ArrayList<ExternalPlayerModelClass> = database.getPlayers()

    fun removePlayer(packageName: String): Boolean = database.removePlayer(packageName)
}

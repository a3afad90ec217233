package parcel

import android.os.Parcel
import android.os.Parcelable
import com.velbevel.devplayer.vpn.models.VpnModel

/**
 * The models' shared parcel creator; the index selects the model it builds (4: VpnModel, read in
 * the order VpnModel writes).
 */
class ParcelCreatorFactory(val index: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (index) {
        4 -> VpnModel(
            parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
            parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt(), parcel.readString() ?: "",
            parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt()
        )
        else -> throw IllegalArgumentException("No model for index $index")
    }

    override fun newArray(size: Int): Array<Any?> = when (index) {
        4 -> arrayOfNulls<VpnModel>(size) as Array<Any?>
        else -> arrayOfNulls(size)
    }
}

package adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.vpn.activties.AddedVpnCertificateActivity
import com.velbevel.devplayer.vpn.activties.ConnectVpnActivity
import com.velbevel.devplayer.vpn.models.VpnModel

/** The saved VPN profiles by name; a tap opens the connect screen with the profile. */
class VpnCertificateAdapter(
    val activity: AddedVpnCertificateActivity,
    val certificates: ArrayList<VpnModel>,
) : RecyclerView.Adapter<VpnCertificateAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView? = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = certificates[position]
        holder.name?.text = model.profilename.ifEmpty { model.filename }
        holder.itemView.setOnClickListener {
            activity.startActivity(Intent(activity, ConnectVpnActivity::class.java).putExtra("model", model))
        }
    }

    override fun getItemCount(): Int = certificates.size
}

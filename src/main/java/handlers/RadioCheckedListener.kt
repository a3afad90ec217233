package handlers

import android.view.View
import android.widget.RadioGroup
import com.velbevel.devplayer.vpn.activties.ImportVpnActivity
import com.velbevel.iptvxtreamplayer.R

/** The import source: a URL is typed in editTextUrl, a file is browsed for. */
class RadioCheckedListener(val activity: ImportVpnActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        activity.findCachedView(R.id.button_browse)?.visibility =
            if (checkedId == R.id.radio_url) View.GONE else View.VISIBLE
    }
}

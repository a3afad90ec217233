package callbacks

import android.view.View
import android.widget.AdapterView

/** The profile spinner's listener: the selected position is read when saving. */
class SpinnerSelectionListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}

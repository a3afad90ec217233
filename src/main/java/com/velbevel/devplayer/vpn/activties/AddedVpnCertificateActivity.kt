/*
 * Lists the saved VPN profiles stored in the local vpntable SQLite table, or shows an
 * add-certificate panel when there are none. Both onResume and a request-300 result with RESULT_OK
 * start LoadCertificatesTask on the thread pool executor. The task hides the list and shows a
 * spinner on the UI thread, reads the rows on a background thread, then on the UI thread either
 * attaches a new adapter or switches to the empty panel through setListVisible. The certificates
 * field is written by the background step and read by onPostExecute, which runs after it. Every
 * view is fetched through findCachedView, which memoizes findViewById hits.
 */
package com.velbevel.devplayer.vpn.activties

import android.content.Intent
import android.database.Cursor
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbevel.devplayer.vpn.models.VpnModel
import com.velbevel.iptvxtreamplayer.R

import adapter.VpnCertificateAdapter
import database.VpnDbHelper

import app.util.CollectionUtils as ActivityUtils

import callbacks.ActivityClickListener
import callbacks.LayoutClickListener

class AddedVpnCertificateActivity : AppCompatActivity() {
   /**
    * Replaced rather than mutated by each load, so an adapter built earlier keeps its own list.
    */
   var certificates: ArrayList<VpnModel> = ArrayList()
    var certificateAdapter: VpnCertificateAdapter? = null
    /**
     * Keys are layout ids. The content view is set once in onCreate, so cached views stay attached
     * for the activity's life.
     */
    val viewCache = LinkedHashMap<Int, View>()

    /**
     * Every call starts a new task on a parallel executor, so two loads started close together can
     * run at the same time, each building its own adapter.
     */
    fun loadCertificates() {
        LoadCertificatesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 300 with RESULT_OK reloads here. Any other code, or a cancelled
        // result, leaves the list to the reload in onResume.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            loadCertificates()
        }
    }

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setupActivity(this)
        setContentView(R.layout.activity_added_vpn_certificate)
        (findCachedView(R.id.tvTitle) as TextView?)?.text = getString(R.string.vpn_profile)
        (findCachedView(R.id.ivBack) as ImageView?)?.setOnClickListener { onBackPressed() }
        (findCachedView(R.id.ll_add) as LinearLayout?)?.visibility = View.VISIBLE
        (findCachedView(R.id.tvAdd) as TextView?)?.text = getString(R.string.add_certificate)
        (findCachedView(R.id.ll_add) as LinearLayout?)?.setOnClickListener(ActivityClickListener(this, 10))

        (findCachedView(R.id.ll_add_Certificate) as LinearLayout?)?.setOnClickListener(LayoutClickListener(this, 8))
    }

   override fun onResume() {
        super.onResume()
        // Runs on first start right after onCreate and on every return to the screen, so rows
        // added by other screens show up.
        loadCertificates()
    }

    // Looks up a view by id, caching the result.
    fun findCachedView(id: Int): View? {
        // The first lookup of an id goes to findViewById and later ones hit the map. A null result
        // is not stored, so an id absent from the layout is searched again on each call.
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

   inner class LoadCertificatesTask : AsyncTask<Void?, Void?, Boolean>() {
       override fun onPreExecute() {
            super.onPreExecute()
            (findCachedView(R.id.recyclerView) as RecyclerView?)?.visibility = View.GONE
           // Runs on the UI thread before doInBackground, so the spinner is visible for the whole
           // query.
           findCachedView(R.id.include_progress_bar)?.visibility = View.VISIBLE
        }

       override fun doInBackground(vararg params: Void?): Boolean {
            certificates = ArrayList()
            val dbHelper = VpnDbHelper(this@AddedVpnCertificateActivity)
            var cursor: Cursor? = null
            val nptCertificates = ArrayList<VpnModel>()
            try {
                val db = dbHelper.readableDatabase
                dbHelper.database = db
                // Reads every row with no ORDER BY, so the list order is whatever SQLite returns.
                cursor = db?.rawQuery("SELECT  * FROM vpntable", null)
                // A null cursor or an empty table skips the loop, leaves the list empty and makes
                // the task return false.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val model = VpnModel()
                        model.id = cursor.getInt(cursor.getColumnIndex("id"))
                        model.filename = cursor.getString(cursor.getColumnIndex("filename"))
                        model.filepath = cursor.getString(cursor.getColumnIndex("filepath"))
                        model.username = cursor.getString(cursor.getColumnIndex("username"))
                        model.password = cursor.getString(cursor.getColumnIndex("name"))
                        model.profilename = cursor.getString(cursor.getColumnIndex("profilename"))
                        model.certificate_type = cursor.getString(cursor.getColumnIndex("certificate_type"))
                        nptCertificates.add(model)
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // A failure is only logged. Rows read before it are still in nptCertificates and
                // are published below.
                e.printStackTrace()
            } finally {
                // Both closes sit in finally, so the cursor and the helper are released whether
                // the read succeeds or fails.
                cursor?.close()
                dbHelper.close()
            }
            certificates = nptCertificates
            // True means at least one row. For example, 0 rows gives false and onPostExecute shows
            // the add panel instead of the list.
            return nptCertificates.isNotEmpty()
        }

       override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            // The spinner is hidden in both outcomes.
            findCachedView(R.id.include_progress_bar)?.visibility = View.GONE
            if (result) {
                setListVisible(this@AddedVpnCertificateActivity, true)
                (findCachedView(R.id.recyclerView) as RecyclerView?)?.layoutManager =
                    LinearLayoutManager(this@AddedVpnCertificateActivity, RecyclerView.VERTICAL, false)
                // A new adapter over the freshly read list is built on each load instead of
                // updating the old one.
                certificateAdapter = VpnCertificateAdapter(this@AddedVpnCertificateActivity, certificates)
                (findCachedView(R.id.recyclerView) as RecyclerView?)?.adapter = certificateAdapter
            } else {
                // Covers both an empty table and a read that failed before the first row.
                setListVisible(this@AddedVpnCertificateActivity, false)
            }
        }
    }

    companion object {
        const val NO_RESULT = 0

        /**
         * Sets ll_add_Certificate and recyclerView to opposite states, so exactly one of them is
         * visible. The activity is passed in because the companion has no instance of its own.
         */
        @JvmStatic
        fun setListVisible(activity: AddedVpnCertificateActivity, isVisible: Boolean) {
            if (isVisible) {
                (activity.findCachedView(R.id.ll_add_Certificate) as LinearLayout?)?.visibility = View.GONE
                (activity.findCachedView(R.id.recyclerView) as RecyclerView?)?.visibility = View.VISIBLE
            } else {
                (activity.findCachedView(R.id.ll_add_Certificate) as LinearLayout?)?.visibility = View.VISIBLE
                (activity.findCachedView(R.id.recyclerView) as RecyclerView?)?.visibility = View.GONE
            }
        }
    }


}

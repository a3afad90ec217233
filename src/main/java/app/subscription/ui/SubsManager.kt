/*
 * Connects to the Play billing service, turns product details into SubsModel plan cards for a
 * SubsListener, launches purchases, and checks owned purchases to set or clear the "lockLol" and
 * "lol" preference flags. startConnection must run first, because it creates billingClient and
 * every other method reads that field. Purchases arrive through the f callback or through
 * queryAllPurchases, and both routes go through processPurchases. That method checks each purchase
 * in state 1 with SHA1withRSA before setting the flags, notifying the listener and, when the
 * purchase JSON has acknowledged false, passing its token to the billing client. Fetched details
 * are cached in productDetailsMap so that launchPurchaseFlow can skip a second query.
 */
package app.subscription.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.b_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.j_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.l_2
import com.android.billingclient.api.m_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.s_2
import com.android.billingclient.api.u_2
import com.android.billingclient.api.v_2
import com.android.billingclient.api.w_2
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.subs.SubActivity
import com.velbevel.iptvxtreamplayer.subs.SubsModel
import com.google.android.gms.internal.play_billing.zzb

import app.billing.ProductListBuilder
import app.iptv.dialog.ViewUtils
import app.prefs.AppPreferences

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.ExecutorService

import org.json.JSONObject

/**
 * Both constructor values are used later: context is read by startConnection, and listener
 * receives plan models and purchase events. A null listener means those notifications are skipped
 * without error.
 */
class SubsManager(val context: Context, val listener: SubsListener?): p_2, d_2 {

    companion object{
        /**
         * Builds a new e_2 on every call and then runs the state checks against that just-built
         * client. On a successful bindService it returns without calling startupCallback here,
         * since the callback has been handed to v_2, which is stored in h and given to bindService
         * as the connection. Every other path reports a result to startupCallback before
         * returning.
         */
        @JvmStatic
        fun startConnection(subsManager: SubsManager) {

            val initializedContext = subsManager.context
            if (initializedContext == null) {
                throw IllegalArgumentException("Please provide a valid Context.")
            }
            subsManager.billingClient = e_2(initializedContext, subsManager)


            val startupCallback = StartupCallback(false, subsManager)

            val billingClient = subsManager.billingClient

            if (billingClient.a()) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.")
                billingClient.f.logBillingEvent(com.google.android.play.core.appupdate.b_2.Z(6))
                startupCallback.onResult(w_2.i)
                return
            }
            if (billingClient.a == 1) {
                zzb.zzk("BillingClient",
                    "Client is already in the process of connecting to billing service.")
                val connectingResult = w_2.d
                billingClient.f.logBillingFailure(com.google.android.play.core.appupdate.b_2.Y(37, 6, connectingResult))
                startupCallback.onResult(connectingResult)
                return
            }
            if (billingClient.a == 3) {
                zzb.zzk("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.")
                val closedResult = w_2.j
                billingClient.f.logBillingFailure(com.google.android.play.core.appupdate.b_2.Y(38, 6, closedResult))
                startupCallback.onResult(closedResult)
                return
            }
            // Holds the code logged at the end: 41 when no service matches the intent, 40 when the
            // match is not a com.android.vending component, 39 when bindService returns false, and
            // it stays 1 when the first match has no ServiceInfo.
            var i = 1
            // Set to 1 before binding so the connecting check above rejects another start on this
            // client; it is set back to 0 below if binding never begins.
            billingClient.a = 1
            zzb.zzj("BillingClient", "Starting in-app billing setup.")
            billingClient.h = v_2(billingClient, startupCallback)
            // The explicit package limits resolution to the Play Store app, and only the first
            // resolved service is considered.
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            intent.setPackage("com.android.vending")
            val queryIntentServices: List<ResolveInfo>? = billingClient.e.packageManager.queryIntentServices(intent, 0)
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                val serviceInfo: ServiceInfo? = queryIntentServices[0].serviceInfo
                if (serviceInfo != null) {
                    val str = serviceInfo.packageName
                    val str2 = serviceInfo.name
                    if ("com.android.vending" != str || str2 == null) {
                        zzb.zzk("BillingClient", "The device doesn't have valid Play Store.")
                        i = 40
                    } else {
                        val componentName = ComponentName(str, str2)
                        val intent2 = Intent(intent)
                        intent2.setComponent(componentName)
                        intent2.putExtra("playBillingLibraryVersion", billingClient.b)
                        // Flag 1 is Context.BIND_AUTO_CREATE. A true return means the bind was
                        // accepted, so the failure tail below is skipped.
                        if (billingClient.e.bindService(intent2, billingClient.h, 1)) {
                            zzb.zzj("BillingClient", "Service was bonded successfully.")
                            return
                        }
                        zzb.zzk("BillingClient", "Connection to Billing service is blocked.")
                        i = 39
                    }
                }
            } else {
                i = 41
            }
            // Reached by every path that did not bind. Resetting to 0 keeps a later attempt from
            // being rejected as already connecting.
            billingClient.a = 0
            zzb.zzj("BillingClient", "Billing service unavailable on device.")
            val unavailableResult = w_2.c
            billingClient.f.logBillingFailure(com.google.android.play.core.appupdate.b_2.Y(i, 6, unavailableResult))
            startupCallback.onResult(unavailableResult)

        }
    }

    /**
     * Only launchPurchaseFlow checks isInitialized. queryAllPurchases, endConnection and
     * queryProductDetails read this field directly, so they throw
     * UninitializedPropertyAccessException if called before startConnection.
     */
    lateinit var billingClient: e_2
    /**
     * Keyed by product id. It is filled by processProductDetails and read by launchPurchaseFlow
     * and by the state log in processPurchases. Entries are overwritten but never removed.
     */
    private var productDetailsMap: LinkedHashMap<String, m_2> = LinkedHashMap()
    private val TAG = "SubsManager"

    /**
     * processPurchases calls this with each result from the token step that stops early or times
     * out. The body takes no action, so those outcomes only reach the client's failure log.
     */
    override fun e(p0: h_2) {

    }

    /**
     * Only result code 0 with a non-empty list is processed. Any other code, or an empty list,
     * leaves the stored flags as they were.
     */
    override fun f(billingResult: h_2, productList2: List<Purchase>?) {
        if (billingResult.a == 0 && productList2 != null && !productList2.isEmpty()) {
            processPurchases(productList2)
        }
    }

    /**
     * Runs the inapp query and then the subs query, feeding each list through processPurchases so
     * that valid purchases set the flags before the checks below. The flags are cleared when both
     * lists are empty, or when no item has a matching first product id and state 1.
     */
    suspend fun queryAllPurchases(endConnection: Boolean) {
        // Query for INAPP purchases
        val inAppPurchaseList = ViewUtils.queryPurchases(billingClient, b_2(c_2(1).apply { this.b = "inapp" }))
        // Runs even for an empty list, because processPurchases returns at once on null or empty
        // input.
        processPurchases(inAppPurchaseList.b)
        // Query for SUBS purchases
        val subsPurchaseList = ViewUtils.queryPurchases(billingClient, b_2(c_2(1).apply { this.b = "subs" }))
        processPurchases(subsPurchaseList.b)

        // Check if there are no active purchases
        if (inAppPurchaseList.b.isEmpty() && subsPurchaseList.b.isEmpty()) {
            AppPreferences.editor?.apply {
                putBoolean("lockLol",false)
                apply()
            }

            AppPreferences.editor?.apply {
                putBoolean("lol",false)
                apply()
            }
        } else {
            // Count the purchased products of both types; none means the features stay locked
            val primeFeaturesPurchaseCount = inAppPurchaseList.b.count { purchase ->
                purchase.a().get(0) == "com.velbevel.iptvxtreamplayer.billing" && purchase.b() == 1
            }
            // Only the first product id of each purchase is compared, and the two expected ids
            // differ by type.
            val primeFeaturesPurchaseCount1 = subsPurchaseList.b.count { purchase ->
                purchase.a().get(0) == "com.velbevel.prime_features" && purchase.b() == 1
            }

            // Both counts add to one total, so a single match of either type keeps the flags.
            // Example: no inapp match plus one prime_features subscription in state 1 gives 0 + 1
            // = 1, so nothing is cleared.
            if (primeFeaturesPurchaseCount + primeFeaturesPurchaseCount1 == 0) {
                AppPreferences.editor?.apply {
                    putBoolean("lockLol",false)
                    apply()
                }

                AppPreferences.editor?.apply {
                    putBoolean("lol",false)
                    apply()
                }
            }
        }

        // Ending here puts the client into state 3, after which startConnection must be called
        // again to get a usable client.
        if (endConnection) {
            this.endConnection()
        }
    }
    /**
     * Tears down in a fixed order: d's L() is called, then under the lock a, h's c is nulled and
     * its b set true. The service is unbound only when both h and g are set, and finally the
     * executor is stopped. Exceptions are logged and swallowed, and the finally block sets state 3
     * regardless, so the client reads as closed even after a partial teardown.
     */
    fun endConnection() {
        val billingClient1 = billingClient
        billingClient1.f.logBillingEvent(com.google.android.play.core.appupdate.b_2.Z(12))
        try {
            billingClient1.d?.L()
            val serviceConnection = billingClient1.h
            if (serviceConnection != null) {
                synchronized(serviceConnection.a) {
                    serviceConnection.c = null
                    serviceConnection.b = true
                }
            }
            if (billingClient1.h != null && billingClient1.g != null) {
                zzb.zzj("BillingClient", "Unbinding from service.")
                billingClient1.e.unbindService(billingClient1.h)
                billingClient1.h = null
            }
            billingClient1.g = null
            val executorService: ExecutorService? = billingClient1.t
            if (executorService != null) {
                // shutdownNow interrupts running tasks and discards queued ones. Nulling the field
                // makes a second endConnection skip this step.
                executorService.shutdownNow()
                billingClient1.t = null
            }
        } catch (e: Exception) {
            zzb.zzl("BillingClient", "There was an exception while ending connection!", e)
        } finally {
            billingClient1.a = 3
        }
    }
    /**
     * Gives the callback null at once when the client reports no live connection. Otherwise it
     * builds a one-product query and leaves the outcome to ProductDetailsListener, passing 0 where
     * launchPurchaseFlow passes 1.
     */
    fun queryProductDetails(productId: String, productType: String, callback: ProductsCallback) {
        val billingClient1 = billingClient
        if (!billingClient1.a()) {
            callback.onResult(null)
            return
        }
        val productList = mutableListOf(q_2().apply {
            a = productId
            b = productType
        }.a())
        val queryProductDetailsParams = ProductListBuilder(6, 0).apply {
            setProductList(productList)
        }
        billingClient.b(s_2(queryProductDetailsParams), ProductDetailsListener(this, callback, productId, 0))
    }

    /**
     * Uses cached details when processProductDetails has already stored productId, so no second
     * query is made. Otherwise it queries and routes the result to the same PurchaseFlowCallback.
     * An uninitialized or disconnected client gives the callback null.
     */
    fun launchPurchaseFlow(activity: SubActivity, productId: String, productType: String?, offerToken: String) {
        val purchaseFlowCallback = PurchaseFlowCallback(productType, this, activity, offerToken)
        if (::billingClient.isInitialized && billingClient.a()) {
            val productDetails = productDetailsMap[productId]
            if (productDetails != null) {
                purchaseFlowCallback.onResult(productDetails)
            } else {
                val productList = mutableListOf(q_2().apply {
                    a = productId
                    b = productType
                }.a())
                val queryProductDetailsParams = ProductListBuilder(6, 0).apply {
                    setProductList(productList)
                }
                billingClient.b(s_2(queryProductDetailsParams), ProductDetailsListener(this, purchaseFlowCallback, productId, 1))
            }
        } else {
            purchaseFlowCallback.onResult(null)
        }
    }
    /**
     * Caches the details first, whatever the type. For subs, each offer's first pricing phase
     * supplies price, period and recurrence mode, and the period chooses both the plan name and
     * the listener slot. Example: an offer with price "$4.00" and period "P1M" yields
     * formattedPrice "$4", a monthly name, and a call to onFirstPlanClicked.
     */
    fun processProductDetails(productType: String?, productDetails: m_2?, productId: String) {
        if (productDetails != null) {
            productDetailsMap[productId] = productDetails

            val isSubscription = productType == "subs"
            if (isSubscription) {
                val subsDetailsList: List<l_2>? = productDetails.h

                subsDetailsList?.forEach { subscriptionOfferDetails ->
                    val subsModel = SubsModel()
                    subsModel.basePlanId = subscriptionOfferDetails.a
                    subsModel.offerToken = subscriptionOfferDetails.b
                    var pricingPhase: k_2? = null
                    val pricingPhaseList = subscriptionOfferDetails.c.a
                    // An offer with no pricing phases leaves the model's price and name unset
                    // here.
                    if (pricingPhaseList.isNotEmpty()) {
                        pricingPhase = pricingPhaseList[0]
                    }

                    if (pricingPhase != null) {
                        val price = pricingPhase.a
                        // replace drops every ".00" substring, so "€9.00" becomes "€9" while
                        // "€9.99" is unchanged.
                        subsModel.formattedPrice = price.replace(".00", "")
                        subsModel.billingPeriod = pricingPhase.b
                        subsModel.recurrenceMode = pricingPhase.c
                        // Periods other than the three ISO-8601 durations get an empty name.
                        subsModel.subsName = when (pricingPhase.b) {
                            "P1M" -> com.google.android.play.core.appupdate.b_2.w(R.string.monthly_sub)
                            "P6M" -> com.google.android.play.core.appupdate.b_2.w(R.string.half_yearly_sub)
                            "P1Y" -> com.google.android.play.core.appupdate.b_2.w(R.string.yearly_sub)
                            else  -> ""
                        }
                    }
                    // Any other billingPeriod produces no listener call for this offer.
                    if (subsModel.billingPeriod == "P1M") {
                        listener?.onFirstPlanClicked(subsModel)
                    } else if (subsModel.billingPeriod == "P6M") {
                        listener?.onSecondPlanClicked(subsModel)
                    } else if (subsModel.billingPeriod == "P1Y") {
                        listener?.onThirdPlanClicked(subsModel)
                    }

                }
            } else if (productType == "inapp") {
                // A one-time product becomes the lifetime plan. If there are no offer details or
                // no price, formattedPrice stays "" but onFourthPlanClicked is still called.
                val subscriptionModel = SubsModel()
                subscriptionModel.subsName = com.google.android.play.core.appupdate.b_2.w(R.string.lifetime_sub)

                productDetails.a()
                var formattedPrice = ""
                val oneTimePurchaseOfferDetails: j_2? = productDetails.a()
                if (oneTimePurchaseOfferDetails != null) {
                    val price = oneTimePurchaseOfferDetails.a
                    if (price != null) {
                        formattedPrice = price.replace(".00", "")
                    }
                }
                subscriptionModel.formattedPrice = formattedPrice
                listener?.onFourthPlanClicked(subscriptionModel)
            }

        }
    }

    /**
     * Handles each purchase on its own. Purchases in state 1 are signature-checked; valid ones set
     * both flags true, notify the listener and may have their token submitted. Purchases in any
     * other state are only logged.
     */
    fun processPurchases(purchases: List<Purchase>?) {
        if (purchases.isNullOrEmpty()) return
        val sizePurchases = purchases.size
        purchases.forEach { purchase: Purchase ->
            if (purchase.b() == 1) {
                // Verify the signed purchase data with the app's public key
                val isSignatureValid = run verify@{
                    // An empty signed-data or signature string fails verification without
                    // throwing.
                    val signedData = purchase.a
                    val signature = purchase.b
                    if (TextUtils.isEmpty(signedData)
                        || TextUtils.isEmpty("YOUR_BASE64_ENCODED_PUBLIC_KEY")
                        || TextUtils.isEmpty(signature)) {
                        Log.w("IABUtil/Security", "Purchase verification failed: missing data.")
                        return@verify false
                    }
                    // A bad key spec leaves processPurchases as IOException, and a missing RSA
                    // provider as RuntimeException. Either one ends the whole loop, not just this
                    // purchase.
                    val key: PublicKey = try {
                        val decodedKey = Base64.decode("YOUR_BASE64_ENCODED_PUBLIC_KEY", Base64.DEFAULT)
                        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException(e)
                    } catch (e: InvalidKeySpecException) {
                        val message = "Invalid key specification: $e"
                        Log.w("IABUtil/Security", message)
                        throw IOException(message)
                    }
                    // A signature that is not valid Base64 counts as invalid for this purchase
                    // instead of throwing.
                    val signatureBytes: ByteArray = try {
                        Base64.decode(signature, Base64.DEFAULT)
                    } catch (e: IllegalArgumentException) {
                        Log.w("IABUtil/Security", "Base64 decoding failed.")
                        return@verify false
                    }
                    try {
                        val signatureAlgorithm = Signature.getInstance("SHA1withRSA")
                        signatureAlgorithm.initVerify(key)
                        // The signed JSON is verified as its exact UTF-8 bytes, so any change to
                        // that text fails the check.
                        signatureAlgorithm.update(signedData.toByteArray(Charsets.UTF_8))
                        if (!signatureAlgorithm.verify(signatureBytes)) {
                            Log.w("IABUtil/Security", "Signature verification failed...")
                            return@verify false
                        }
                        true
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException(e)
                    } catch (e: InvalidKeyException) {
                        Log.w("IABUtil/Security", "Invalid key specification.")
                        false
                    } catch (e: SignatureException) {
                        Log.w("IABUtil/Security", "Signature exception.")
                        false
                    }
                }

                if (isSignatureValid) {
                    // The type is inferred from the first product id: only the inapp billing id
                    // counts as inapp, and every other id is treated as subs.
                    val productType = if(purchase.a().get(0) == "com.velbevel.iptvxtreamplayer.billing") "inapp" else "subs"
                    if (productType == "inapp") {
                        AppPreferences.editor?.apply {
                            putBoolean("lockLol",true)
                            apply()
                        }

                        AppPreferences.editor?.apply {
                            putBoolean("lol",true)
                            apply()
                        }
                        listener?.onPurchaseCancelled(purchase)
                        listener?.onPurchaseCompleted(purchase)
                    } else if (productType == "subs") {
                        AppPreferences.editor?.apply {
                            putBoolean("lockLol",true)
                            apply()
                        }

                        AppPreferences.editor?.apply {
                            putBoolean("lol",true)
                            apply()
                        }
                        listener?.onPurchaseCompleted(purchase)
                    }
                    val purchaseJson: JSONObject = purchase.c
                    // optBoolean defaults to true, so a JSON without an acknowledged key is
                    // treated as done and skipped.
                    if (purchaseJson.optBoolean("acknowledged", true) || purchase.b() != 1) return@forEach
                    // Falls back to purchaseToken. When neither key exists, optString yields an
                    // empty string, which the TextUtils.isEmpty check below rejects.
                    val purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"))
                    if (purchaseToken == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val builder = c_2(0)
                    builder.b = purchaseToken
                    val billingClient1 = billingClient
                    // The three checks run in order: connection, non-empty token, then the
                    // client's l flag. Each failure is logged with its own code and sent to e, and
                    // the loop moves to the next purchase.
                    if (!billingClient1.a()) {
                        val disconnectedResult = w_2.j
                        billingClient1.f.logBillingFailure(com.google.android.play.core.appupdate.b_2.Y(2, 3, disconnectedResult))
                        e(disconnectedResult)
                        return@forEach
                    }
                    if (TextUtils.isEmpty(builder.b)) {
                        zzb.zzk("BillingClient", "Please provide a valid purchase token.")
                        val invalidTokenResult = w_2.g
                        billingClient1.f.logBillingFailure(com.google.android.play.core.appupdate.b_2.Y(26, 3, invalidTokenResult))
                        e(invalidTokenResult)
                        return@forEach
                    }
                    if (!billingClient1.l) {
                        val unsupportedResult = w_2.b
                        billingClient1.f.logBillingFailure(com.google.android.play.core.appupdate.b_2.Y(27, 3, unsupportedResult))
                        e(unsupportedResult)
                        return@forEach
                    }
                    // Passes u_2 built from the token builder and this manager, the value 30000L,
                    // an androidx j_2 built from the client and this manager, and the client's
                    // c(). When g returns null, the client's e() result is logged and sent to e.
                    if (billingClient1.g(u_2(billingClient1, builder, this, 2), 30000L,
                            androidx.appcompat.widget.j_2(billingClient1, this, 14, 0), billingClient1.c()) == null) {
                        val timeoutResult = billingClient1.e()
                        billingClient1.f.logBillingFailure(com.google.android.play.core.appupdate.b_2.Y(25, 3, timeoutResult))
                        e(timeoutResult)
                    }
                } else {
                    purchase.toString()
                }
            } else {
                // Any purchase not in state 1 is only logged; no flags change. isSkuReady reports
                // whether processProductDetails has cached that product id.
                val purchaseState = purchase.b()
                val productId: String = purchase.a().get(0)
                val isSkuReady = productDetailsMap.containsKey(productId) && productDetailsMap[productId] != null
                Log.e(TAG, "processPurchases failed. purchase: $purchase purchaseState: $purchaseState isSkuReady: $isSkuReady")
            }
        }
    }

}

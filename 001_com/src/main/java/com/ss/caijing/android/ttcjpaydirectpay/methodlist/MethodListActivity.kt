/*
 * Shows a list of pay types whose height comes from the launching intent, and reports analytics
 * events when the list is shown, when a method is chosen and when the user goes back. Shared state
 * lives in DirectPayManager. Choosing an item writes its code into payResult.default_paytype_code,
 * and the list view then re-reads that code to move the check mark. The payMethodCallback is told
 * of the choice before the screen closes. Each event payload starts from
 * CashierEventReporter.buildParams and adds the current method and the comma-joined method list.
 */
package com.ss.caijing.android.ttcjpaydirectpay.methodlist

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.android.ttcjpaysdk.base.BaseActivity
import com.android.ttcjpaysdk.ui.ActivityUtils
import com.android.ttcjpaysdk.util.CommonUtils
import com.ss.caijing.android.ttcjpaydirectpay.DirectPayManager
import com.ss.caijing.android.ttcjpaydirectpay.R
import com.ss.caijing.android.ttcjpaydirectpay.analytics.CashierEventReporter
import com.ss.caijing.android.ttcjpaydirectpay.methodlist.view.PayTypeListView

class MethodListActivity : BaseActivity() {

    lateinit var wrapper: PayTypeListView

    /**
     * The exit animation replaces the default one, and 0 gives no enter animation for the screen
     * underneath.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.tt_cj_pay_method_list_exit)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reported after super has handled the back press, with the method still selected at that
        // moment.
        val json = CashierEventReporter.buildParams(this)
        try {
            val manager = DirectPayManager.instance()
            json.put("method", manager.payResult?.default_paytype_code)
            json.put("method_list", joinPayTypeCodes())
        } catch (e: Exception) {
        }
        CashierEventReporter.report("wallet_cashier_v2_choose_method_return_click", json)
    }

    override fun onCreate(bundle: Bundle?) {
        com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityLifecycleMonitor.onCreate(this, bundle)
        super.onCreate(bundle)
        setContentView(R.layout.tt_cj_pay_activity_method_list)
        ActivityUtils.setupWindow(this)
        val listener = object : PayTypeListView.Listener {
            override fun onBack() {
                this@MethodListActivity.onBackPressed()
            }

            override fun onSelect(payType: String) {
                // Order matters here: the shared default code is set first, so refreshCheckedState
                // and the event payload both see the new choice.
                val manager = DirectPayManager.instance()
                val result = manager.payResult
                if (result != null) {
                    result.default_paytype_code = payType
                }
                wrapper.refreshCheckedState()
                val json = CashierEventReporter.buildParams(this@MethodListActivity)
                try {
                    val innerManager = DirectPayManager.instance()
                    json.put("method", innerManager.payResult?.default_paytype_code)
                    json.put("method_list", joinPayTypeCodes())
                } catch (e: Exception) {
                }
                CashierEventReporter.report("wallet_cashier_v2_choose_method_click", json)
                // The host callback gets the chosen code before the screen closes, and finishing
                // is posted 80 ms later on the main looper instead of running at once.
                val callback = DirectPayManager.instance().payMethodCallback
                if (callback != null) {
                    callback.onPayTypeSelected(payType)
                }
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        this@MethodListActivity.finish()
                    }
                }, 80L)
            }
        }
        val intent = getIntent()
        val context: Context = this
        // When the intent lacks PARAM_HEIGHT, the height defaults to 374 dp converted to pixels,
        // and it becomes the list container's height.
        val intExtra = intent.getIntExtra("PARAM_HEIGHT", CommonUtils.Companion.dipToPx(context, 374.0f))
        val listRoot = findViewById<View>(R.id.tt_cj_pay_method_list_root_view)
        wrapper = PayTypeListView(listRoot, intExtra, listener)
        val json = CashierEventReporter.buildParams(context)
        try {
            val manager = DirectPayManager.instance()
            val result = manager.payResult
            // method_num is put as null when payResult or its item list is missing.
            json.put("method_num", result?.paytype_items?.size)
            json.put("method", manager.payResult?.default_paytype_code)
            json.put("method_list", joinPayTypeCodes())
        } catch (e: Exception) {
        }
        CashierEventReporter.report("wallet_cashier_v2_choose_method_imp", json)
    }

    override fun onDestroy() {
        com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityLifecycleMonitor.onDestroy(this)
        super.onDestroy()
    }

    override fun onPause() {
        com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityLifecycleMonitor.onPause(this)
        super.onPause()
    }

    override fun onResume() {
        com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityLifecycleMonitor.onResume(this)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityLifecycleMonitor.onSaveInstanceState(this, outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityLifecycleMonitor.onStart(this)
        super.onStart()
    }

    override fun onStop() {
        com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityLifecycleMonitor.onStop(this)
        // super.onStop() runs inside the dispatcher through callSuperOnStop, before the pre-draw
        // pass, and Android requires that super call.
        PreDrawDispatcher.dispatchPreDraw(this)
    }

    /**
     * Exposes super.onStop() to PreDrawDispatcher, which cannot call it directly.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    companion object {
        // Comma-joined codes of the available pay types, without the trailing comma.
        private fun joinPayTypeCodes(): String {
            val manager = DirectPayManager.instance()
            var result = ""
            val payResult = manager.payResult
            if (payResult != null && payResult.paytype_items != null) {
                for (item in payResult.paytype_items!!) {
                    result += item.code + ","
                }
            }
            // Drops the final comma: codes A and B build "A,B," and return "A,B".
            return result.substring(0, result.length - 1)
        }
    }
}

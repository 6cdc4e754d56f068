/*
 * Implements the channel identity contract by delegating to ECUnionSDK, through a lazily created
 * singleton reached with instance().
 */
package com.bradabex.auth

import android.app.Activity
import android.util.Log
import com.ec.union.ecu.pub.ECUnionSDK
import com.ec.union.ecu.spg.intface.IECELoginResultListener
import com.ec.union.ecu.spg.intface.IECQuitResultListener
import com.ec.union.ecu.spg.model.UserInfo

class IdentityAuthSdk: IdentityAuth {

    companion object {
        /**
         * The getter creates the object on first read, so the non-null assertion in instance()
         * holds.
         */
        private var instance: IdentityAuthSdk? = null
            get() {
                if (field == null) {
                    field = IdentityAuthSdk()
                }
                return field
            }

        fun instance(): IdentityAuthSdk = instance!!
    }

    /**
     * Tells the SDK the main activity was created, then reports success to authState at once, yet
     * returns false.
     */
    override fun initAuth(context: Activity, authState: (Boolean) -> Unit): Boolean {
        ECUnionSDK.onMainActivityCreate(context)
        authState.invoke(true)
        return false
    }

    override fun login(context: Activity, call: (Boolean) -> Unit) {
        // The callback gets true or false from the SDK result; userInfo is only logged.
        ECUnionSDK.login(context, object : IECELoginResultListener {
            override fun onSuccess(userInfo: UserInfo?) {
                Log.i("IdentityAuthSdk", "login onSuccess: $userInfo")
                call.invoke(true)
            }

            override fun onFailure(errMsg: String) {
                Log.i("IdentityAuthSdk", "login onFailure errMsg=$errMsg")
                call.invoke(false)
            }

        })
    }

    override fun logout(activity: Activity, block: () -> Unit) {
        // Replaces the default dialog: block runs only on onQuit, and cancel does nothing.
        ECUnionSDK.quit(activity, object : IECQuitResultListener {
            override fun onQuit() = block()

            override fun onCancel() {}
        })
    }

}

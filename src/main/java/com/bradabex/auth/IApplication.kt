package com.bradabex.auth

import android.app.Application

/**
 * 应用生命周期回调接口
 */
interface IApplication {

    /** 相应 [Application.attachBaseContext]  */
    fun attachBaseContext(app: Application) {}

    /** 相应 [Application.onCreate]  */
    fun onApplicationCreate(application: Application) {}

    /** 相应 [Application.onTerminate]  */
    fun onTerminate(application: Application) {}

}

/*
 * Starts the HumanKit SDK when the object is constructed and registers itself as the SDK's auth
 * listener. Once the SDK reports itself valid, the language is set to English; the invalid-SDK and
 * model-download callbacks are only logged.
 */
package com.ralrenor.android.application

import android.content.Context
import android.util.Log
import com.pelrivo.humansdk.HumanKit
import com.pelrivo.humansdk.Language
import com.pelrivo.humansdk.SdkAuthListener

class HumanSDKProvider(context: Context) : SdkAuthListener {

    init {
        HumanKit.getInstance().initialize(context, this)
    }

    override fun onInvalidSDK() {
        Log.d("HumanSDKProvider", "Invalid SDK")
    }

    fun onModelsLoaded() {
        Log.d("HumanSDKProvider", "Models loaded")
    }

    override fun onModelDownloaded(modelName: String?) {
        Log.d("HumanSDKProvider", "Models downloaded")
    }

    override fun onValidSDK() {
        HumanKit.getInstance().setLanguage(Language.ENGLISH)
    }
}

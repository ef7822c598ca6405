package com.ralrenor.android.application

import android.content.Context
import android.util.Log
import com.pelrivo.humansdk.i_2
import com.pelrivo.humansdk.k
import com.pelrivo.humansdk.l

class HumanSDKProvider(context: Context) : l {

    /**
     * Registration runs in the constructor, with this object as the listener for the overrides
     * below.
     */
    init {
        k.M().P(context, this)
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
        k.M().O(i_2.ENGLISH)
    }
}

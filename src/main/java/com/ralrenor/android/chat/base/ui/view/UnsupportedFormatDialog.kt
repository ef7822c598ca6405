package com.ralrenor.android.chat.base.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.ralrenor.android.chat.databinding.DialogUnsupportedTypeOfFileBinding

/**
 * Tells the user that a picked file is of a type the chat does not send. The cross and the "got it"
 * button both close it.
 */
class UnsupportedFormatDialog(context: Context) : Dialog(context) {

    private lateinit var binding: DialogUnsupportedTypeOfFileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogUnsupportedTypeOfFileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnCross.setOnClickListener { dismiss() }
        binding.btnGotIt.setOnClickListener { dismiss() }
    }
}

package com.ralrenor.android.chat.base.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.ralrenor.android.chat.databinding.DialogUnaccessibleFileBinding

/**
 * Tells the user that a picked file cannot be read. The cross and the "got it" button both close it.
 */
class UnAccessibleFileDialog(context: Context) : Dialog(context) {

    private lateinit var binding: DialogUnaccessibleFileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogUnaccessibleFileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnCross.setOnClickListener { dismiss() }
        binding.btnGotIt.setOnClickListener { dismiss() }
    }
}

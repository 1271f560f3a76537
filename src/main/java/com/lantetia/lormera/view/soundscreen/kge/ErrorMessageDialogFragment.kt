package com.lantetia.lormera.view.soundscreen.kge

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lantetia.lormera.R

/** Tells the user that the recorder failed and the take was stopped. */
class ErrorMessageDialogFragment : DialogFragment() {
    /**
     * The positive button has no listener, so it only dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.feel_sorry)
            .setMessage(R.string.record_error)
            .setPositiveButton(R.string.understood, null)
            .create()
}

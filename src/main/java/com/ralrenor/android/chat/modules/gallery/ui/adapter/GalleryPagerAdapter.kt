/*
 * Supplies a pager with one GalleryMediaFragment per SharedFile, handing each file over in the
 * fragment's arguments under SHARED_FILE. Page count follows the list size, and updateItem edits
 * entries in place, so fragments built after it see the downloaded path.
 */
package com.ralrenor.android.chat.modules.gallery.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.gallery.ui.fragment.GalleryMediaFragment

internal class GalleryPagerAdapter(
    fragmentManager: FragmentManager,
    private var sharedFiles: ArrayList<SharedFile>,
) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return sharedFiles.size
    }

    /**
     * Creates a new fragment on every call and gives it only the file at this position.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = GalleryMediaFragment()
        val bundle = Bundle()
        bundle.putParcelable(SHARED_FILE, sharedFiles[position])
        fragment.arguments = bundle
        return fragment
    }


    fun updateItem(id: String, filePath: String) {
        // Only the first entry whose messageId matches is changed; with no match nothing happens,
        // and the adapter is not notified either way.
        sharedFiles.find { it.messageId == id }?.apply {
            isDownloaded = true
            fileUrl = filePath
        }
    }

    companion object {
        const val SHARED_FILE = "shared_file"
    }
}

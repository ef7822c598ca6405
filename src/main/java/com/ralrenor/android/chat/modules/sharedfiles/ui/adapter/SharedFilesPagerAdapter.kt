/*
 * Feeds a two-tab pager with SharedFilesListFragment pages: tab 0 gets the multimedia files and
 * tab 1 the documents. Each page's files are split out of one shared list and passed through the
 * fragment's arguments Bundle. getPageTitle uses the same position rule for the tab labels, and
 * setData refills that list in place. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT makes only the shown
 * page's fragment reach the resumed state.
 */
package com.ralrenor.android.chat.modules.sharedfiles.ui.adapter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.sharedfiles.ui.fragment.SharedFilesListFragment

class SharedFilesPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val sharedFiles: ArrayList<SharedFile>?
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return 2
    }

    /**
     * Any position other than 0 yields the documents page. The keys "type" and "files" match
     * TYPE_KEY and FILES_KEY, which the fragment reads in onCreate.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            SharedFilesListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", SharedFilesListFragment.MULTIMEDIA)
                    putParcelableArrayList("files", getMultimediaSharedFiles())
                }
            }
        } else {
            SharedFilesListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", SharedFilesListFragment.DOCUMENTS)
                    putParcelableArrayList("files", getDocumentsSharedFiles())
                }
            }
        }
    }

    // File types 0, 1 and 6 are multimedia; everything else is a document
    private fun getDocumentsSharedFiles(): ArrayList<SharedFile> {
        // This filter is the exact complement of getMultimediaSharedFiles, so each file lands on
        // exactly one tab. A null list gives an empty ArrayList, which still goes into the Bundle.
        return ArrayList(sharedFiles?.filter { sharedFile ->
            sharedFile.fileType != SharedFile.IMAGE &&
                    sharedFile.fileType != SharedFile.VIDEO &&
                    sharedFile.fileType != SharedFile.SOUND
        } ?: listOf())
    }

    private fun getMultimediaSharedFiles(): ArrayList<SharedFile> {
        return ArrayList(sharedFiles?.filter { sharedFile ->
            sharedFile.fileType == SharedFile.IMAGE ||
                    sharedFile.fileType == SharedFile.VIDEO ||
                    sharedFile.fileType == SharedFile.SOUND
        } ?: listOf())
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            context.getString(R.string.sharedfiles_multimedia_tab_title)
        } else {
            context.getString(R.string.sharedfiles_documents_tab_title)
        }
    }

    /**
     * getItem filters this list each time it builds a page, so the new files reach only the pages
     * built after this call.
     */
    fun setData(files: ArrayList<SharedFile>) {
        sharedFiles?.clear()
        sharedFiles?.addAll(files)
        notifyDataSetChanged()
    }
}

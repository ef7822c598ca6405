/*
 * Reads the current user from the KeyValueDao on an IO coroutine, then hands the result to a
 * callback on the main thread.
 */
package com.ralrenor.android.domain.interactors.chat

import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.repositories.support.Callback
import com.ralrenor.android.data.room.db.KeyValueDao

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetCurrentUserInteractor {

    @Inject
    public lateinit var keyValueDao: KeyValueDao

    init {
        // Injection runs in the constructor so keyValueDao is set before loadCurrentUser reads it;
        // a lateinit read before that throws.
        DaggerComponents.getRepositoryComponent().inject(this)
    }

    fun loadCurrentUser(callback: Callback<CurrentUser?>){

        GlobalScope.launch(Dispatchers.IO){

            val currentUser =  keyValueDao.getCurrentUser()

            // The callback fires even when the stored user is null.
            GlobalScope.launch(Dispatchers.Main){
                callback.onResult(currentUser)
            }
        }
    }


}

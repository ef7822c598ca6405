/*
 * Holds hashtag search state for a screen. The search runs through an injected repository on the
 * IO dispatcher, the list is read back from that repository as LiveData, and the current hashtag
 * is kept apart in its own LiveData.
 */
package com.ralrenor.android.storyline.base.viewmodel.hashtag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.HashTagsRepository
import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class HashtagViewModel : ViewModel() {

    @Inject
    lateinit var hashTagsRepository: HashTagsRepository

    private val _currentHashtag = MutableLiveData<String>()
    val currentHashtag: LiveData<String>
        get() = _currentHashtag

    /**
     * Injection must run before clearSearchHashtag uses the repository, and both need
     * ManagerStoryline.init to have built the component first.
     */
    init {
        ManagerStoryline.storylineComponent.inject(this)
        clearSearchHashtag()
    }

    fun clearSearchHashtag() {
        viewModelScope.launch(Dispatchers.IO) {
            hashTagsRepository.clearAll()
        }
    }

    fun getHashtagList(): LiveData<List<HashTag>> {
        return hashTagsRepository.getAll()
    }

    fun searchHashtag(hashtag: String) {
        viewModelScope.launch(Dispatchers.IO) {
            hashTagsRepository.searchHashtag(hashtag)
        }
    }

    fun setCurrentHashtag(currentHashTag: String?) {
        // Uses setValue, so it must be called on the main thread; null is stored as is.
        _currentHashtag.value = currentHashTag
    }
}

/*
 * Loads one post and a paged list of authors for an action on that post, and exposes both as
 * LiveData. Repository calls run on the IO dispatcher, and results are set on the main thread.
 * Besides the LiveData, pageActions is the only state: refreshListAction resets it to 1 and
 * replaces the list, while loadMoreActions advances it and appends.
 */
package com.ralrenor.android.storyline.modules.actionlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.Author
import com.ralrenor.android.storyline.domain.repository.PostRepository
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ActionListViewModel(private val postId: String, val action: String) : ViewModel() {

    @Inject
    lateinit var postRepository: PostRepository

    private val _post = MutableLiveData<Post?>()
    private val _authorFromAction = MutableLiveData<List<Author>>(ArrayList())

    private val _loadMore = MutableLiveData<Boolean>(false)
    private val _errorLoading = MutableLiveData<Boolean>(false)

    private var pageActions: Int = 1

    init {
        // Injection must run before loadPost, because postRepository is lateinit and would throw
        // if read first. The author list is not fetched here; it stays empty until
        // refreshListAction or loadMoreActions is called.
        ManagerStoryline.storylineComponent.inject(this)
        loadPost(postId)
    }

    private fun loadListActions() {
        // Captures the page now, so the coroutine requests the page that was current at launch
        // even if pageActions changes before it runs.
        val page = pageActions
        viewModelScope.launch(Dispatchers.IO) {
            val actions = postRepository.getActions(postId, action, page)
            if (actions is Result.Success) {
                // load first actions or load more
                val listActions = if (page == 1) {
                    actions.data
                } else {
                    // Copies the current list before appending, so a new list object is posted;
                    // with two authors loaded and three returned for page 2, five are posted.
                    ArrayList(_authorFromAction.value ?: ArrayList()).apply {
                        addAll(actions.data)
                    }
                }
                // LiveData.value may only be set on the main thread.
                withContext(Dispatchers.Main) {
                    _errorLoading.value = false
                    _authorFromAction.value = listActions
                    // An empty page turns loadMore off.
                    _loadMore.value = actions.data.isNotEmpty()
                }

            } else {
                withContext(Dispatchers.Main) {
                    _errorLoading.value = true
                }
            }

        }
    }

    private fun loadPost(postId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val post = postRepository.getById(postId)
            withContext(Dispatchers.Main) {
                _post.value = post
            }
        }
    }

    val authorFromAction: LiveData<List<Author>>
        get() = _authorFromAction

    val errorLoading: LiveData<Boolean>
        get() = _errorLoading

    val loadMore: LiveData<Boolean>
        get() = _loadMore

    val post: LiveData<Post?>
        get() = _post

    fun loadMoreActions() {
        pageActions += 1
        loadListActions()
    }

    fun refreshListAction() {
        pageActions = 1
        loadPost(postId)
        loadListActions()
    }

}

/*
 * Shows a feed post whose video comes from the first attachment's URL, on top of the text bindings
 * TextViewHolder provides for the same item view. newInstance inflates the item layout without
 * attaching it and wraps it. Each bind first runs the parent bind, then points the video view at
 * the URL. After that the view drives itself: visibility changes mute it and play or stop it, taps
 * flip mute, and each mute change swaps the sound icon.
 */
package com.ralrenor.android.storyline.base.ui.feed.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peldezo.android.storyline.R
import com.peldezo.android.storyline.databinding.ItemFeedPostVideoBinding
import com.ralrenor.android.storyline.base.ui.feed.OnFeedAdapterListener
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.feed.ui.view.LifecycleAwareVideoView

class VideoViewHolder(
    val binding: ItemFeedPostVideoBinding,
    actionsHandler: OnFeedAdapterListener,
    isHashTagFeedFragment: Boolean
) :
    TextViewHolder(binding.root, actionsHandler, isHashTagFeedFragment) {
    /**
     * The flag is set before binding, and setupForParentView runs after the bind, so this bind
     * does not overwrite what it changes.
     */
    override fun onBindPostAsParent(item: Post) {
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }

    override fun onBindViewHolder(item: Post, viewPostParent: View?) {
        super.onBindViewHolder(item, viewPostParent)

        val videoView = binding.video

        // Empty or null attachments hide the video, and the URL block below is skipped.
        videoView.visibility = if (!item.attachments.isNullOrEmpty()) View.VISIBLE else View.GONE
        item.attachments?.firstOrNull()?.url?.let{ urlAttachment ->
            videoView.setVideoPath(urlAttachment)
            videoView.repeat = true //repeat video
            videoView.setOnClickListener {
                //click with sound or mute
                videoView.isMuted = !videoView.isMuted
            }
            binding.layout.setOnClickListener {
                videoView.isMuted = !videoView.isMuted
            }
            videoView.addVisibilityListener(object : LifecycleAwareVideoView.VisibilityListener {
                override fun onVisibilityChanged(visible: Boolean) {
                    // Every visibility change resets to muted, so a video that scrolls back into
                    // view starts silent even if the user unmuted it before.
                    videoView.isMuted = true
                    if (visible) videoView.play() else videoView.stop()
                }
            })
            videoView.addOnSoundMutedListener { muted ->
                //set icons with sound
                binding.thumbnail.setImageResource(if (muted) R.drawable.ic_sound_off else R.drawable.ic_sound_on)
            }
        }
    }

    companion object {
        fun newInstance(
            onFeedAdapterListener: OnFeedAdapterListener,
            parent: ViewGroup,
            isHashTagFeedFragment: Boolean
        ): RecyclerView.ViewHolder {
            val binding = ItemFeedPostVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VideoViewHolder(binding, onFeedAdapterListener, isHashTagFeedFragment)
        }
    }
}

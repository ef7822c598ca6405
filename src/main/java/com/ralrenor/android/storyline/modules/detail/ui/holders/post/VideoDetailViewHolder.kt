/*
 * Shows a post with a video attachment in the detail list, adding a video player to the text
 * binding of TextDetailViewHolder. Binding fills the text, decides which views show, then connects
 * player callbacks to a mute button and to a full-screen activity, passing the first attachment's
 * URL to both.
 */
package com.ralrenor.android.storyline.modules.detail.ui.holders.post

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.ViewIds
import com.peldezo.android.storyline.databinding.ItemDetailPostVideoBinding
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.detail.ui.activity.FullScreenActivity
import com.ralrenor.android.storyline.modules.detail.ui.adapter.DetailAdapter
import com.ralrenor.android.storyline.modules.feed.ui.view.LifecycleAwareVideoView

class VideoDetailViewHolder(
    private val binding: ItemDetailPostVideoBinding,
    actionsHandler: DetailAdapter.OnDetailAdapterListener
) : TextDetailViewHolder(binding.root, actionsHandler) {
    companion object {
        fun newInstance(adapter: DetailAdapter, parent: ViewGroup): RecyclerView.ViewHolder {
            // The row is inflated unattached (false) because RecyclerView adds it to the parent
            // itself.
            val binding = ItemDetailPostVideoBinding.inflate(LayoutInflater.from(adapter.context), parent, false)
            return VideoDetailViewHolder(binding, adapter.onDetailAdapterListener)
        }
    }

    /**
     * The parent flag is set before binding, and parent styling is applied only after binding has
     * filled the row; no parent view is passed.
     */
    override fun onBindPostAsParent(item: Post) {
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }

    override fun onBindViewHolder(item: Post, viewPostParent: View?) {
        super.onBindViewHolder(item, viewPostParent)
        content.visibility =
            if (item.spannableContent != null) View.VISIBLE else View.GONE
        val videoView = binding.video
        // The player stays hidden when attachments is null or empty; only the first attachment is
        // loaded below, so any others are ignored.
        videoView.visibility = if (item.attachments?.isNotEmpty() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        item.attachments?.firstOrNull()?.url?.let { url ->
            videoView.setVideoPath(url)
            // Plays muted while the view is visible, stops otherwise
            videoView.addVisibilityListener(object : LifecycleAwareVideoView.VisibilityListener {
                override fun onVisibilityChanged(visible: Boolean) {
                    // Every visibility change mutes the player again, so a video the user unmuted
                    // starts silent when it scrolls back into view.
                    videoView.isMuted = true
                    if (visible) videoView.play() else videoView.stop()
                }
            })

            videoView.addOnSoundMutedListener { muted ->
                binding.exoMute.setImageResource(if (muted) DrawableRes.mutedIcon else DrawableRes.unmutedIcon)
            }

            videoView.setControllerVisibilityListener(object :
                StyledPlayerControlView.VisibilityListener {
                override fun onVisibilityChange(visibility: Int) {
                    // The controller's visibility constant is copied as is, so the mute button
                    // shows and hides together with the player controls.
                    binding.exoMute.visibility = visibility
                }
            })

            binding.video.setControllerOnFullScreenModeChangedListener(object :
                StyledPlayerControlView.OnFullScreenModeChangedListener {
                override fun onFullScreenModeChanged(isFullScreen: Boolean) {
                    // Whatever isFullScreen reports, the icon is reset and the full-screen
                    // activity is opened, so the row itself never enters full screen.
                    videoView.findViewById<ImageButton>(ViewIds.fullScreenButton)
                        .setImageResource(DrawableRes.fullScreenIcon)
                    openFullScreen(videoView.context, url)
                }
            })

            // Toggles the sound of the video
            binding.exoMute.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Only the player's mute state flips here; the icon is set only in the
                    // sound-muted listener above.
                    videoView.isMuted = !videoView.isMuted
                }
            })

        }

    }

    private fun openFullScreen(context: Context, path: String) {
        val intent = Intent(context, FullScreenActivity::class.java)
        // FullScreenActivity must read the URL with this same key.
        intent.putExtra("EXTRA_VIDEO_PATH", path)
        context.startActivity(intent)
    }
}

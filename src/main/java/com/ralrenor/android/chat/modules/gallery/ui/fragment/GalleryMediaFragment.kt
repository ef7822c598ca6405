/*
 * Shows one shared chat file (image, video or audio) read from the fragment arguments, and first
 * downloads an image or video through the view model when it is not yet on disk. setupViews picks
 * a display path by file type. setupObservers follows the download status: it writes the local
 * path back into the shared file, reports it to the host through UpdateItem, and runs setupViews
 * again. Audio uses an AudioPlayer that is built on first tap and registered with
 * AudioPlayerHelper; its callbacks drive the action icon, the seek bar and a remaining-time label.
 * binding is usable only between onCreateView and onDestroyView.
 */
package com.ralrenor.android.chat.modules.gallery.ui.fragment

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.VideoView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.FragmentGalleryMediaBinding
import com.ralrenor.android.chat.domain.model.AudioPlayer
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.gallery.ui.activity.GalleryActivity
import com.ralrenor.android.chat.modules.gallery.ui.adapter.UpdateItem
import com.ralrenor.android.chat.modules.gallery.viewmodel.GalleryMediaViewModel
import com.ralrenor.android.chat.modules.gallery.viewmodel.GalleryMediaViewModelFactory
import com.ralrenor.android.chat.util.AudioPlayerHelper
import com.ralrenor.android.chat.util.ImgHelper
import com.ralrenor.android.chat.util.UtilsDate
import java.io.File

class GalleryMediaFragment : Fragment(), SeekBar.OnSeekBarChangeListener {
    private var _binding: FragmentGalleryMediaBinding? = null
    /**
     * Throws if read outside the view lifecycle, since _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var galleryMediaViewModel: GalleryMediaViewModel
    private var mediaController: MediaController? = null
    /**
     * Stays null until the user taps the video play button, so onPause pauses only a video that
     * was actually started.
     */
    private var videoStarted: VideoView? = null
    /**
     * Assigned only when the host is GalleryActivity; the download-complete branch of
     * setupObservers reads it unconditionally.
     */
    private lateinit var updateItem: UpdateItem
    private var sharedFile: SharedFile? = null
    private var uriFile: String? = null
    /**
     * The uri the current audioPlayer was built for; initAudioPlayer compares it with uriFile to
     * decide whether to reuse the player.
     */
    private var currentUri: String? = null
    /**
     * Null or 0 means the length is not known yet; setOnPrepared then fills it from the player.
     */
    private var audioDuration: Int? = null
    private var audioPlayer: AudioPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "shared_file" argument sharedFile stays null and setupViews shows nothing.
        sharedFile = arguments?.getParcelable("shared_file")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGalleryMediaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // onPause only stops the player; it is released once, when the fragment itself is
        // destroyed.
        AudioPlayerHelper.releaseAudioPlayer(audioPlayer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the download state survives configuration changes.
        galleryMediaViewModel = ViewModelProvider(this, GalleryMediaViewModelFactory())[GalleryMediaViewModel::class.java]
        setupViews()
        setupObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GalleryActivity) {
            updateItem = context
        }
    }

    override fun onPause() {
        super.onPause()
        if (videoStarted != null) {
            videoStarted?.pause()
        }
        if (mediaController != null) {
            mediaController?.hide()
        }
        audioPlayer?.let { AudioPlayerHelper.stopAudioPlayer(it) }
    }

    // File types: 0 = image, 1 = video, 6 = audio
    private fun setupViews() {
        // Audio (6) is shown whether or not it is downloaded, straight from fileUrl; any other
        // type leaves the layout untouched.
        sharedFile?.let { file ->
            when (file.fileType) {
                0 -> {
                    if (file.isDownloaded) {
                        showImage()
                    } else {
                        // The result comes back through downloadingStatus, handled in
                        // setupObservers.
                        galleryMediaViewModel.downloadFile(file)
                    }
                }
                1 -> {
                    if (file.isDownloaded) {
                        showVideo()
                    } else {
                        galleryMediaViewModel.downloadFile(file)
                    }
                }
                6 -> {
                    showAudio()
                }
            }
        }
    }

    // Download status: 2 = in progress, 0 = done, 1 = failed
    private fun setupObservers() {
        galleryMediaViewModel.downloadingStatus.observe(viewLifecycleOwner) {
            when (it) {
                2 -> {
                    binding.clpbDownloadGallery.visibility = View.VISIBLE
                    binding.clpbDownloadGallery.show()
                }
                // Download finished: isDownloaded is now true, so the setupViews call below shows
                // the media instead of downloading it again.
                0 -> {
                    sharedFile?.isDownloaded = true
                    sharedFile?.fileUrl = galleryMediaViewModel.file?.absolutePath
                    // Empty strings are passed when the message id or path is null.
                    updateItem.updateItem(sharedFile?.messageId ?: "", sharedFile?.fileUrl ?: "")
                    binding.clpbDownloadGallery.visibility = View.INVISIBLE
                    binding.clpbDownloadGallery.hide()
                    setupViews()
                }
                1 -> {
                    binding.clpbDownloadGallery.visibility = View.INVISIBLE
                    binding.clpbDownloadGallery.hide()
                    // Shows the retry label; no click handler for it is set here.
                    binding.tvRetryGallery.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showImage() {
        binding.videoView.visibility = View.GONE
        binding.ivImage.visibility = View.VISIBLE
        binding.ivVideoPlayer.visibility = View.GONE
        binding.llAudioPlayer.visibility = View.GONE
        // With no fullUrl, the local file is decoded directly and nothing is shown if it is
        // missing; otherwise ImgHelper loads the same local fileUrl.
        if (sharedFile?.fullUrl == null) {
            val pathImg = File(sharedFile?.fileUrl ?: "")
            if (pathImg.exists()) {
                val bitmap = BitmapFactory.decodeFile(pathImg.absolutePath)
                binding.ivImage.setImageBitmap(bitmap)
            }
        } else {
            ImgHelper.showImage(binding.ivImage, File(sharedFile?.fileUrl ?: ""))
        }
    }

    private fun showVideo() {
        binding.videoView.visibility = View.GONE
        binding.ivImage.visibility = View.GONE
        binding.ivVideoPlayer.visibility = View.VISIBLE
        binding.llAudioPlayer.visibility = View.GONE

        // A new controller is created on each call, anchored to the video view.
        mediaController = MediaController(context)
        mediaController?.setAnchorView(binding.videoView)

        // Keep the controller clear of the bottom system window inset
        binding.rlRoot.setOnApplyWindowInsetsListener { _, insets ->
            mediaController?.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }

        binding.videoView.setMediaController(mediaController)

        if (sharedFile != null) {
            // The local path wins; the remote fullUrl is used only when fileUrl is null.
            if (sharedFile?.fileUrl != null) {
                binding.videoView.setVideoPath(sharedFile?.fileUrl)
            } else {
                val uriVideo = Uri.parse(sharedFile?.fullUrl)
                binding.videoView.setVideoURI(uriVideo)
            }
        }

        binding.videoView.seekTo(1)

        // The play icon stands in for the hidden video view until it is tapped.
        binding.ivVideoPlayer.setOnClickListener {
            videoStarted = binding.videoView
            binding.videoView.visibility = View.VISIBLE
            binding.ivImage.visibility = View.GONE
            binding.ivVideoPlayer.visibility = View.GONE
            binding.videoView.start()
        }

        // Completion restores the play-icon state, so a further tap replays the video.
        binding.videoView.setOnCompletionListener {
            binding.videoView.visibility = View.GONE
            binding.ivImage.visibility = View.GONE
            binding.ivVideoPlayer.visibility = View.VISIBLE
            mediaController?.hide()
        }
    }

    private fun showAudio() {
        binding.videoView.visibility = View.GONE
        binding.ivImage.visibility = View.GONE
        binding.ivVideoPlayer.visibility = View.GONE
        binding.llAudioPlayer.visibility = View.VISIBLE
        setAudioFile(sharedFile?.fileUrl)
    }

    /**
     * The default duration of 0 blanks the label until setOnPrepared fills it. A positive value
     * such as 90 is formatted at once, and the icon is set to play.
     */
    private fun setAudioFile(uri: String?, duration: Int? = 0) {
        this.uriFile = uri
        this.audioDuration = duration
        if (audioDuration != null) {
            if (audioDuration!! > 0) {
                binding.tvStatus.text = UtilsDate.getFormatTimeSeconds(duration!!)
                setOnStop()
            } else {
                binding.tvStatus.text = ""
            }
        }
        // A null uri disables both the action button and the seek bar.
        if (uri != null) {
            binding.ivAction.setOnClickListener {
                initAudioPlayer()
                // Each tap first makes sure a player exists, then acts on its status: PLAY starts,
                // PAUSE stops, RELOAD rebuilds after an error.
                when (audioPlayer?.status) {
                    AudioPlayer.AudioStatus.PLAY -> startAudio()
                    AudioPlayer.AudioStatus.PAUSE -> stopAudio()
                    AudioPlayer.AudioStatus.RELOAD -> reloadAudioFile()
                    else -> {}
                }
            }
            binding.seekbar.setOnSeekBarChangeListener(this)
        } else {
            binding.ivAction.setOnClickListener(null)
            binding.seekbar.setOnSeekBarChangeListener(null)
        }
        binding.seekbar.progress = 0
        // Rewinds an existing player so that it matches the seek bar reset above.
        audioPlayer?.mediaPlayer?.seekTo(0)
    }

    private fun reloadAudioFile() {
        if (uriFile != null) {
            binding.tvStatus.visibility = View.GONE
            // After an error, restores the play icon and reruns setup with the known uri and
            // duration. currentUri is unchanged, so the existing player is kept.
            setOnStop()
            setAudioFile(uriFile, audioDuration)
        }
    }

    private fun startAudio() {
        AudioPlayerHelper.startAudio(audioPlayer)
    }

    private fun stopAudio() {
        AudioPlayerHelper.stopAudioPlayer(audioPlayer)
    }

    private fun initAudioPlayer() {
        // A player is built only when the uri has changed; repeated taps reuse it.
        if (currentUri != uriFile) {
            audioPlayer = AudioPlayer(
                uriFile!!,
                onPreparedCallback = { setOnPrepared() },
                errorCallback = { setOnError() },
                onStartCallback = { setOnStart() },
                onUpdateProgress = { pos -> onPlayUpdate(pos) },
                onStopCallback = { setOnStop() },
                onCompleteCallback = { setOnPlayCompleted() }
            )
            audioPlayer?.let {
                AudioPlayerHelper.addAudioPlayer(it)
            }
            currentUri = uriFile
            // A drag made before any player existed was ignored by onProgressChanged, so that
            // position is applied to the new player here.
            if (binding.seekbar.progress != 0) {
                setAudioProgress(binding.seekbar.progress)
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags seek; the progress set by onPlayUpdate comes with fromUser false and
        // does not loop back into a seek.
        if (fromUser && audioPlayer != null) {
            setAudioProgress(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    private fun setAudioProgress(progress: Int) {
        AudioPlayerHelper.changeProgress(audioPlayer, progress)
        if (audioDuration != null) {
            // Remaining time is duration minus position: duration 120 and progress 45 show 75,
            // formatted.
            val remainingTime = (audioDuration!! - progress).toInt()
            binding.tvStatus.text = UtilsDate.getFormatTimeSeconds(remainingTime)
        }
    }

    private fun setOnStart() {
        // The seek bar max matches the player duration, so the positions from onPlayUpdate map
        // straight onto progress.
        binding.seekbar.max = audioPlayer?.duration?.toInt() ?: 0
        binding.ivAction.setImageDrawable(
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_stop, null)
        )
    }

    private fun setOnStop() {
        binding.ivAction.setImageDrawable(
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_play, null)
        )
    }

    private fun setOnPrepared() {
        audioPlayer?.duration?.toInt()?.let { duration ->
            if(audioDuration == null || audioDuration == 0) {
                audioDuration = duration
                binding.tvStatus.text = UtilsDate.getFormatTimeSeconds(duration)
                binding.tvStatus.visibility = View.VISIBLE
            }
            setOnStop()
        }
    }

    private fun setOnPlayCompleted() {
        setOnStop()
        // After completion the label goes back to the full length.
        audioPlayer?.duration?.toInt()?.let { duration ->
            binding.tvStatus.text = UtilsDate.getFormatTimeSeconds(duration)
        }
    }

    /**
     * Shows the repeat icon and the error text in the status label.
     */
    private fun setOnError() {
        binding.ivAction.setImageDrawable(
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_repeat, null)
        )
        binding.tvStatus.text = requireContext().getString(R.string.chat_audio_error_message)
        binding.tvStatus.visibility = View.VISIBLE
    }

    private fun onPlayUpdate(pos: Int) {
        binding.seekbar.progress = pos
        audioPlayer?.duration?.toInt()?.let { duration ->
            binding.tvStatus.text = UtilsDate.getFormatTimeSeconds(duration - pos)
            binding.tvStatus.visibility = View.VISIBLE
        }
    }
}

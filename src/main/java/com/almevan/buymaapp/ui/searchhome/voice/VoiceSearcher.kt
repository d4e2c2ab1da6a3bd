/*
 * Runs voice search for a fragment's SearchView. openPanel checks that recognition is available
 * and that RECORD_AUDIO is granted, asking through the launcher when it is not. After that,
 * showPanel inflates the panel into the main activity's panel layout and starts listening. Each
 * listening run gets a new Listener, which drives the panel's text and effects. On a non-blank
 * result it submits the text to the SearchView and closes the panel. The fragment and SearchView
 * are held weakly, and most steps return early when one of them is gone. As a lifecycle observer
 * it closes the panel on pause; destroy releases the recognizer.
 */
package com.almevan.buymaapp.ui.searchhome.voice

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.LayoutPanelVoiceSearchBinding
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.BmBaseFragment
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * 音声検索
 * Shows the voice panel and listens through the host's SpeechRecognizer; the best result is
 * submitted to the search view, which runs the keyword search, and the panel then closes.
 */
class VoiceSearcher(private val fragmentRef: WeakReference<out Fragment>) : DefaultLifecycleObserver {

    /**
     * Set by init or openPanel. The permission callback returns early when the view is no longer
     * reachable.
     */
    private var searchViewRef: WeakReference<SearchView>? = null
    /**
     * Created on the first listening run and reused afterwards. closePanel only cancels it;
     * destroy releases it.
     */
    private var recognizer: SpeechRecognizer? = null
    private var binding: LayoutPanelVoiceSearchBinding? = null
    /**
     * True from just before the panel is shown until closePanel or destroy.
     */
    private var isShowing = false

    // Registered while the fragment is being created, as the Activity Result API requires.
    private val permissionLauncher = fragmentRef.get()?.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        val searchView = searchViewRef?.get() ?: return@registerForActivityResult
        // On grant, the panel opens for the stored search view. On denial, a warning is shown and
        // nothing else happens.
        if (granted) {
            showPanel(searchView)
        } else {
            showWarningSnackbar(fragmentRef.get()?.activity, "音声検索にはマイクの使用を許可してください。")
        }
    }

    fun init(searchView: SearchView) {
        searchViewRef = WeakReference(searchView)
    }

    fun isShowing(): Boolean = isShowing

    fun openPanel(searchView: SearchView) {
        searchViewRef = WeakReference(searchView)
        // The checks run in order: context, recognizer availability, then permission. Each failure
        // stops here.
        val context = fragmentRef.get()?.context ?: return
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            showWarningSnackbar(fragmentRef.get()?.activity, "この端末では音声検索を利用できません。")
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            showPanel(searchView)
        } else {
            // The launcher is null if the fragment was already gone when this object was built;
            // the request is then skipped.
            permissionLauncher?.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * Closes the panel when it is open; returns whether it was.
     */
    fun onBackPressed(): Boolean {
        if (!isShowing) return false
        closePanel()
        return true
    }

    fun destroy() {
        // A later startListening would create a new recognizer.
        recognizer?.destroy()
        recognizer = null
        binding = null
        isShowing = false
    }

    override fun onPause(owner: LifecycleOwner) {
        // Listening never goes on behind another screen.
        if (isShowing) closePanel()
    }

    private fun showPanel(searchView: SearchView) {
        // Stops a second panel when open is requested while one is showing.
        if (isShowing) return
        // Works only when the fragment is a BmBaseFragment with a main activity; otherwise no
        // panel appears.
        val main = (fragmentRef.get() as? BmBaseFragment)?.mainActivity() ?: return
        val panel = LayoutPanelVoiceSearchBinding.inflate(main.layoutInflater, main.panelLayout, false)
        binding = panel
        panel.edgeSpacerBottom.requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
        panel.btnMic.setOnCleanClickListener { startListening(searchView) }
        // Set before showPanelView. The callback passed to it closes the panel through closePanel,
        // which keeps this flag correct.
        isShowing = true
        main.showPanelView(panel.root) { closePanel() }
        startListening(searchView)
    }

    private fun closePanel() {
        // cancel, not destroy, so the same recognizer can be used again next time.
        recognizer?.cancel()
        isShowing = false
        // With binding null, any listener callback after closing updates nothing.
        binding = null
        (fragmentRef.get() as? BmBaseFragment)?.mainActivity()?.hidePanelView()
    }

    private fun startListening(searchView: SearchView) {
        val context = fragmentRef.get()?.context ?: return
        // Reuses the stored recognizer when present; otherwise creates one and stores it.
        val speechRecognizer = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also { recognizer = it }
        // A new Listener bound to this search view replaces the previous one on each run.
        speechRecognizer.setRecognitionListener(Listener(searchView))
        showListening()
        speechRecognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.JAPAN.toLanguageTag())
                // Partial results feed onPartialResults, which shows the text as it is heard.
                putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
            }
        )
    }

    private fun showListening() {
        binding?.apply {
            labelVoiceSearch.text = "お話しください"
            subLabelVoiceSearch.gone()
            effectMicOnline.visible()
            effectVoice.visible()
        }
    }

    private fun showRetry() {
        binding?.apply {
            labelVoiceSearch.text = "うまく聞き取れませんでした"
            subLabelVoiceSearch.text = "マイクをタップしてもう一度お話しください"
            subLabelVoiceSearch.visible()
            effectMicOnline.gone()
            effectVoice.gone()
        }
    }

    private inner class Listener(private val searchView: SearchView) : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) = showListening()

        override fun onBeginningOfSpeech() {}

        override fun onRmsChanged(rmsdB: Float) {
            // The voice ring grows with the input level, from 1x up to 1.5x.
            val scale = 1f + (rmsdB.coerceIn(0f, 10f) / 20f)
            binding?.effectVoice?.apply {
                scaleX = scale
                scaleY = scale
            }
        }

        override fun onBufferReceived(buffer: ByteArray?) {}

        override fun onEndOfSpeech() {
            binding?.effectMicOnline?.gone()
        }

        /**
         * Every error code leads to the same retry state, and the panel stays open.
         */
        override fun onError(error: Int) = showRetry()

        override fun onPartialResults(partialResults: Bundle?) {
            // The first non-blank partial candidate replaces the prompt in the label.
            partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                ?.firstOrNull()
                ?.takeIf { it.isNotBlank() }
                ?.let { binding?.labelVoiceSearch?.text = it }
        }

        override fun onResults(results: Bundle?) {
            val word = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                ?.firstOrNull()
                ?.takeIf { it.isNotBlank() }
            // A missing or blank result also shows retry; tapping the mic starts a new run.
            if (word == null) {
                showRetry()
                return
            }
            // Submitted while the panel still shows, so the search is recorded as a voice search.
            searchView.setQuery(word, true)
            // Closed only after setQuery has handed over the word.
            closePanel()
        }

        override fun onEvent(eventType: Int, params: Bundle?) {}
    }
}

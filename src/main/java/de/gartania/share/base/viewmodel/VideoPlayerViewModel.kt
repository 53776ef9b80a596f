/*
 * Holds the state of a video player screen as LiveData: the Android context, playing and finished
 * flags, progress, the video's Uri and the latest player command. loadVideo downloads a workflow
 * step's video on a background coroutine and publishes its local file Uri through videoUri. The
 * context must be set before loadVideo runs. triggerVideoPlayerEvent hands commands such as play
 * or skip to whoever observes vpEvent.
 */
package de.gartania.share.base.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.usecases.DownloadVideoFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowsFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowsFromDBUseCase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VideoPlayerViewModel : ViewModel(), KoinComponent {

    enum class videoplayerEvent{
        PLAY,PAUSE,SKIPFORWARD,SKIPBACKWARD,REFRESH
    }

    val getWorkflowsFromAPIUseCase: GetWorkflowsFromAPIUseCase by inject()
    val getWorkflowsFromDBUseCase: GetWorkflowsFromDBUseCase by inject()
    val shareDataBase : ShareDatabase by inject()
    val downloadVideoFromAPIUseCase : DownloadVideoFromAPIUseCase by inject()

    public val context: MutableLiveData<Context> = MutableLiveData<Context>()
    /**
     * Playback starts as playing and not finished.
     */
    public var videoplaying = MutableLiveData<Boolean>().apply {value = true}
    public var videofinished = MutableLiveData<Boolean>().apply {value = false}
    public val videoProgress :  MutableLiveData<Int> =  MutableLiveData<Int>()
    public val videoUri : MutableLiveData<Uri> = MutableLiveData<Uri>()
    public val vpEvent : MutableLiveData<videoplayerEvent> = MutableLiveData<videoplayerEvent>()



    fun loadVideo(workflowid: Int, revisionid: Int, stepid : Int){
        GlobalScope.launch {
            // The non-null assertion throws inside the coroutine if context was never set.
            val downloadVideoResponse  = downloadVideoFromAPIUseCase.invoke(context.value!!, workflowid, revisionid, stepid)
            // An error posts nothing, so videoUri keeps its previous value.
            when(downloadVideoResponse){
                is Either.Error -> {

                }
                is Either.Success -> {
                    val uri: Uri =  Uri.fromFile(downloadVideoResponse.data)
                    // postValue is needed because this coroutine runs off the main thread, where
                    // setting value directly would throw.
                    videoUri.postValue(uri)
                }
            }
        }
    }

    fun triggerVideoPlayerEvent(event: videoplayerEvent) {
        // This sets the value directly, so it must be called on the main thread.
        vpEvent.value = event
    }

}

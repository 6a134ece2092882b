package com.ralmetix.babylonapp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContextWrapper
import androidx.annotation.FloatRange
import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.digitaltwin.domain.output.UnityPlayerOutput
import com.belvevia.sdk.digitaltwin.domain.response.PlayerData
import com.belvevia.sdk.digitaltwin.internal.InternalPlayerData
import com.unity3d.player.UnityPlayer

/**
 * The view is only built in code with these two arguments, so the standard inflation constructors
 * are not provided.
 */
@SuppressLint("ViewConstructor", "Unused")
class CustomUnityPlayer(contextWrapper: ContextWrapper, unityPlayerOutput: UnityPlayerOutput) :
    UnityPlayer(contextWrapper) {

    private var unityPlayerOutput: UnityPlayerOutput = unityPlayerOutput
    private val babyLog = BabylonSdk.coreSdkComponent.babyLog()
    private var tutorialState: InternalPlayerData.TutorialState = InternalPlayerData.TutorialState.NO_TUTORIAL_ACTIVE

    init {
        // Each new instance overwrites the shared reference, so the last one built is the one
        // reached through instance. Reading instance before any construction throws, because it is
        // lateinit.
        instance = this
    }

    companion object {

        // Message data is sent to Unity in chunks of this length
        private const val UNITY_MESSAGE_CHUNK_SIZE = 256

        private const val NATIVE_MESSAGE = 101

        private const val NATIVE_ASSET_DL_PROGRESS = 102
        private const val NATIVE_ASSET_DL_COMPLETE = 103
        private const val NATIVE_ASSET_DL_ERROR = 104

        @JvmStatic
        lateinit var instance: CustomUnityPlayer

        private const val ASSET_REQUEST_ERROR_UNKNOWN = 1
        private const val ASSET_REQUEST_ERROR_CONNECTIVITY = 2
        private const val ASSET_REQUEST_ERROR_SERVER = 3

        private const val UNITY_STARTUP_COMPLETE = 1
        private const val UNITY_CLOSE = 2
        private const val UNITY_REQUEST_ASSET = 3

        private const val UNITY_ZOOM_RESPONSE = 10
        private const val UNITY_ENTER_AR_MODE = 11
        private const val UNITY_LEAVE_AR_MODE = 12
        private const val UNITY_SELECT_ORGAN = 13
        private const val UNITY_DESELECT_ORGAN = 14
        private const val UNITY_SELECT_LAYER_BUTTON = 15
        private const val UNITY_SELECTED_ORGAN_RESPONSE = 16
        private const val UNITY_SELECTED_LAYER_RESPONSE = 17
        private const val UNITY_AVATAR_VISIBILITY_RESPONSE = 18
        private const val UNITY_GET_PERFORMANCE_RESPONSE = 19

        private const val UNITY_SELECTION_TUTORIAL_COMPLETE = 20
        private const val UNITY_ZOOM_TUTORIAL_COMPLETE = 21

        private const val NATIVE_ZOOM_TO_OBJECT = 110
        private const val NATIVE_ON_LAYER_SELECT = 111
        private const val NATIVE_ON_DESELECT_ORGAN = 112
        private const val NATIVE_SET_SCREEN_BOUNDS = 113
        private const val NATIVE_SET_AVATAR_GENDER = 114
        private const val NATIVE_SET_ORGAN_COLOURS = 115
        private const val NATIVE_RESET_ORGAN_COLOURS = 116

        private const val NATIVE_REQUEST_SELECTED_ORGAN = 117
        private const val NATIVE_REQUEST_SELECTED_LAYER = 118
        private const val NATIVE_REQUEST_UNITY_RESET = 119
        private const val NATIVE_ENABLE_AR_BUTTON = 120
        private const val NATIVE_REQUEST_SET_AVATAR_VISIBILITY = 121
        private const val NATIVE_SET_ORGAN_VISIBILITY = 122

        private const val NATIVE_REQUEST_GET_PERFORMANCE = 123
        private const val NATIVE_REQUEST_SELECTION_TUTORIAL = 124
        private const val NATIVE_REQUEST_ZOOM_TUTORIAL = 125

        private const val ZOOMCODE_SUCCESS = 0
        private const val ZOOMCODE_INVALID_PARAMS = 1
        private const val ZOOMCODE_UNITY_ERROR = 2

        private const val PERFORMANCE_DATA_POINTS = 3
    }

    /**
     * Handles messages sent from AR system
     * @param enumNumber (Int) Predefined message code (enum)
     * @param param (String). Optional message data.
     */
    @JvmOverloads
    fun arDataRequest(
        enumNumber: Int,
        param: String = ""
    ) {
        // @JvmOverloads also gives Java and native callers a one-argument form, where param
        // defaults to "".
        babyLog.d(
            "Unity_JNI - Received data with enum number: %s and param: %s",
            enumNumber,
            param
        )

        handleARMessage(enumNumber, param)
    }

    /**
     * Dispatches a message received from Unity to its handler
     * @param enumNumber (Int) Predefined message code (enum)
     * @param paramStr (String). Optional message data.
     */
    private fun handleARMessage(
        enumNumber: Int,
        paramStr: String
    ) {
        // Codes below 100 arrive from Unity, and codes from 101 upward are sent to Unity, as
        // listed in the companion object.
        when (enumNumber) {
            UNITY_STARTUP_COMPLETE -> onUnityStartupComplete()
            UNITY_CLOSE -> onUnityCloseRequest()
            UNITY_REQUEST_ASSET -> onAssetRequest(paramStr)
            UNITY_ENTER_AR_MODE -> onUnityEnterARMode()
            UNITY_LEAVE_AR_MODE -> onUnityExitARMode()
            UNITY_SELECT_ORGAN -> onSelectOrgan(paramStr)
            UNITY_DESELECT_ORGAN -> onDeSelectOrgan()
            UNITY_SELECT_LAYER_BUTTON -> onLayerButtonSelected()
            UNITY_SELECTED_ORGAN_RESPONSE -> onSelectedOrganResponse(paramStr)
            UNITY_SELECTED_LAYER_RESPONSE -> onSelectedLayerResponse(paramStr)
            UNITY_AVATAR_VISIBILITY_RESPONSE -> onAvatarVisibilityResponse(paramStr)
            UNITY_GET_PERFORMANCE_RESPONSE -> onGetPerformanceDataResponse(paramStr)
            UNITY_SELECTION_TUTORIAL_COMPLETE -> onSelectionTutorialComplete()
            UNITY_ZOOM_TUTORIAL_COMPLETE -> onZoomTutorialComplete()
            // Zoom results are only logged and never reach unityPlayerOutput.
            UNITY_ZOOM_RESPONSE -> babyLog.d("Unity_JNI - Response to zoom request, code: %s", paramStr)
            else -> {
                // Unknown codes are logged and ignored rather than thrown, so a new Unity-side
                // code does not crash the host.
                babyLog.e("Unity_JNI - Unrecognised enum: %s", enumNumber)
            }
        }
    }

    /**
     * Sends a message to C# to be handled
     * @param enumNumber Int representing function to be called on the Unity side
     * @param param String Optional string parameters
     */
    private fun sendMessageToAR(enumNumber: Int, param: String = "") {
        // Every call sends a start frame carrying the code, then the param in 256-char chunks,
        // then an end frame, and this order must hold. A 600-char param sends chunks of 256, 256
        // and 88, so five calls in all. An empty param yields no chunks, so only the start and end
        // frames go out.
        val paramsInChunks = param.chunked(UNITY_MESSAGE_CHUNK_SIZE)

        UnitySendMessage(
            "NativeCommunication",
            "StartReceiveNativeCall",
            "$enumNumber"
        )

        paramsInChunks.forEach {
            UnitySendMessage(
                "NativeCommunication",
                "ReceiveNativeCallData",
                it
            )
        }
        UnitySendMessage(
            "NativeCommunication",
            "EndReceiveNativeCall",
            ""
        )
    }

    /**
     * Sets the state to no tutorial active
     */
    private fun setNoTutorialActive() {
        tutorialState = InternalPlayerData.TutorialState.NO_TUTORIAL_ACTIVE
    }

    /**
     * Only startPinchZoomTutorial sets this state.
     */
    private fun setPinchZoomTutorialActive() {
        tutorialState = InternalPlayerData.TutorialState.PINCH_TUTORIAL_ACTIVE
    }

    /**
     * Only startSelectionTutorial sets this state.
     */
    private fun setTapTutorialActive() {
        tutorialState = InternalPlayerData.TutorialState.TAP_TUTORIAL_ACTIVE
    }

    /**
     * Completes an asset download protocol in C#
     * @param assetID  (String). Id of the requested asset.
     * @param pathToAsset (String) path to the asset
     */
    fun assetRequestComplete(assetID: String, pathToAsset: String) {
        // Fields are ';'-separated in the order id then path.
        val params: String = assetID + ";" + pathToAsset

        sendMessageToAR(NATIVE_ASSET_DL_COMPLETE, params)
    }

    /**
     * Completes an asset download protocol in C#
     * @param assetID  (String). Id of the requested asset.
     * @param errorCode (Int) Error code. Used by unity to handle various error statuses.
     * @param errorMessage (String) message providing more information on the context of the error.
     */
    fun assetRequestError(assetID: String, errorCode: Int, errorMessage: String) {
        // Fields are ';'-separated in the order id, code, then message.
        val params: String = assetID + ";" + errorCode + ";" + errorMessage
        sendMessageToAR(NATIVE_ASSET_DL_ERROR, params)
    }

    /**
     * Provides metrics on the asset download in C#
     * @param assetID  (String). Id of the requested asset.
     * @param progress (Float) The download progress so far
     */
    fun assetRequestProgress(assetID: String, progress: Float) {
        // The progress value is written with Float.toString, for example "id;0.5".
        val params: String = assetID + ";" + progress

        sendMessageToAR(NATIVE_ASSET_DL_PROGRESS, params)
    }

    /**
     * Deselects an organ in C#
     */
    fun deselectOrgan() {
        sendMessageToAR(NATIVE_ON_DESELECT_ORGAN)
    }

    fun onAssetRequest(assetID: String) {
        unityPlayerOutput.onAssetRequest(assetID)
    }

    fun onAvatarVisibilityResponse(activeParam: String) {
        // Only the value 1 maps to visible, and any other integer maps to hidden. A non-integer is
        // logged and no callback fires.
        val active = activeParam.toIntOrNull()
        if (active != null) {
            unityPlayerOutput.onRequestSetAvatarVisibilityResponse(active == 1)
        } else {
            babyLog.e("Error parsing active param: $activeParam")
        }
    }

    fun onDeSelectOrgan() {
        unityPlayerOutput.onAvatarZoomedOut()
    }

    fun onGetPerformanceDataResponse(performanceData: String) {
        // Trailing empty fields are dropped, so "60.0;58.5;41.2;" is accepted as three values. Any
        // other count is rejected before parsing.
        val split = performanceData.split(";".toRegex()).dropLastWhile { it.isEmpty() }
        if (split.size != PERFORMANCE_DATA_POINTS) {
            babyLog.e("Incorrect parameters passed to onGetPerformanceDataResponse: $performanceData")
            return
        }

        // Field order is current, average, then lowest FPS. A field that is not a float aborts the
        // whole response.
        val currentFPS: Float? = split[0].toFloatOrNull()
        val averageFPS: Float? = split[1].toFloatOrNull()
        val lowestFPS: Float? = split[2].toFloatOrNull()

        if (currentFPS == null || averageFPS == null || lowestFPS == null) {
            babyLog.e("Error parsing onGetPerformanceDataResponse params")
            return
        }

        // This local shadows the raw string parameter of the same name.
        val performanceData = PlayerData.PerformanceData(
            currentFPS,
            averageFPS,
            lowestFPS
        )

        unityPlayerOutput.onRequestPerformanceDataResponse(performanceData)
    }

    fun onLayerButtonSelected() {
        unityPlayerOutput.onLayersButtonTapped()
    }

    fun onSelectOrgan(organParam: String) {
        // A param that is not an integer gives a null organ, and the callback is skipped.
        val organCode: Int? = organParam.toIntOrNull()
        val organ = organCode?.let { PlayerData.Organ.valueOf(it) }

        if (organ == null) {
            babyLog.e("Error parsing onSelectOrgan param: $organParam")
            return
        }

        unityPlayerOutput.onOrganTapped(organ)
    }

    fun onSelectedLayerResponse(layerParam: String) {
        val layerCode: Int? = layerParam.toIntOrNull()
        val layerType = layerCode?.let { PlayerData.LayerType.valueOf(it) }

        if (layerType == null) {
            babyLog.e("Error parsing onSelectedLayer param: $layerParam")
            return
        }

        unityPlayerOutput.onRequestSelectedLayerResponse(layerType)
    }

    fun onSelectedOrganResponse(organParam: String) {
        val organCode: Int? = organParam.toIntOrNull()
        val organ = organCode?.let { PlayerData.Organ.valueOf(it) }

        if (organ == null) {
            babyLog.e("Error parsing onSelectedOrganResponse param: $organParam")
            return
        }

        unityPlayerOutput.onRequestSelectedOrganResponse(organ)
    }

    fun onSelectionTutorialComplete() {
        // Unity reports the end of the tutorial itself, so the state is cleared here as well as in
        // stopActiveTutorial.
        setNoTutorialActive()
        unityPlayerOutput.onSelectionTutorialComplete()
    }

    fun onUnityCloseRequest() {
        unityPlayerOutput.onUnityCloseRequest()
    }

    fun onUnityEnterARMode() {
        unityPlayerOutput.onEnterARMode()
    }

    fun onUnityExitARMode() {
        unityPlayerOutput.onExitARMode()
    }

    fun onUnityStartupComplete() {
        unityPlayerOutput.onUnityStartupComplete()
    }

    fun onZoomTutorialComplete() {
        setNoTutorialActive()
        unityPlayerOutput.onZoomTutorialComplete()
    }

    /**
     * Returns a the performance data from the AR system. Data will be returned in the form of a
     * callback to unityPlayerOutput.onRequestPerformanceDataResponse().
     */
    fun requestPerformanceData() {
        sendMessageToAR(NATIVE_REQUEST_GET_PERFORMANCE)
    }

    /**
     * Returns the selected layer. Data will be returned in the form of a callback
     * to unityPlayerOutput.onRequestSelectedLayerResponse().
     */
    fun requestSelectedLayer() {
        sendMessageToAR(NATIVE_REQUEST_SELECTED_LAYER)
    }

    /**
     * Returns the selected organ.

     * Data will be returned in the form of a callback to unityPlayerOutput.onRequestSelectedOrganResponse().
     */
    fun requestSelectedOrgan() {
        sendMessageToAR(NATIVE_REQUEST_SELECTED_ORGAN)
    }

    /**
     * Toggles the visibility of the 3D avatar model
     *
     * @param avatarVisible - false hides the avatar model. true shows the avatar model.
     */
    fun requestSetAvatarVisibility(avatarVisible: Boolean) {
        // Unity's reply is parsed by onAvatarVisibilityResponse, where only 1 means visible.
        val params = if (avatarVisible) "1" else "0"
        sendMessageToAR(NATIVE_REQUEST_SET_AVATAR_VISIBILITY, params)
    }

    /**
     * Requests a reset of the 3D avatar in unity.
     */
    fun requestUnityReset() {
        sendMessageToAR(NATIVE_REQUEST_UNITY_RESET)
    }

    /**
     * Resets the organ colours to their default values
     */
    fun resetOrganColours() {
        sendMessageToAR(NATIVE_RESET_ORGAN_COLOURS)
    }

    /**
     * Tells unity to select the layer button on the currently selected organ.
     * @param layer Layer type for AR to select.
     */
    fun selectLayer(layer: PlayerData.LayerType) {
        sendMessageToAR(NATIVE_ON_LAYER_SELECT, layer.value.toString())
    }

    /**
     * Sets the AR icon as active/grey
     * @param enable (Boolean) true for enabled, false for disabled
     */
    fun setARButtonActive(enable: Boolean) {
        val enableInt = if (enable) 1 else 0
        sendMessageToAR(NATIVE_ENABLE_AR_BUTTON, "$enableInt")
    }

    fun setActivity(activity: Activity) {
        currentActivity = activity
    }

    /**
     * Sets the gender for the human AR model
     * @param gender An enum describing the gender
     */
    fun setAvatarGender(gender: InternalPlayerData.Gender) {
        sendMessageToAR(NATIVE_SET_AVATAR_GENDER, gender.value.toString())
    }

    /**
     * Allows the unityPlayerOutput to be set at runtime without reinstantiating the unityPlayer class.
     */
    fun setBabylonInterface(unityPlayerOutput: UnityPlayerOutput) {
        // Callbacks received after this call go to the new output, and the old one receives
        // nothing further.
        this.unityPlayerOutput = unityPlayerOutput
    }

    /**
     * Sets colours for organs. Pass in organs and their colours as strings.
     *
     * @param organColorMatrix A map with a list of organs and their colours for the organs in C#
     */
    fun setOrganColours(organColorMatrix: Map<PlayerData.Organ, String>) {
        val params = StringBuilder()

        // Each entry becomes "organ:colour;". For example, organ values 3 and 5 with colours a and
        // b give "3:a;5:b" once the trailing semicolon is dropped.
        for ((key, value) in organColorMatrix) {
            params.append(key.value)
            params.append(":")
            params.append(value)
            params.append(";")

            babyLog.d("Organ %s, has colour %s", key.value, value)
        }

        // Drop the last semicolon
        if (params.isNotEmpty()) {
            params.deleteCharAt(params.length - 1)
            sendMessageToAR(NATIVE_SET_ORGAN_COLOURS, params.toString())
        }
    }

    /**
     * Sets the visibility of multiple sub organs texture on the loaded avatar.
     *
     * @param organTextureVisibilityMap A map with a list of organs and their texture mode
     */
    fun setOrganTextureVisibility(organTextureVisibilityMap: Map<PlayerData.Organ, Boolean>?) {

        if (organTextureVisibilityMap.isNullOrEmpty()) {
            babyLog.d("Empty/invalid organ texture visibility data is passed.")
            return
        }

        val params = StringBuilder()
        for (entry in organTextureVisibilityMap) {
            params.append(entry.key.value)
            params.append(":")
            // Visibility goes out as 1 or 0, such as "3:1;5:0".
            params.append(if (entry.value) 1 else 0)
            params.append(";")
        }

        // The early return above guarantees at least one entry, so a trailing semicolon is always
        // there to remove.
        params.deleteCharAt(params.length - 1)
        sendMessageToAR(NATIVE_SET_ORGAN_VISIBILITY, params.toString())
    }

    /**
     * Defines the bounds for the AR viewport relative to the native window.
     *
     * @param viewPortRelativeTopYPosition The distance the topY position from the top of the screen
     * @param viewPortRelativeHeight The height of the viewport within the overall screen
     */
    fun setScreenBounds(
        @FloatRange(from = 0.0, to = 1.0)
        viewPortRelativeTopYPosition: Float,
        @FloatRange(from = 0.0, to = 1.0)
        viewPortRelativeHeight: Float
    ) {
        // Both values are fractions of the screen, for example "0.1;0.8". @FloatRange is only
        // checked by lint, so out-of-range values are still sent.
        val params = "$viewPortRelativeTopYPosition;$viewPortRelativeHeight"

        sendMessageToAR(NATIVE_SET_SCREEN_BOUNDS, params)
    }

    /**
     * Plays the pinch zoom tutorial and stores the tutorial state.
     */
    fun startPinchZoomTutorial() {
        // The state is recorded before sending, so stopActiveTutorial knows which stop message to
        // use.
        setPinchZoomTutorialActive()

        sendMessageToAR(NATIVE_REQUEST_ZOOM_TUTORIAL, "1")
    }

    /**
     * Plays a tap tutorial on the specified body part and stores the tutorial state.
     * @param bodyPartToSelect The body part to play the tutorial for.
     */
    fun startSelectionTutorial(bodyPartToSelect: PlayerData.Organ) {
        setTapTutorialActive()

        // Sends "1;<organ value>", where 1 starts the tutorial.
        sendMessageToAR(NATIVE_REQUEST_SELECTION_TUTORIAL, "1;${bodyPartToSelect.value}")
    }

    /**
     * Stops the active tutorial and sets the tutorialState as no active tutorial
     */
    fun stopActiveTutorial() {
        // Without an active tutorial, no stop message is sent to Unity.
        if (tutorialState == InternalPlayerData.TutorialState.NO_TUTORIAL_ACTIVE) {
            return
        }

        if (tutorialState == InternalPlayerData.TutorialState.TAP_TUTORIAL_ACTIVE) {
            // The stop message mirrors the start format: the tap tutorial takes "flag;organ" and
            // the pinch tutorial takes "flag" only.
            sendMessageToAR(NATIVE_REQUEST_SELECTION_TUTORIAL, "0;0")
        } else if (tutorialState == InternalPlayerData.TutorialState.PINCH_TUTORIAL_ACTIVE) {
            sendMessageToAR(NATIVE_REQUEST_ZOOM_TUTORIAL, "0")
        }

        // The state is cleared after the stop message is chosen, because the branch above depends
        // on the old state.
        setNoTutorialActive()
    }

    /**
     * Tells unity to zoom into the selected organ.
     *
     * @param organKey The organ to zoom to.
     * @param cameraBehaviour Camera behaviour for the zoom, SMOOTH by default.
     * @param duration Duration of the zoom, one by default.
     */
    @JvmOverloads
    fun zoomToOrgan(
        organKey: PlayerData.Organ,
        cameraBehaviour: InternalPlayerData.CameraBehaviour = InternalPlayerData.CameraBehaviour.SMOOTH,
        duration: Float = 1.0f
    ) {
        // Sends "organ;behaviour;duration", where the default duration is written as "1.0".
        sendMessageToAR(NATIVE_ZOOM_TO_OBJECT, "${organKey.value};${cameraBehaviour.value};$duration")
    }

    override fun kill() {
        // Intentionally empty, so Unity cannot kill the host application.
    }
}

/*
 * Callback contract that implementers supply to receive events from the Unity player: gestures, AR
 * mode switches, asset and close requests, tutorial completion, and replies carrying performance
 * data, selection, layer and avatar visibility.
 */
package com.belvevia.sdk.digitaltwin.domain.output

import com.belvevia.sdk.digitaltwin.domain.response.PlayerData

interface UnityPlayerOutput {
    fun onOrganTapped(organKey: PlayerData.Organ)
    fun onAvatarZoomedOut()
    fun onLayersButtonTapped()
    fun onExitARMode()
    fun onEnterARMode()
    fun onAssetRequest(assetID: String)
    fun onZoomTutorialComplete()
    fun onSelectionTutorialComplete()
    fun onUnityCloseRequest()

    /**
     * performanceData may be null, so implementers must handle its absence.
     */
    fun onRequestPerformanceDataResponse(performanceData: PlayerData.PerformanceData?)

    fun onRequestSelectedOrganResponse(bodyPart: PlayerData.Organ)

    fun onRequestSelectedLayerResponse(layerType: PlayerData.LayerType)

    fun onRequestSetAvatarVisibilityResponse(avatarVisible: Boolean)

    fun onUnityStartupComplete()
}

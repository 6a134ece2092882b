package com.belvevia.sdk.core.di

import com.belvevia.sdk.notification.inapp.domain.response.NotificationItemType
import dagger.MapKey

/**
 * Keys an in-app notification mapper by the item type it maps, in the map NotificationMapperModule
 * contributes to.
 */
@MapKey
annotation class NotificationItemTypeKey(val value: NotificationItemType)

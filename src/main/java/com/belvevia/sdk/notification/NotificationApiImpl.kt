/*
 * Exposes the SDK's notification operations to callers, running each one either as an RxJava
 * pipeline over NotificationRxApi or as an injected interactor. Each pipeline wraps a single
 * request in an Observable and composes the matching transformer. It then discards Loading
 * statuses, keeps the first remaining status, and subscribes on the io scheduler while delivering
 * results on the main scheduler. Ready results call the caller's output callback, while Error
 * statuses and stream errors both go through OutputErrorDispatcher. Handling a push and scheduling
 * deregistration instead look up an interactor by class and execute it, and every method returns a
 * Disposable the caller can use to cancel.
 */
package com.belvevia.sdk.notification

import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notification.experimental.NotificationRxApi
import com.belvevia.sdk.notification.experimental.request.GetNotificationsRequest
import com.belvevia.sdk.notification.experimental.request.RegisterFirebaseRequest
import com.belvevia.sdk.notification.experimental.status.GetNotificationsStatus
import com.belvevia.sdk.notification.experimental.status.MarkNotificationAsDeletedStatus
import com.belvevia.sdk.notification.experimental.status.MarkNotificationAsReadStatus
import com.belvevia.sdk.notification.experimental.status.RegisterFirebaseStatus
import com.belvevia.sdk.notification.inapp.domain.output.GetNotificationsOutput
import com.belvevia.sdk.notification.inapp.domain.output.MarkNotificationAsDeletedOutput
import com.belvevia.sdk.notification.inapp.domain.output.MarkNotificationAsReadOutput
import com.belvevia.sdk.notification.inapp.domain.request.MarkNotificationAsDeletedRequest
import com.belvevia.sdk.notification.inapp.domain.request.MarkNotificationAsReadRequest
import com.belvevia.sdk.notification.push.domain.output.HandlePushNotificationOutput
import com.belvevia.sdk.notification.push.domain.output.ScheduleFirebaseRegisterDeviceOutput
import com.belvevia.sdk.notification.push.domain.output.ScheduleFirebaseUnregisterDeviceOutput
import com.belvevia.sdk.notification.push.domain.request.HandlePushNotificationRequest
import com.belvevia.sdk.notification.push.domain.request.ScheduleFirebaseUnregisterDeviceRequest
import com.belvevia.sdk.notification.push.interactor.HandlePushNotificationInteractor
import com.belvevia.sdk.notification.push.interactor.ScheduleFirebaseUnregisterDeviceInteractor
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider

/**
 * interactorProviders is keyed by interactor class, so each interactor used through
 * executeInteractor must be bound in this map under exactly that class.
 */
internal class NotificationApiImpl
    @Inject
    constructor(
        private val interactorProviders: @JvmSuppressWildcards Map<Class<*>, Provider<Interactor<out Request, out Output>>>,
        private val notificationRxApi: NotificationRxApi,
        private val outputErrorDispatcher: OutputErrorDispatcher,
        private val rxSchedulers: RxJava2Schedulers,
        private val babyLog: BabyLog
    ) : NotificationApi {
        // Logs the request, resolves the interactor from its provider and returns whatever
        // Disposable its execute produces. getValue throws NoSuchElementException when no provider
        // is bound for clazz. The cast is unchecked, so the bound interactor must really accept
        // this request and output type.
        @Suppress("UNCHECKED_CAST")
        private fun <REQUEST : Request, OUTPUT : Output> executeInteractor(
            clazz: Class<out Interactor<REQUEST, OUTPUT>>,
            request: REQUEST,
            callback: OUTPUT
        ): Disposable {
            babyLog.d(
                "Executing nhs gp sdk usecase with request object %s",
                request.toString()
            )
            val disposable = interactorProviders.getValue(clazz).get() as Interactor<REQUEST, OUTPUT>
            return disposable.execute(request, callback)
        }

        // The filter followed by take(1) means the callback fires at most once, for the first
        // non-Loading status, after which the upstream is disposed. Because of subscribeOn, the
        // composed work starts on the io scheduler, and observeOn then moves each emission to the
        // main scheduler.
        override fun getNotifications(output: GetNotificationsOutput): Disposable = Observable
            .just(GetNotificationsRequest)
            .compose(notificationRxApi.getNotifications())
            .filter { it !is GetNotificationsStatus.Loading }
            .take(1)
            .observeOn(rxSchedulers.main())
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                {
                    // Loading is matched but ignored, since the filter above has already removed
                    // such statuses.
                    when (it) {
                        is GetNotificationsStatus.Ready -> {
                            output.onNotificationListLoaded(it.appNotifications)
                        }
                        is GetNotificationsStatus.Loading -> {}
                        is GetNotificationsStatus.Error -> {
                            // An Error status and an error signalled by the stream itself both end
                            // up in the same dispatcher with the same output, so callers see one
                            // failure path.
                            outputErrorDispatcher.dispatch(it.throwable, output)
                        }
                    }
                },
                { outputErrorDispatcher.dispatch(it, output) }
            )

        // All work is delegated to the interactor bound for HandlePushNotificationInteractor, with
        // no scheduling done here.
        override fun handlePushNotification(
            request: HandlePushNotificationRequest,
            output: HandlePushNotificationOutput
        ): Disposable = executeInteractor(HandlePushNotificationInteractor::class.java, request, output)

        // Follows the same single-shot pattern as getNotifications, with the request itself as the
        // emitted item.
        override fun markNotificationAsDeleted(
            request: MarkNotificationAsDeletedRequest,
            output: MarkNotificationAsDeletedOutput
        ): Disposable = Observable
            .just(request)
            .compose(notificationRxApi.markNotificationAsDeleted())
            .filter { it !is MarkNotificationAsDeletedStatus.Loading }
            .take(1)
            .observeOn(rxSchedulers.main())
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                {
                    when (it) {
                        is MarkNotificationAsDeletedStatus.Ready -> {
                            // The success callback reports the id taken from the original request,
                            // not anything carried by the Ready status.
                            output.onMarkNotificationAsDeletedSuccess(request.notificationId)
                        }
                        is MarkNotificationAsDeletedStatus.Loading -> {}
                        is MarkNotificationAsDeletedStatus.Error -> {
                            outputErrorDispatcher.dispatch(it.throwable, output)
                        }
                    }
                },
                { outputErrorDispatcher.dispatch(it, output) }
            )

        // Mirrors markNotificationAsDeleted, using the read transformer and the read callbacks.
        override fun markNotificationAsRead(
            request: MarkNotificationAsReadRequest,
            output: MarkNotificationAsReadOutput
        ): Disposable = Observable
            .just(request)
            .compose(notificationRxApi.markNotificationAsRead())
            .filter { it !is MarkNotificationAsReadStatus.Loading }
            .take(1)
            .observeOn(rxSchedulers.main())
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                {
                    when (it) {
                        is MarkNotificationAsReadStatus.Ready -> {
                            // As with deletion, the reported id comes from the request passed in.
                            output.onMarkNotificationAsReadSuccess(request.notificationId)
                        }
                        is MarkNotificationAsReadStatus.Loading -> {}
                        is MarkNotificationAsReadStatus.Error -> {
                            outputErrorDispatcher.dispatch(it.throwable, output)
                        }
                    }
                },
                { outputErrorDispatcher.dispatch(it, output) }
            )

        // Deregistration is delegated to its interactor, unlike registration below, which runs
        // through the Rx API.
        override fun scheduleDeviceDeRegistrationForPushNotifications(
            request: ScheduleFirebaseUnregisterDeviceRequest,
            output: ScheduleFirebaseUnregisterDeviceOutput
        ): Disposable = executeInteractor(ScheduleFirebaseUnregisterDeviceInteractor::class.java, request, output)

        // Only Ready and Loading are matched here, so failures reach the output solely through the
        // subscriber's error callback.
        override fun scheduleDeviceRegistrationForPushNotifications(
            output: ScheduleFirebaseRegisterDeviceOutput
        ): Disposable = Observable.just(RegisterFirebaseRequest)
            .compose(notificationRxApi.scheduleDeviceRegistrationForPushNotifications())
            .filter { it !is RegisterFirebaseStatus.Loading }
            .take(1)
            .observeOn(rxSchedulers.main())
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                {
                    when (it) {
                        is RegisterFirebaseStatus.Ready -> {
                            output.onScheduleFirebaseRegisterDeviceSuccess()
                        }
                        is RegisterFirebaseStatus.Loading -> {
                            // error() throws IllegalStateException. The filter keeps Loading out,
                            // but if one arrived, RxJava 2's lambda observer would route the
                            // exception to the error callback and so to the dispatcher.
                            error("Loading status should not hit the subscriber")
                        }
                    }
                },
                { outputErrorDispatcher.dispatch(it, output) }
            )
    }

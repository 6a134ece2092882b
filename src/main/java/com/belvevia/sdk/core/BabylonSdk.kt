/*
 * Holds the process-wide dependency graph built from a ClientConfig and exposes global error
 * streams. init must run before coreSdkComponent is read, because the lateinit field is only
 * assigned there, and reading it earlier throws UninitializedPropertyAccessException. Both error
 * streams filter one shared relay by error subtype and are created when the object first loads,
 * whether or not init has run.
 */
package com.belvevia.sdk.core

import com.belvevia.sdk.core.api.Stream
import com.belvevia.sdk.core.api.asStream
import com.belvevia.sdk.core.config.domain.ClientConfig
import com.belvevia.sdk.core.di.CoreSdkComponent
import com.belvevia.sdk.core.di.CoreSdkInternalComponent
import com.belvevia.sdk.core.di.DaggerCoreSdkInternalComponent
import com.belvevia.sdk.core.usecase.errors.ErrorRelay
import com.belvevia.sdk.core.usecase.errors.GlobalError

/**
 * The Babylon SDK abstract factory
 */
public object BabylonSdk {

    /**
     * Each init call replaces this with a freshly built graph.
     */
    internal lateinit var coreSdkInternalComponent: CoreSdkInternalComponent

    @Deprecated(
        "This component should not be accessed by users, it is only for internal use. This will disappear without" +
                " warning oncethe SDK restructuring is complete."
    )
    @JvmStatic
    public val coreSdkComponent: CoreSdkComponent
        get() = coreSdkInternalComponent

    @JvmStatic
    public val globalAuthenticationErrorStream: Stream<GlobalError.AuthenticationError> =
        ErrorRelay.GLOBAL_ERROR_NOTIFICATIONS.ofType(GlobalError.AuthenticationError::class.java).asStream()

    @JvmStatic
    public val globalForcedUpdateErrorStream: Stream<GlobalError.ForceUpdateError> =
        ErrorRelay.GLOBAL_ERROR_NOTIFICATIONS.ofType(GlobalError.ForceUpdateError::class.java).asStream()

    /**
     * Initializes the SDK instance.
     *
     * When [init] is called multiple times with different configurations, those provided in
     * the most recent call will be used.
     */
    @JvmStatic
    public fun init(clientConfig: ClientConfig) {
        // The log call in also runs on the new component before it is stored in the field.
        coreSdkInternalComponent = DaggerCoreSdkInternalComponent.factory()
            .create(clientConfig.application, clientConfig).also {
                it.babyLog().d("Initialized SDK v%s", "6.0.0")
            }
    }
}

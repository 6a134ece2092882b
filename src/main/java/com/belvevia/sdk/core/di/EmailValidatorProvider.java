/*
 * Supplies an EmailValidator from CoreModule.provideEmailValidator, which takes no inputs. The
 * static method and get() perform the same null-checked call.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.core.validator.EmailValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmailValidatorProvider implements Factory<EmailValidator>
{
    private static final EmailValidatorProvider instance = new EmailValidatorProvider();

    public static EmailValidator provideEmailValidator()
    {
        return Preconditions.checkNotNull(CoreModule.provideEmailValidator(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final EmailValidator get()
    {
        // The module method runs on every get(). A null validator becomes a NullPointerException
        // with this message rather than an injected null.
        return Preconditions.checkNotNull(CoreModule.provideEmailValidator(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Yields a new i wrapping the info provider's value when the enabled provider yields true, and
 * null otherwise. ComponentImpl uses it as the config input of componentsProvider.
 */
package app.di;

import androidx.annotation.Nullable;

import q4.i;

import u3.m_2;

public final class OptionalInfoProvider implements e6.a_2 {
    public final e6.a_2<Boolean> enabledProvider;
    public final e6.a_2<i.b> infoProvider;

    public OptionalInfoProvider(a7.b enabledProvider, m_2 infoProvider) {
        super();
        this.enabledProvider = enabledProvider;
        this.infoProvider = infoProvider;
    }

    @Override
    @Nullable
    public final Object get() {
        // Unboxing throws NullPointerException if the enabled provider returns null.
        boolean enabled = this.enabledProvider.get().booleanValue();
        // The info is fetched even when disabled.
        i.b info = this.infoProvider.get();
        return enabled ? new i(info) : null;
    }
}

/*
 * Builds a new v_2 on each get() from the current values of its three providers, requested in
 * constructor order. ComponentImpl creates it for sessionProvider.
 */
package app.di;

import N3.z_2;

import u3.p_2;
import u3.v_2;

public final class SessionProvider implements e6.a_2 {
    public final e6.a_2<z_2> configProvider;
    public final e6.a_2<p_2> credentialsProvider;
    public final e6.a_2<C3.a_2> timeSourceProvider;

    public SessionProvider(e6.a_2<z_2> configProvider, e6.a_2<p_2> credentialsProvider, e6.a_2<C3.a_2> timeSourceProvider) {
        super();
        this.configProvider = configProvider;
        this.credentialsProvider = credentialsProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    @Override
    public final Object get() {
        // This class keeps no v_2 between calls.
        return new v_2(this.configProvider.get(), this.credentialsProvider.get(), this.timeSourceProvider.get());
    }
}

// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package com.google.ads.mediation.applovin;

public class b implements e6.a_2<y4.q_2> {
    public final Object[] a;
    public b(Object... a) { this.a = a; }
    public y4.q_2 get() { return new y4.q_2(a); }
}

// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package com.google.android.gms.internal.ads;

public class ar {
    public final Object[] a;
    public ar(Object... a) { this.a = a; }
}

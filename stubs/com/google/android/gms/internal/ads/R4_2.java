// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package com.google.android.gms.internal.ads;

public class R4_2 {
    public final Object[] a;
    public R4_2(Object... a) { this.a = a; }
}

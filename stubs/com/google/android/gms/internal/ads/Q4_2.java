// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package com.google.android.gms.internal.ads;

public class Q4_2 {
    public final Object[] a;
    public Q4_2(Object... a) { this.a = a; }
}

// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package com.google.android.gms.internal.ads;

public class um implements e6.a_2<z3.c_2> {
    public final Object[] a;
    public um(Object... a) { this.a = a; }
    public z3.c_2 get() { return new z3.c_2(a); }
}

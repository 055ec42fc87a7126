// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package com.google.android.play.core.assetpacks;

public class z0_2 {
    public final Object[] a;
    public z0_2(Object... a) { this.a = a; }
}

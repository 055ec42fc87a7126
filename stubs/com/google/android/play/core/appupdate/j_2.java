// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package com.google.android.play.core.appupdate;

public class j_2 {
    public final Object[] a;
    public j_2(Object... a) { this.a = a; }
}

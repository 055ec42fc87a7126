// Stand-in for an obfuscated argument-free DI binding of the ads SDK (with its static instance).
package F3;

public class g_2 implements e6.a_2<f> {
    public f get() { return new f(); }
    public static final class a_2 { public static final g_2 a = new g_2(); }
}

// Stand-in for an obfuscated argument-free DI binding of the ads SDK (with its static instance).
package N3;

public class o0_2 implements e6.a_2<n0_2> {
    public n0_2 get() { return new n0_2(); }
    public static final class a_2 { public static final o0_2 a = new o0_2(); }
}

// Stand-in for an obfuscated argument-free DI binding of the ads SDK (with its static instance).
package N3;

public class c0_2 implements e6.a_2<b0_2> {
    public b0_2 get() { return new b0_2(); }
    public static final class a_2 { public static final c0_2 a = new c0_2(); }
}

// Stand-in for an obfuscated argument-free DI binding of the ads SDK (with its static instance).
package x3;

public class d implements e6.a_2<c_2> {
    public c_2 get() { return new c_2(); }
    public static final class a_2 { public static final d a = new d(); }
}

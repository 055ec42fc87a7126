// Stand-in for an obfuscated argument-free DI binding of the ads SDK (with its static instance).
package V3;

public class f implements e6.a_2<e_2> {
    public e_2 get() { return new e_2(); }
    public static final class a_2 { public static final f a = new f(); }
}

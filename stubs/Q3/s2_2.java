// Stand-in for an obfuscated argument-free DI binding of the ads SDK (with its static instance).
package Q3;

public class s2_2 implements e6.a_2<r2_2> {
    public r2_2 get() { return new r2_2(); }
    public static final class a_2 { public static final s2_2 a = new s2_2(); }
}

// Stand-in for an obfuscated argument-free DI binding of the ads SDK (with its static instance).
package N3;

public class G_2 implements e6.a_2<F_2> {
    public F_2 get() { return new F_2(); }
    public static final class a_2 { public static final G_2 a = new G_2(); }
}

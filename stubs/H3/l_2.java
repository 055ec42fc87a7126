// Stand-in for an obfuscated argument-free DI binding of the ads SDK (with its static instance).
package H3;

public class l_2 implements e6.a_2<k> {
    public k get() { return new k(); }
    public static final class a_2 { public static final l_2 a = new l_2(); }
}

// Stand-in for an obfuscated argument-free DI binding of the ads SDK (with its static instance): a new object per call.
package g4;

public class j_2 implements e6.a_2 {
    public Object get() { return new Object(); }
    public static final class a_2 { public static final j_2 a = new j_2(); }
}

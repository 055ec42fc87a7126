// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package N3;

public class f0_2 implements e6.a_2 {
    public final Object[] a;
    public f0_2(Object... a) { this.a = a; }
    public Object get() { return java.util.Arrays.asList(a); }
}

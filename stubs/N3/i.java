// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package N3;

public class i implements e6.a_2 {
    public final Object[] a;
    public i(Object... a) { this.a = a; }
    public Object get() { return java.util.Arrays.asList(a); }
}

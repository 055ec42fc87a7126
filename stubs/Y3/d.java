// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Y3;

public class d implements e6.a_2 {
    public final Object[] a;
    public d(Object... a) { this.a = a; }
    public Object get() { return java.util.Arrays.asList(a); }
}

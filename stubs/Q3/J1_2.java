// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class J1_2 implements e6.a_2 {
    public final Object[] a;
    public J1_2(Object... a) { this.a = a; }
    public Object get() { return java.util.Arrays.asList(a); }
}

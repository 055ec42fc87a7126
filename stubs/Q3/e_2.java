// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class e_2 implements e6.a_2 {
    public final Object[] a;
    public e_2(Object... a) { this.a = a; }
    public Object get() { return (Integer) a[3] == 0 ? new d(a) : new Y3.e_2(a); }
}

// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package B3;

public class d implements e6.a_2 {
    public final Object[] a;
    public d(Object... a) { this.a = a; }
    public Object get() { return (Integer) a[2] == 0 ? new c_2(a) : new N3.E_2(a); }
}

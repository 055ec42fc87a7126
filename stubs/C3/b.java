// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package C3;

public class b implements e6.a_2 {
    public final Object[] a;
    public b(Object... a) { this.a = a; }
    public Object get() { return (Integer) a[1] == 0 ? new a_2(a) : ((o0.x_2) a[0]).d.get(); }
}

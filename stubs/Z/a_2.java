// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Z;

public class a_2 implements e6.a_2 {
    public final Object[] a;
    public a_2(Object... a) { this.a = a; }
    public Object get() { return ((o0.x_2) a[0]).d.get(); }
}

// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package J3;

public class i implements e6.a_2<d> {
    public final Object[] a;
    public i(Object... a) { this.a = a; }
    public d get() { return new d(a); }
}

// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Z3;

public class d implements e6.a_2<x3.e_2> {
    public final Object[] a;
    public d(Object... a) { this.a = a; }
    public x3.e_2 get() { return new x3.e_2(a); }
}

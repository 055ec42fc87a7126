// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package N3;

public class D_2 implements e6.a_2<C_2> {
    public final Object[] a;
    public D_2(Object... a) { this.a = a; }
    public C_2 get() { return new C_2(a); }
}

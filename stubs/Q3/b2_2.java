// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class b2_2 implements e6.a_2<Z1_2> {
    public final Object[] a;
    public b2_2(Object... a) { this.a = a; }
    public Z1_2 get() { return new Z1_2(a); }
}

// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class M1_2 implements e6.a_2<q2_2> {
    public final Object[] a;
    public M1_2(Object... a) { this.a = a; }
    public q2_2 get() { return new q2_2(a); }
}

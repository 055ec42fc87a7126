// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package B2;

public class m_2 implements e6.a_2<N3.A_2> {
    public final Object[] a;
    public m_2(Object... a) { this.a = a; }
    public N3.A_2 get() { return new N3.A_2(a); }
}

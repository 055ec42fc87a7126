// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class q_2 implements e6.a_2<m_2> {
    public final Object[] a;
    public q_2(Object... a) { this.a = a; }
    public m_2 get() { return new m_2(a); }
}

// Stand-in for an obfuscated module getter of the ads SDK: reads its value from the module it keeps.
package u3;

public class m_2 implements e6.a_2<q4.i.b> {
    public final j_2 a;
    public m_2(j_2 a) { this.a = a; }
    public q4.i.b get() { return a.b.get(); }
}

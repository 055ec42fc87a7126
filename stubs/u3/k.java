// Stand-in for an obfuscated module getter of the ads SDK: reads its value from the module it keeps.
package u3;

public class k implements e6.a_2<p_2> {
    public final j_2 a;
    public k(j_2 a) { this.a = a; }
    public p_2 get() { return a.c.get(); }
}

// Stand-in for an obfuscated module getter of the ads SDK: reads its value from the module it keeps.
package a7;

public class b implements e6.a_2<Boolean> {
    public final u3.j_2 a;
    public b(u3.j_2 a) { this.a = a; }
    public Boolean get() { return a.a.get(); }
}

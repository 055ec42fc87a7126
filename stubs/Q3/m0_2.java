// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class m0_2 implements e6.a_2<l0_2> {
    public final Object[] a;
    public m0_2(Object... a) { this.a = a; }
    public l0_2 get() { return new l0_2(a); }
}

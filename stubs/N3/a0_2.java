// Stand-in for an obfuscated DI binding of the ads SDK whose three providers are set as fields.
package N3;

public class a0_2 implements e6.a_2<Z_2> {
    public e6.a_2 c, d, e;
    public Z_2 get() { return new Z_2(c, d, e); }
}

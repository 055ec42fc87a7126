// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package S3;

public class r_2 implements e6.a_2<h_2> {
    public final Object[] a;
    public r_2(Object... a) { this.a = a; }
    public h_2 get() { return new h_2(a); }
}

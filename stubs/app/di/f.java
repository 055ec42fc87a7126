// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package app.di;

public class f implements e6.a_2<s3.b> {
    public final Object[] a;
    public f(Object... a) { this.a = a; }
    public s3.b get() { return new s3.b(a); }
}

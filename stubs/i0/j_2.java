// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package i0;

public class j_2 implements e6.a_2<android.content.Context> {
    public final Object[] a;
    public j_2(Object... a) { this.a = a; }
    public android.content.Context get() { return (android.content.Context) ((e6.a_2) a[0]).get(); }
}

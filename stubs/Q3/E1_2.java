// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class E1_2 implements e6.a_2 {
    public final Object[] a;
    public E1_2(Object... a) { this.a = a; }
    public Object get() { return (Integer) a[1] == 0 ? new D1_2(a) : android.renderscript.RenderScript.create((android.content.Context) ((e6.a_2) a[0]).get()); }
}

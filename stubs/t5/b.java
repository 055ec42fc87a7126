// Stand-in for the DI library's instance provider: hands back the instance it keeps.
package t5;

public final class b implements e6.a_2 {
    public final Object a;
    private b(Object a) { this.a = a; }
    public static b a(Object a) { return new b(a); }
    public Object get() { return a; }
}

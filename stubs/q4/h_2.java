// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package q4;

public class h_2 {
    public final Object[] a;
    public h_2(Object... a) { this.a = a; }
}

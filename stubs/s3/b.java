// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package s3;

public class b {
    public final Object[] a;
    public b(Object... a) { this.a = a; }
}

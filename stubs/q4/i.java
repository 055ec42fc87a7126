// Stand-in for an obfuscated optional-info type of the ads SDK: keeps the info it wraps.
package q4;

public class i {
    public final b a;
    public i(b a) { this.a = a; }
    public static class b {}
}

// Stand-in for an obfuscated settings module of the ads SDK: holds the values and providers its bindings read.
package u3;

public class j_2 { public Object r; public e6.a_2<Boolean> a; public e6.a_2<q4.i.b> b; public e6.a_2<p_2> c; }

// Stand-in for an obfuscated type of the ads SDK that the DI component only names.
package N3;

public class F_2 {}

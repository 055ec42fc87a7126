// Stand-in for an obfuscated type of the ads SDK that the DI component only names.
package V3;

public class e_2 {}

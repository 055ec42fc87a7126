// Stand-in for an obfuscated type of the ads SDK that the DI component only names.
package x3;

public class c_2 {}

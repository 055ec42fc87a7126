// Stand-in for the DI library's provider interface that the ads SDK's bindings implement.
package e6;

public interface a_2<T> { T get(); }

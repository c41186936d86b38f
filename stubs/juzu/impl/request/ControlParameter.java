// Stand-in for the web framework, written from this application's calls.
package juzu.impl.request;

public class ControlParameter {
    String name;
    Class<?> type;
}

// Stand-in for the web framework.
package juzu.impl.request;

public class ControlParameter {
    String name;
    Class<?> type;
}

// Stand-in for the web framework.
package juzu.impl.plugin.controller.descriptor;

import java.util.List;
import juzu.impl.request.Method;

public class ControllerDescriptor {
    public final List<Method<?>> methods;

    /**
     * Drops the type argument, which Juzu's descriptor keeps.
     */
    public ControllerDescriptor(Class<?> type, List<Method<?>> methods) {
        this.methods = methods;
    }
}

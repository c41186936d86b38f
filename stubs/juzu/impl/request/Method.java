// Stand-in for the web framework.
package juzu.impl.request;

import java.util.List;
import juzu.request.Phase;

public class Method<P> {
    final String id;
    final Class<?> type;
    final java.lang.reflect.Method method;
    final List<ControlParameter> parameters;

    /**
     * Drops the phase, which Juzu's Method keeps.
     */
    public Method(String id, Phase phase, Class<?> type, java.lang.reflect.Method method, List<ControlParameter> parameters) {
        this.id = id;
        this.type = type;
        this.method = method;
        this.parameters = parameters;
    }
}

// Stand-in for the web framework's runtime: dispatch URLs, binding by name, redirects and a cookie session,
// served by the JDK's HttpServer.
package juzu.impl.request;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;
import juzu.impl.plugin.controller.descriptor.ControllerDescriptor;
import juzu.request.Phase;

public class Request {
    private static final Map<String, Map<String, Object>> SESSIONS = new ConcurrentHashMap<>();
    private static final ThreadLocal<Map<String, Object>> SESSION = new ThreadLocal<>();

    public static Map<String, Object> getSession() {
        return SESSION.get();
    }

    /** A method with its arguments; its string is the URL that invokes it. */
    public static class Dispatch {
        Method<?> method;
        Object[] args;

        @Override
        public String toString() {
            StringJoiner query = new StringJoiner("&");
            try {
                for (int i = 0; i < args.length; i++) {
                    String name = method.parameters.get(i).name;
                    if (args[i] instanceof String) {
                        query.add(name + "=" + URLEncoder.encode((String) args[i], UTF_8));
                    } else if (args[i] != null) {
                        for (Field field : args[i].getClass().getFields()) {
                            if (field.get(args[i]) instanceof String) {
                                query.add(name + "." + field.getName() + "=" + URLEncoder.encode((String) field.get(args[i]), UTF_8));
                            }
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return "/" + method.id + (query.length() == 0 ? "" : "?" + query);
        }
    }

    public static Phase.Action.Dispatch createActionDispatch(Method<Phase.Action> method, Object... args) {
        return init(new Phase.Action.Dispatch(), method, args);
    }

    public static Phase.View.Dispatch createViewDispatch(Method<Phase.View> method, Object... args) {
        return init(new Phase.View.Dispatch(), method, args);
    }

    public static Phase.Resource.Dispatch createResourceDispatch(Method<Phase.Resource> method, Object... args) {
        return init(new Phase.Resource.Dispatch(), method, args);
    }

    private static <D extends Dispatch> D init(D dispatch, Method<?> method, Object[] args) {
        dispatch.method = method;
        dispatch.args = args;
        return dispatch;
    }

    public static void serve(int port, Dispatch home, ControllerDescriptor... descriptors) throws IOException {
        Map<String, Method<?>> methods = new HashMap<>(Map.of("/", home.method));
        for (ControllerDescriptor descriptor : descriptors) {
            descriptor.methods.forEach(method -> methods.put("/" + method.id, method));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            Method<?> method = methods.get(exchange.getRequestURI().getPath());
            Map<String, String> params = new HashMap<>();
            String form = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            for (String pair : form.split("&")) {
                String[] nameValue = pair.split("=", 2);
                if (nameValue.length == 2) {
                    params.put(URLDecoder.decode(nameValue[0], UTF_8), URLDecoder.decode(nameValue[1], UTF_8));
                }
            }
            Matcher cookie = Pattern.compile("session=([\\w-]+)").matcher("" + exchange.getRequestHeaders().getFirst("Cookie"));
            String session = cookie.find() ? cookie.group(1) : UUID.randomUUID().toString();
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + session);
            SESSION.set(SESSIONS.computeIfAbsent(session, key -> new ConcurrentHashMap<>()));
            Object result = method == null ? "" : invoke(method, params);
            boolean redirect = result instanceof Dispatch;
            byte[] body = result.toString().getBytes(UTF_8);
            exchange.getResponseHeaders().add(redirect ? "Location" : "Content-Type", redirect ? result.toString() : "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(method == null ? 404 : redirect ? 303 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private static Object invoke(Method<?> method, Map<String, String> params) throws IOException {
        try {
            Object[] args = new Object[method.parameters.size()];
            for (int i = 0; i < args.length; i++) {
                ControlParameter parameter = method.parameters.get(i);
                args[i] = parameter.type == String.class ? params.get(parameter.name) : parameter.type.getConstructor().newInstance();
                for (Field field : parameter.type.getFields()) {
                    String name = parameter.name + "." + field.getName();
                    if (field.getType() == String.class && params.containsKey(name)) {
                        field.set(args[i], params.get(name));
                    }
                }
            }
            return method.method.invoke(method.type.getConstructor().newInstance(), args);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}

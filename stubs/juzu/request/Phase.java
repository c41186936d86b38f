// Stand-in for the web framework: the phases of a controller method.
package juzu.request;

import juzu.impl.request.Request;

public enum Phase {
    ACTION, VIEW, RESOURCE;

    public static class Action {
        public static class Dispatch extends Request.Dispatch {}
    }

    public static class View {
        public static class Dispatch extends Request.Dispatch {}
    }

    public static class Resource {
        public static class Dispatch extends Request.Dispatch {}
    }
}

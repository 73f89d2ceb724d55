package com.teldevo.a2zlearning;

public final class Manifest {

    public static final class permission {
        /**
         * The permission string is namespaced under the app package com.teldevo.a2zlearning.
         */
        public static final String C2D_MESSAGE =
                "com.teldevo.a2zlearning.permission.C2D_MESSAGE";
    }
}

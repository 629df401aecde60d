package lanratix.equationspluslite;

/* Aapt-generated file: do not modify */
/**
 * Permission declarations.
 */
public final class Manifest {
    /**
     * The permission name uses its own prefix, not this class's package name.
     */
    public static final class permission {
        /**
         * Allows an application to receive push messages from the application's
         * developer via the Google Cloud Messaging service.
         */
        public static final java.lang.String C2D_MESSAGE = "samplecoder.equationspluslite.permission.C2D_MESSAGE";
    }
}

package co.cyrevik.tigersupply;

/**
 * Manifest consts
 */
public final class Manifest {

    /**
     * Custom permission names declared for this package.
     */
    public final static class permission {

        /** Registering permission to use C2DM. */
        public static final String C2D_MESSAGE = "co.cyrevik.tigersupply.permission.C2D_MESSAGE";

    }

}

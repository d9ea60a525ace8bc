/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package jp.Alralor.S;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jp.Alralor.S.permission.C2D_MESSAGE";
    }
}

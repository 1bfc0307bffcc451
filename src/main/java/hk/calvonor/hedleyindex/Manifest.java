/*
 * Holds one custom permission name string, scoped under the app's package.
 */
package hk.calvonor.hedleyindex;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="hk.calvonor.hedleyindex.permission.C2D_MESSAGE";
    }
}

/*
 * Declares one integer constant, _all, with the value 0.
 */
package obririo.securitas.apmsecgps;

public class BR {
    public static final int _all = 0;
}

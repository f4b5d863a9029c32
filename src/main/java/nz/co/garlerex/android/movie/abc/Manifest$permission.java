/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package nz.co.garlerex.android.movie.abc;

public final class Manifest$permission {
  public static final String C2D_MESSAGE = "nz.co.garlerex.android.movie.mbocinemas.permission.C2D_MESSAGE";
}
